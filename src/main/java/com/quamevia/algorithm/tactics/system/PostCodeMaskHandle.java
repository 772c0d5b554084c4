/*
 * Masks six-digit postal codes by keeping the first two digits and passing the last four to
 * MmtaAlgorithm's encrypt, or to decrypt in reHandle. handle and reHandle only require six digits.
 * support also requires the two- and four-digit prefixes to be listed in PostCode. bulid joins a
 * PostCode14Algorithm head to two random digits.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.logic.PostCode14Algorithm;
import com.quamevia.algorithm.resource.PostCode;
import com.quamevia.algorithm.util.AlgorithmUtil;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

public class PostCodeMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 4934251974764256742L;
	/**
	 * Type code stamped on every result and returned by getType.
	 */
	private int type = 12;
	//正则
	private static final  Pattern post_reg = Pattern.compile("^\\d{6}$");

	public PostCodeMaskHandle(AlgorithmBean algorithmBean) {
		super( algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if(dataString.isEmpty())
				return new MaskResultBean(true,value,type);
		if(isPostCode(dataString)){
			// Example: 100080 keeps 10 and sends 0080 to encrypt; the PostCode prefix lookups that
			// support performs are not applied here.
			String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(2), algorithmBean);
			// typeChange receives the original value, so the result can follow the input's type;
			// reHandle returns a plain MaskResultBean instead.
			return AlgorithmUtil.typeChange(value, dataString.substring(0, 2)+encrypt,type);
		}
		return new MaskResultBean(false,value,type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if(dataString.isEmpty())
				return   new MaskResultBean(true,value,type);
		if(isPostCode(dataString)){
			String encrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(2), algorithmBean);
			return    new MaskResultBean(true, dataString.substring(0, 2)+encrypt, type);
		}
		return     new MaskResultBean(false,value,type);	
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		// The six-digit check runs first, and && stops there on failure, so the substring calls
		// never see a string shorter than four characters.
		return isPostCode(trim) && (PostCode.contains(trim.substring(0, 2)) && PostCode.contains14(trim.substring(0, 4)));
	}

	protected boolean  isPostCode( String  datasString){	
		 return post_reg.matcher(datasString).matches();
	}
 
	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(PostCode14Algorithm.getInstance().randomBulid(null, algorithmBean));
		// Two random digits follow the generated head.
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(2));
		return new MaskResultBean(true, fina.toString(),type);
	}

  
}
