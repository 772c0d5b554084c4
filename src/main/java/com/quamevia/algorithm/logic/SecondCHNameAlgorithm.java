/*
 * Encodes a name character by character: characters in CHName's compound-surname list are shifted
 * circularly within that list, and every other character is delegated to ChineseAlgorigthm.
 * Decrypt applies the reverse shift with the same split. The positions returned by
 * secondNameStringIndexOf are used as indexes into getSecondNameString, so the two must share an
 * order.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.CHName;

import java.util.List;
import java.util.Random;

/**
 *  复姓的算法
 *
 */
public class SecondCHNameAlgorithm implements IAlgorithm<String>{
	private static SecondCHNameAlgorithm instance = new SecondCHNameAlgorithm();
	private Random rand = new Random();
	private SecondCHNameAlgorithm(){}
	public static SecondCHNameAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		List<String> secondNameString = CHName.getSecondNameString();
		long key = algorithmBean.getShiftNum();
		StringBuilder sb = new StringBuilder();
		int length = value.length();
		// Each step takes one UTF-16 char, so the output is assembled from per-char results in
		// input order.
		for(int i =0;i<length;i++){
			String str = value.substring(i, i+1);
			int pos = -1;
			if((pos = CHName.secondNameStringIndexOf(str))!=-1){
				// With a list of 5, position 1 and key 7, (1+7)%5 = 3.
				pos =  (int) ((pos+key)%secondNameString.size());
				sb.append(secondNameString.get(pos));
			}else{
				// Characters outside the list are encoded one at a time by the general Chinese
				// algorithm with the same bean, so mixed input stays reversible only char by char.
				sb.append(ChineseAlgorigthm.getInstance().encrypt(str, algorithmBean));
			}
		}
		return sb.toString();
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		List<String> secondNameString = CHName.getSecondNameString();
		long key = algorithmBean.getShiftNum();
		StringBuilder sb = new StringBuilder();
		int length = value.length();
		for(int i =0;i<length;i++){
			String str = value.substring(i, i+1);
			int pos = -1;
			if((pos = CHName.secondNameStringIndexOf(str))!=-1){
				// The key is reduced modulo size first: from position 3, key 7 and size 5, 3-(7%5)
				// = 1. A negative result is wrapped below.
				int index = pos - (int) (key%secondNameString.size());
				if(index < 0){
					index += secondNameString.size(); 
				}
				sb.append(secondNameString.get(index));
			}else{
				sb.append(ChineseAlgorigthm.getInstance().decrypt(str, algorithmBean));
			}
		}
		return sb.toString();
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		StringBuilder sb = new StringBuilder();
		// nextInt(2) is 0 or 1, so the result is either an empty string or a single random list
		// entry; the argument is ignored.
		int abs = rand.nextInt(2);
		List<String> secondNameString = CHName.getSecondNameString();
		for(int i=0;i<abs;i++){
			sb.append(secondNameString.get(rand.nextInt(secondNameString.size())));
		}
		return sb.toString();
	}

}
