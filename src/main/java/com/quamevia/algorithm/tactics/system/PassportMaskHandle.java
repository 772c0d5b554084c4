/*
 * Masks passport-style numbers by keeping the first two characters and passing the rest to
 * MmtaAlgorithm's encrypt; reHandle splits the same way and passes the tail to decrypt, so the two
 * calls mirror each other. support decides with a letter-and-digit pattern, while handle and
 * reHandle only require a trimmed length of 8 or 9, so they also accept strings that support
 * rejects. bulid makes a new value from a PassportHeadAlgorithm head plus seven random digits.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.logic.PassportHeadAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

public class PassportMaskHandle extends  AMaskHandle {


	private static final long serialVersionUID = 2059464865456049264L;
	/**
	 * Type code stamped on every result and returned by getType.
	 */
	private int type = 42;
	
	/**
	 * Used only by support, whose matches() call needs the whole trimmed string to fit one
	 * alternative, for example 14 or 15 plus seven digits, or G plus eight digits.
	 */
	private final static Pattern  reg = Pattern.compile("^(1[45]\\d{7})|(G\\d{8})|(P\\d{7})|([SD]\\d{7,8})|(E[1-9|A-Z]\\d{7})$");
	 
	public PassportMaskHandle(AlgorithmBean algorithmBean) {
		super( algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if(dataString.isEmpty())
				return new MaskResultBean(true,value,type);
		if(validate(dataString)){
			  // Example: G12345678 keeps G1 and sends 2345678 to encrypt; empty input has already
			  // been returned unchanged as a success above.
			  String  encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(2), algorithmBean);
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
			String  encrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(2), algorithmBean);
			return new MaskResultBean(true,dataString.substring(0, 2)+encrypt,type);
		}
		return new MaskResultBean(false,value,type);	
	}
	
	
	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		return reg.matcher(trim).matches();
	}
	
	/**
	 * Length alone decides here, so any 8- or 9-character string is split and transformed whatever
	 * its characters.
	 */
	protected boolean validate(String datasString){
		int length = datasString.length();
		if(length==8||length==9)
				return true;
		return false;
	}
 
	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {	
		StringBuilder fina = new StringBuilder();
		fina.append(PassportHeadAlgorithm.getInstance().randomBulid(null, algorithmBean));
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(7));
		return new MaskResultBean(true, fina.toString(),type);
	}

  
}
