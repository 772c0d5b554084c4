/*
 * Masks MAC addresses written as six hex pairs. Digits are encrypted one at a time by
 * MmtaAlgorithm, hex letters are swapped for random letters of the same case, and separators are
 * kept. Because the letters come from a Random, masking the same address twice can give different
 * results. The constructor's sample value only chooses the separator that bulid uses.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.ui.util.BtxaUtil;

import java.util.Random;
import java.util.regex.Pattern;

/**
 * <p>描述：Mac地址脱敏类</p>
 * 
 *
 */
public class MacMaskHandle extends AMaskHandle {

	/**
	 * 序列化UID
	 */
	private static final long serialVersionUID = 7937752966331864312L;

	
	private int type = 25;
	
	/**
	 * Becomes a dash when the constructor's sample contains one. handle keeps whatever separator
	 * its input has.
	 */
	private String split = ":";
	
	/**
	 * All five separators must be the same, either all dashes or all colons.
	 */
	private static final Pattern reg = Pattern.compile("^[A-Fa-f0-9]{2}(-[A-Fa-f0-9]{2}){5}$|^[A-Fa-f0-9]{2}(:[A-Fa-f0-9]{2}){5}$");
	
	private Random rand = new Random();

	public MacMaskHandle(AlgorithmBean algorithmBean,Object value) {
		super(algorithmBean);
		if(value != null){
			String trim = String.valueOf(value).trim();
			if(BtxaUtil.isNotEmptyString(trim) && trim.indexOf("-") != -1){
				split = "-";
			}
		}
	}

	@Override
	public MaskResultBean handle(Object value) {

		String dataString = String.valueOf(value).trim();

		if (dataString.isEmpty())
			return new MaskResultBean(true, value, type);

		if (!validate(dataString))
			return new MaskResultBean(false, value, type);

		StringBuilder sb = new StringBuilder();
		char[] charArray = dataString.toCharArray();
		for( char c : charArray){
			if( (c >='0'&& c<='9') ) sb.append(MmtaAlgorithm.getInstance().encrypt(c, algorithmBean));
			// nextInt(6) plus 'A' keeps the replacement within A to F, so the output still matches
			// the pattern.
			if( (c >='A'&& c<='F') ) sb.append((char)(rand.nextInt(6)+'A'));
			if( (c >='a'&& c<='f') ) sb.append((char)(rand.nextInt(6)+'a'));
			if(c ==':' || c == '-')sb.append(c);
		}
		return new MaskResultBean(true, sb.toString(), type);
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
		StringBuilder sb = new StringBuilder();
		for( int i = 1 ; i <=12 ; i++ ){
			int nextInt = rand.nextInt(2);
			if(nextInt==0){
				sb.append(rand.nextInt(10));
			}else{
				sb.append((char)(rand.nextInt(6)+'a'));
			}
			// Adding a separator after every second character except the twelfth gives six pairs,
			// such as 3a:b7:0c:d1:e9:42.
			if(i%2==0 && i != 12) sb.append(split);
		}
		 return new MaskResultBean(true, sb.toString(), type);
	}

}
