/*
 * Computes and checks the Luhn check digit of an IMEI from its first 14 digits. Both encrypt and
 * decrypt return those 14 characters followed by a recomputed fifteenth digit, so the two
 * directions behave the same. IMEICheck compares the stored fifteenth digit with the computed one,
 * unless AlgorithmProperty turns validation off.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.AlgorithmProperty;

public class IMEICheckCodeAlgorithm implements IAlgorithm<String>{
	
	private static IMEICheckCodeAlgorithm instance = new IMEICheckCodeAlgorithm();
	
	private IMEICheckCodeAlgorithm(){};

	public static IMEICheckCodeAlgorithm getInstance() {
		return instance;
	}

	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return bulidCheckCode(value);
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		return bulidCheckCode(value);
	}
	
	private String bulidCheckCode(String imei) {
		
		int sum1 = 0;
		int sum2 = 0;
		int temp = 0;
		int total = 0;
		int lastNum = 0;
		
		for(int i=0;i<14;i++) {
			// Subtracting 48, the code of '0', turns a digit character into its value. The input
			// needs at least 14 characters.
			int j = imei.charAt(i)-48;
			if(i%2==0) {
				sum1+=j;
			}else {
				temp = j*2;
				if(temp<10) {
					sum2+=temp;
				}else {
					// A doubled digit of 10 or more adds its digit sum: 7*2 = 14 adds 1+4 = 5.
					sum2 = sum2+1+temp-10;
				}
			}
		}
		
		total = sum1+sum2;
		
		if(total%10==0) {
			lastNum = 0;
		}else {
			lastNum = total%10;
		}

		// Luhn check digit: a total divisible by 10 gives 0, not 10
		return imei.substring(0,14)+ String.valueOf((10-lastNum)%10);
	}
	

	public boolean IMEICheck(String imei) {
		if(! AlgorithmProperty.isValidateImeiChekCode()) {
			return true;
		}
		
		int sum1 = 0;
		int sum2 = 0;
		int temp = 0;
		int total = 0;
		int lastNum = 0;
		
		for(int i=0;i<14;i++) {
			int j = imei.charAt(i)-48;
			if(i%2==0) {
				sum1+=j;
			}else {
				temp = j*2;
				if(temp<10) {
					sum2+=temp;
				}else {
					sum2 = sum2+1+temp-10;
				}
			}
		}
		
		total = sum1+sum2;
		
		if(total%10==0) {
			lastNum = 0;
		}else {
			lastNum = total%10;
		}
		
		// For a total of 67, lastNum is 7 and the expected digit is (10-7)%10 = 3. charAt(14)
		// needs a 15-character input.
		if(((10-lastNum)%10) != (imei.charAt(14)-48)) {
			return false;
		}
		return true;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// No random generation here; callers get null.
		return null;
	}

}
