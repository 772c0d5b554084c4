/*
 * Masks email addresses by encrypting everything up to and including the first '.' after the '@'
 * with MmtaAlgorithm and keeping the rest of the domain as is. reHandle reverses the same cut, and
 * bulid makes a random address ending in .com. Input must fully match the email pattern; otherwise
 * it is returned unchanged and flagged false.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 
 * @ClassName:   EmailMaskHandle
 * @Description: (邮箱处理器) 
 */
public class EmailMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 4240811970861262350L;

	private int type = 2;
	
	private static final Pattern email = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	
	public EmailMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		if (!isEmail(dataString)) return new MaskResultBean(false, value, type);
		
		StringBuilder sb = new StringBuilder();
		//截取到'@'后第一个'.'（含）为止的部分进行处理
		int indexOf = dataString.indexOf('.', dataString.indexOf('@')) + 1;
		String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(0, indexOf), algorithmBean);
		sb.append(encrypt).append(dataString.substring(indexOf));
		return new MaskResultBean(true, sb.toString(), type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		if (!isEmail(dataString)) return new MaskResultBean(false, value, type);
		
		StringBuilder sb = new StringBuilder();
		//截取到'@'后第一个'.'（含）为止的部分进行还原
		int indexOf = dataString.indexOf('.', dataString.indexOf('@')) + 1;
		String encrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(0, indexOf), algorithmBean);
		sb.append(encrypt).append(dataString.substring(indexOf));
		return new MaskResultBean(true, sb.toString(), type);
	}

	@Override
	public boolean support(Object value) {
		return isEmail(String.valueOf(value).trim());
	}
	
	protected boolean isEmail(String dataString) {
		return email.matcher(dataString).matches();
	}

	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		//邮箱前缀信息
		fina.append(NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(4, 10));
		fina.append("@");
		fina.append(NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(3, 6));
		fina.append(".");
		fina.append("com");
		return new MaskResultBean(true, fina.toString(), type);
	}
	
}
