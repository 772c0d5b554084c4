/*
 * Masks decimal amounts in one of two modes, chosen by the money.mask.random property. In random
 * mode the unsigned amount goes through NumberRandomAlgorithm, and any fraction digits are
 * encrypted by MmtaAlgorithm and appended; reHandle cannot undo this. Otherwise the sign and first
 * digit are kept and the rest is encrypted by MmtaAlgorithm, which reHandle reverses with decrypt.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.logic.NumberRandomAlgorithm;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.algorithm.util.AlgorithmUtil;

import java.util.regex.Pattern;

/**
 * <p>描述：金钱脱敏类</p>
 * 
 *
 */
public class MoneyMaskHandle extends AMaskHandle {
	
	/**
	 * 序列化UID
	 */
	private static final long serialVersionUID = 929704459269474921L;

	private int type = 9;
	
	private boolean isRandom = AlgorithmProperty.getBoolean("money.mask.random");
	
	/**
	 * Accepts an optional minus, then digits, then an optional point with digits, so 12, 12. and
	 * -12.5 all qualify. support uses the stricter pattern below, which requires digits on both
	 * sides of a point.
	 */
	private static final Pattern money = Pattern.compile("[-]?\\d+([.]?\\d*)");
	
	private static final Pattern money_suport = Pattern.compile("[-]?\\d+[.]\\d+");

	public MoneyMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		// Not trimmed here, unlike in support, so surrounding spaces make isMoney fail.
		String dataString = String.valueOf(value);
		if (dataString.isEmpty())
			return new MaskResultBean(true, value, type);

		if (!isMoney(dataString))
			return new MaskResultBean(false, value, type);

		String sign = "";
		int index = 1;
		if(dataString.charAt(0) == '-'){
			sign = "-";
		 	dataString = dataString.substring(1);
		}
		String result;
		if (isRandom) {
			 // For 123.45 the random part is built from the whole unsigned string, and then a
			 // point plus the encrypted 45 is appended.
			 result = sign + NumberRandomAlgorithm.getInstance().encrypt(dataString, algorithmBean);
			 int indexOf = dataString.indexOf(".");
			 if( indexOf != -1){
				 String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(indexOf+1), algorithmBean);
				 result = new StringBuilder(result).append(".").append(encrypt).toString();
			 }
		} else {
			if(dataString.length()<=index){
				result = sign + MmtaAlgorithm.getInstance().encrypt(dataString, algorithmBean);
			}else{
				// In non-random mode, -123.45 becomes the minus sign, then 1, then the encryption
				// of 23.45. A single digit is encrypted whole.
				String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(index), algorithmBean);
				result = new StringBuilder(sign).append(dataString.substring(0,index)).append(encrypt).toString();
			}
		}
		return AlgorithmUtil.typeChange(value,result,type);
	}
	
	@Override
	public MaskResultBean reHandle(Object value){
		if (isRandom) { //随机处理是无法还原的
			return null;
		}
		String dataString = String.valueOf(value);
		if (dataString.isEmpty())
			return new MaskResultBean(true, value, type);
		
		if (!isMoney(dataString))
			return new MaskResultBean(false, value, type);
		
		int index =1;
		// A leading minus makes the kept prefix two characters long: -123 keeps -1, while -5 keeps
		// only the sign and decrypts the 5.
		if(dataString.charAt(0) == '-') index = 2;
		String result ;
		if(dataString.length()<=index){
			result = dataString.substring(0, index - 1) + MmtaAlgorithm.getInstance().decrypt(dataString.substring(index - 1), algorithmBean);
		}else{
			String decrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(index), algorithmBean);
			result = dataString.substring(0, index) + decrypt;
		}
		return new MaskResultBean(true, result, type);
	}

	@Override
	public boolean support(Object value) {
		return money_suport.matcher(String.valueOf(value).trim()).matches();
	}
	
	protected boolean isMoney(String datasString) {
		return money.matcher(datasString).matches();
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true,NumberRandomAlgorithm.getInstance().encrypt(null, algorithmBean), type);
	}

}
