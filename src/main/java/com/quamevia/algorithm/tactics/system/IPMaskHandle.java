/*
 * Masks dotted IPv4 addresses. The first octet is kept, and in each of the other three every digit
 * except the last is kept while the last digit is replaced by its MmtaAlgorithm encryption. Input
 * must pass the pattern first; otherwise an unsuccessful result carries the original value back.
 * bulid joins four random numbers into an address-shaped string.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * <p>描述：IP地址脱敏类</p>
 * 
 *
 */
public class IPMaskHandle extends AMaskHandle {
	
	/**
	 *  序列化UID
	 */
	private static final long serialVersionUID = -9192994810457610996L;

	private static final String REGEX = "\\.";
	
	private static final String POINT = ".";
	
	private int type = 36;
	
	/**
	 * The first octet must be 1 to 255 with no leading zero, and the later octets 0 to 255. The
	 * pattern is anchored at both ends, so find in validate still requires the whole string to
	 * match.
	 */
	private static final Pattern reg = Pattern
			.compile("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");
	
	public IPMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if( dataString.isEmpty()) return new MaskResultBean(true, value, type);
		
		if(!validate(dataString)) return new MaskResultBean(false, value, type);
		
		String[] split = dataString.split(REGEX);
		StringBuilder sb = new StringBuilder();
		MmtaAlgorithm mmta = MmtaAlgorithm.getInstance();
		
		sb.append(split[0]).append(POINT);
		mask(split[1], sb, mmta);
		sb.append(POINT);
		mask(split[2], sb, mmta);
		sb.append(POINT);
		mask(split[3], sb, mmta);
		
		return new MaskResultBean(true, sb.toString(), type);
	}
	
	private void mask(String octet,StringBuilder sb,  MmtaAlgorithm mmta){
		int length = octet.length();
		sb.append(octet.substring(0, length-1)).append(mmta.encrypt(octet.substring(length-1), algorithmBean));
	}
	
	@Override
	public MaskResultBean reHandle(Object value){
		return null;
	}
	
	@Override
	public boolean support(Object value) {
		return validate(String.valueOf(value).trim());
	}
	
	protected boolean validate(String dataString){
		return reg.matcher(dataString).find();
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
        fina.append(NumberCharRandomBulidUtil.getInstance().rand(255)+1);
        fina.append(".");
        fina.append(NumberCharRandomBulidUtil.getInstance().rand(255));
        fina.append(".");
        fina.append(NumberCharRandomBulidUtil.getInstance().rand(255));
        fina.append(".");
        fina.append(NumberCharRandomBulidUtil.getInstance().rand(255));
        return new MaskResultBean(true,fina.toString(), type);
	}

}
