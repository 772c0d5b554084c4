/*
 * Derives a two-character check code from a digit string. A position-weighted digit sum plus the
 * numeric key from the bean is cut to four digits, and each two-digit half picks one character
 * from a 32-entry table built at class load. One shared instance is returned by getInstance, and
 * decrypt and randomBulid return null.
 */
package com.quamevia.algorithm.logic.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.logic.IAlgorithm;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 字符最大值：32
 * 字符 双字符 
 * </p>
 * 
 */
public class CheckCodeCharUpperAlgorithm implements IAlgorithm<String>{
	/**
	 * 单例
	 */
	private static CheckCodeCharUpperAlgorithm instance = new CheckCodeCharUpperAlgorithm();
	
	/**
	 * 对应的关系
	 */
	private static Map<Integer,Character> relation = new HashMap<Integer,Character>(32);
	
	/**
	 * 字符
	 */
	private static char chars[] = new char[]{'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F','G','H','J','K','L','M','N','P','R','S','T','U','V','W','X','Y'};
	
	
	static{
		// Maps each index 0..31 to the character at that position, so lookups by index match the
		// array order.
		for(int i=0;i<chars.length;i++){
			relation.put(i, chars[i]);
		}
	}
	
	/**
	 * Protected rather than private, so subclasses can override getChar.
	 */
	protected CheckCodeCharUpperAlgorithm(){
		
	}

	public static CheckCodeCharUpperAlgorithm getInstance(){
		return instance;
	}

	@Override
	public String encrypt(String param, AlgorithmBean bean) {
		char ss[]=param.toCharArray();
        int len=ss.length;
        int num=0;
        int nu=0;
        for(int i=0;i<len;i++){
        	// Subtracting 48, the code of '0', turns a digit character into its value.
        	nu=ss[i]-48;
        	// Odd 1-based positions add the digit as is, and even positions add the digit times
        	// its position; for "1234" this gives 1+4+3+16=24.
        	if((i+1)%2==0){
        		num=num+nu*(i+1);
        	}else{
        		num=num+nu;
        	}		
        }
        // Integer.valueOf throws NumberFormatException if the key is not numeric. With key 0 and
        // sum 24, this gives "24", which is then padded to "0024".
        String toR=String.valueOf((Math.abs(num)+Integer.valueOf(bean.getCheckCodeKey()))%10000);
        int bu=4-toR.length();
        if(bu>0){
        	for(int i=0;i<bu;i++){
        		toR="0"+toR;
        	}
        }
        // Both halves are at most 99, and %32 keeps them in 0..31. For "0024", one=0 gives '0' and
        // two=24 gives 'R', so the code is "0R".
        int one=Integer.valueOf(toR.substring(0,2))%32;
        int two=Integer.valueOf(toR.substring(2))%32;
		return  new StringBuilder().append(getChar(one)).append(getChar(two)).toString();
	}

	/**
	 * 序号对应的字符，子类可换用其他字符表
	 */
	protected Character getChar(int index) {
		// Gives null for any index outside 0..31.
		return relation.get(index);
	}

	@Override
	public String decrypt(String param, AlgorithmBean bean) {
		return null;
	}

	@Override
	public String randomBulid(String param, AlgorithmBean bean) {
		return null;
	}

}
