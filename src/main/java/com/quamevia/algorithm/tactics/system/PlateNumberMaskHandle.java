/*
 * Masks vehicle plate numbers of the form one province or special character, one capital letter
 * and five further characters. A plate matching the pattern keeps its first two characters and has
 * the remaining five passed to MmtaAlgorithm's encrypt, or to decrypt in reHandle. support, handle
 * and reHandle all use the same validate check, so they agree on what counts as a plate. bulid
 * joins a PlateNumberHeadAlgorithm head to six random digits or capital letters.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.logic.PlateNumberHeadAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

public class PlateNumberMaskHandle  extends AMaskHandle {

	private static final long serialVersionUID = 4928756939739951668L;

	/**
	 * Type code stamped on every result and returned by getType.
	 */
	private int type = 35;
	
	//正则
	private final static   Pattern reg = Pattern.compile("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领]{1}"+
			"[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$");
	
	
	public PlateNumberMaskHandle(AlgorithmBean algorithmBean) {
		super( algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if(dataString.isEmpty())
				return new MaskResultBean(true,value,type);
		if(validate(dataString)){
			// Example: a seven-character plate keeps its province character and letter, and the
			// other five characters go to encrypt.
			String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(2), algorithmBean);
			return new MaskResultBean(true,dataString.substring(0, 2)+encrypt,type);
		}
		return new MaskResultBean(false,value,type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if(dataString.isEmpty())
				return new MaskResultBean(true,value,type);
		if(validate(dataString)){
			// Splits at the same position as handle, so the untouched two-character head lines up
			// on the way back.
			String encrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(2), algorithmBean);
			return new MaskResultBean(true,dataString.substring(0, 2)+encrypt,type);
		 }
		return new MaskResultBean(false,value,type);	
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		// support delegates to the same check as handle, so anything reported as supported is also
		// transformed.
		return validate(trim);
	}

	protected boolean validate(String datasString){
		return  reg.matcher(datasString).matches();
	}
 
	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {		
		StringBuilder fina = new StringBuilder();
		fina.append(PlateNumberHeadAlgorithm.getInstance().randomBulid(null, algorithmBean));
		// Generated head followed by six random characters drawn from digits and capital letters.
		fina.append(NumberCharRandomBulidUtil.getInstance().numberAndUpperCharBulid(6));
		return new MaskResultBean(true, fina.toString(),type);
	}
	
	
	
}
