/*
 * Masks bank card numbers in three parts: the first 6 characters, the middle up to the last
 * character, and the final character. Each part's algorithm comes from the custom list passed in.
 * After the parts are reassembled, the check-code algorithm runs over the whole string. reHandle
 * applies decrypt in the same sequence. Results are built without a type, and getType returns 0.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.BankCodeAlgorithm;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.validate.BankcardValidate;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.List;

public class BankcardCustomMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = 295644449128227945L;
	
	//三大算法
	private IAlgorithm<String> maskBankCode;
	private IAlgorithm<String> maskUserNum;
	private IAlgorithm<String> maskCheckCode;

	
	/**
	 * custom needs at least three entries, which the three get calls read. An entry of 1 selects
	 * that slot's default factory type; any other value is passed straight to
	 * AlgorithmFactory.build as the type.
	 */
	public BankcardCustomMaskHandle(AlgorithmBean algorithmBean,List<Integer> custom) {
		super(algorithmBean);
		maskBankCode = AlgorithmFactory.build(custom.get(0)==1?AlgorithmFactory.BANK_CODE_HEAD_TYPE: custom.get(0)); //归属行代码
		maskUserNum = AlgorithmFactory.build(custom.get(1)==1?AlgorithmFactory.MMTA_ALGORITHM_TYPE: custom.get(1)); //用户账号
		maskCheckCode = AlgorithmFactory.build(custom.get(2)==1?AlgorithmFactory.BANK_CODE_CHECK_CODE_TYPE: custom.get(2)); //校验码
		
	}
	

	@Override
	public MaskResultBean handle(Object value) {
		String dataString=String.valueOf(value).trim();
		if(dataString.isEmpty()){
			return new MaskResultBean(true,value);	
		}
		if(!isBankCard(dataString)){
			return new MaskResultBean(false, value);
		}

		// Worked example: for a 19-digit value, the head is indexes 0–5, the middle is
		// substring(6, 18) with 12 characters, and charAt(18) is kept raw until the check-code
		// step.
		String head =  maskBankCode.encrypt(dataString.substring(0, 6),algorithmBean);//mask前6位
		
		int length = dataString.length();
		String userNum = maskUserNum.encrypt(dataString.substring(6, length-1),algorithmBean);//mask中间项
		
		String string = head + userNum + dataString.charAt(length-1);
		// The check-code algorithm sees the already-masked head and middle, so its output depends
		// on them as well as on the last digit.
		string = maskCheckCode.encrypt(string,algorithmBean);
		
	
		return new MaskResultBean(true,string);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString=String.valueOf(value);
		if(dataString.isEmpty()){
			return new MaskResultBean(true,value);	
		}
		if(!isBankCard(dataString)){
			return new MaskResultBean(false, value);
		}
		
		// The split at 6 and length-1 is applied to the masked text, so it lines up only if
		// encryption kept each part's length.
		String head =  maskBankCode.decrypt(dataString.substring(0, 6),algorithmBean);//mask前6位
		
		int length = dataString.length();
		String userNum = maskUserNum.decrypt(dataString.substring(6, length-1),algorithmBean);//mask中间项
		
		String string = head + userNum + dataString.charAt(length-1);
		string = maskCheckCode.decrypt(string,algorithmBean);
		
		return new MaskResultBean(true,string);
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		return BankcardValidate.support(trim);
	}

	/**
	 * 判断银行卡号
	 * 
	 * @param dataString
	 * @return
	 */
	public boolean isBankCard(String dataString){
		return BankcardValidate.isBankCard(dataString);
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
    	// The sample is made of a bank-code head from BankCodeAlgorithm, six digits from
    	// numberBulid(6), then numberBulidRang(14).
    	fina.append(BankCodeAlgorithm.getInstance().randomBulid(null, algorithmBean));
    	fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(6));
    	fina.append(NumberCharRandomBulidUtil.getInstance().numberBulidRang(14));
		return new MaskResultBean(true, fina.toString());
	}

}
