/*
 * Produces a three-digit check code from 001 to 999 for a digit string. It adds a
 * position-weighted digit sum to the bean's numeric key, takes the remainder mod 999 and adds one.
 * The single instance comes from getInstance, and decrypt and randomBulid return null.
 */
package com.quamevia.algorithm.logic.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.logic.IAlgorithm;

/**
 * <p>
 * 3位校验码 001-999，不足补0
 * </p>
 * 
 */
public class CheckCodeNumberAlgorithm3 implements IAlgorithm<String>{
	/**
	 * 单例
	 */
	private static CheckCodeNumberAlgorithm3 instance = new CheckCodeNumberAlgorithm3();
	
	private CheckCodeNumberAlgorithm3(){
		
	}

	public static CheckCodeNumberAlgorithm3 getInstance(){
		return instance;
	}

	@Override
	public String encrypt(String param, AlgorithmBean bean) {
		char ss[]=param.toCharArray();
        int len=ss.length;
        int num=0;
        int nu=0;
        for(int i=0;i<len;i++){
        	nu=ss[i]-48;
        	// Digits at even 1-based positions are weighted by position; "1234" sums to 24.
        	if((i+1)%2==0){
        		num=num+nu*(i+1);
        	}else{
        		num=num+nu;
        	}		
        }
        // Mod 999 plus 1 maps a non-negative total to 1..999, so zero is never produced. With key
        // 0 and sum 24, the result is 25.
        String toR=String.valueOf((num+Integer.valueOf(bean.getCheckCodeKey()))%999+1);
        // Left-pads with zeros until the code has three characters, so 25 becomes "025".
        while(toR.length()<3){
        	toR="0"+toR;
        }
        return toR;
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
