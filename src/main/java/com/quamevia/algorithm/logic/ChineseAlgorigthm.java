/*
 * Encrypts a string character by character by moving each character that appears in the Chinese
 * word list forward by the bean's shift number, wrapping at the end of the list. Decrypt moves it
 * backward the same way. Any character missing from the list is passed through untouched.
 * randomBulid ignores its input and returns one random list entry.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.Chinese;

import java.util.List;
import java.util.Random;

/**
 * 汉字算法：
 * 逐字移位，不在字典中的字保持不变
 *
 */
public class ChineseAlgorigthm implements IAlgorithm<String> {

	private static ChineseAlgorigthm instance = new ChineseAlgorigthm();

	private ChineseAlgorigthm() {
	}

	public static ChineseAlgorigthm getInstance() {
		return instance;
	}

	private Random rand = new Random();

	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < value.length(); i++) {
			sb.append(encrypt(value.substring(i, i + 1), algorithmBean.getShiftNum(), algorithmBean));
		}
		return sb.toString();
	}
	
	private String encrypt(String str, long key, AlgorithmBean algorithmBean){
		List<String> nameword = Chinese.getNameword();
    
		int highPos = Chinese.indexOf(str);
		if(highPos == -1) {
			return str;
		}
		
		int size = nameword.size();
		int index= (int)((highPos + key) % size);
		return nameword.get(index);
	}
	
	private String decrypt(String str, long key, AlgorithmBean algorithmBean){
		List<String> nameword = Chinese.getNameword();	
    
		int highPos = Chinese.indexOf(str);
		if(highPos == -1) {
			return str;
		}
		
		int size = nameword.size();
		// Taking key % size before subtracting keeps index at or above -(size-1). For example,
		// with size 500, position 10 and key 1520, keyi is 20 and index is -10, which wraps to
		// 490.
		int keyi = (int)(key % size);
		int index= highPos - keyi;
		if(index < 0){
			index = index + size;
		}
		
		return nameword.get(index);
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < value.length(); i++) {
			sb.append(decrypt(value.substring(i, i + 1), algorithmBean.getShiftNum(), algorithmBean));
		}
		return sb.toString();
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		List<String> nameword = Chinese.getNameword();

		return nameword.get(rand.nextInt(nameword.size()));
	}
}
