/*
 * Masks e-mail addresses in two segments: everything up to and including '@', and the domain label
 * up to and including the next dot. Each segment is masked by its own algorithm and the remaining
 * suffix is kept verbatim. reHandle splits the same way and calls decrypt, so the masked text must
 * still match the e-mail pattern to be reversed. support only tests the pattern, and bulid
 * assembles a random address.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.List;
import java.util.regex.Pattern;

public class EmailCustomMaskHandle extends AMaskHandle {
    
    
    private static final long serialVersionUID = -173627261595001964L;
    
    /**
     * The pattern is used with matches(), so the whole string must fit. \w excludes '@', so a
     * match has exactly one '@' and at least one dot after it.
     */
    private static final Pattern email = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    
    private IAlgorithm<String> maskUsername;
    
    private IAlgorithm<String> maskDomain;
    
    public EmailCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> custom) {
        super(algorithmBean);
        // custom needs at least two entries, and an entry of 1 selects the MMTA type for that
        // segment.
        maskUsername = AlgorithmFactory.build(custom.get(0) == 1 ? AlgorithmFactory.MMTA_ALGORITHM_TYPE : custom.get(0));
        maskDomain = AlgorithmFactory.build(custom.get(1) == 1 ? AlgorithmFactory.MMTA_ALGORITHM_TYPE : custom.get(1));
    }
    
    @Override
    public MaskResultBean handle(Object value) {
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value);
        }
        if (!isEmail(dataString)){
            return new MaskResultBean(false,value);
        }
        StringBuilder sb   = new StringBuilder();
        int           domainStart =  dataString.indexOf('@') + 1;
        int           domainEnd   =  dataString.indexOf('.', domainStart) + 1;
        
        // The '@' and the trailing dot are passed into the algorithms with the text, so the output
        // contains whatever those algorithms make of them.
        String name   = maskUsername.encrypt(dataString.substring(0,domainStart),algorithmBean);
        String domain = maskDomain.encrypt(dataString.substring(domainStart,domainEnd),algorithmBean);
        sb.append(name).append(domain).append(dataString.substring(domainEnd));
        return new MaskResultBean(true,sb.toString());
    }
    
    @Override
    public MaskResultBean reHandle(Object value) {
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value);
        }
        if (!isEmail(dataString)){
            return new MaskResultBean(false,value);
        }
        StringBuilder sb   = new StringBuilder();
        int           domainStart =  dataString.indexOf('@') + 1;
        int           domainEnd   =  dataString.indexOf('.', domainStart) + 1;
    
        String name   = maskUsername.decrypt(dataString.substring(0,domainStart),algorithmBean);
        String domain = maskDomain.decrypt(dataString.substring(domainStart,domainEnd),algorithmBean);
        sb.append(name).append(domain).append(dataString.substring(domainEnd));
        return new MaskResultBean(true,sb.toString());
    }
    
    @Override
    public boolean support(Object value) {
        // support trims like handle, so padded addresses are accepted by both.
        return isEmail(String.valueOf(value).trim());
    }
    
    protected boolean isEmail(String dataString) {
        return email.matcher(dataString).matches();
    }
    
    @Override
    public int getType() {
        return 0;
    }
    
    @Override
    public MaskResultBean bulid() {
        StringBuilder fina = new StringBuilder();
        // The local part and domain label come from numberAndCharRangBulid with bounds 4 and 10,
        // then 3 and 6. The three-character suffix comes from charBulid.
        fina.append(NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(4,10)).append("@");
        fina.append(NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(3,6)).append(".");
        fina.append(NumberCharRandomBulidUtil.getInstance().charBulid(3));
        return new MaskResultBean(true,fina.toString());
    }
}
