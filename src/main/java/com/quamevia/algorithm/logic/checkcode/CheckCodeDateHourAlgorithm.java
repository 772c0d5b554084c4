/*
 * Turns a digit string into a two-digit hour-like check value from 01 to 23. It adds a
 * position-weighted digit sum to the bean's numeric key, takes the remainder mod 23 and adds one.
 * The shared instance comes from getInstance, and decrypt and randomBulid return null.
 */
package com.quamevia.algorithm.logic.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.logic.IAlgorithm;

/**
 * <p>
 * 校验值：小时 01-23
 * </p>
 * 
 */
public class CheckCodeDateHourAlgorithm implements IAlgorithm<String>{
	/**
	 * 单例
	 */
	private static CheckCodeDateHourAlgorithm instance = new CheckCodeDateHourAlgorithm();
	
	private CheckCodeDateHourAlgorithm(){
		
	}

	public static CheckCodeDateHourAlgorithm getInstance(){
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
        	if((i+1)%2==0){
        		// Digits at even 1-based positions are weighted by their position; "1234" sums to
        		// 24.
        		num=num+nu*(i+1);
        	}else{
        		num=num+nu;
        	}		
        }
        // Mod 23 plus 1 gives 1..23 for a non-negative total. With key 0 and sum 24, the result is
        // 2, which the next step pads to "02".
        String toR=String.valueOf((num+Integer.valueOf(bean.getCheckCodeKey()))%23+1);
        // A leading zero keeps results below 10 at two characters.
        if(toR.length()==1){
        	return "0"+toR;
        }else{
        	return toR;
        }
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
