/*
 * Builds runs of "*" used to mask values. The three IAlgorithm methods all return null, so callers
 * use createDefaultReplaceStr or createReplaceStr directly.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 脱敏算法:*脱敏
 *
 */
public class ReplaceAlgorithm implements IAlgorithm<String> {
	private static ReplaceAlgorithm instance = new ReplaceAlgorithm();
	private static final String replaceStr = "*";
	/**
	 * Filled once by the static block with the strings for lengths 1 to 30, so common lengths need
	 * no new string.
	 */
	private static Map<Integer ,String> defaultStr = new HashMap<Integer ,String>();
	static{
		init();
	}
	private ReplaceAlgorithm(){}
	public static ReplaceAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		return null;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		return null;
	}
	/**
	 * Repeats s length times, so a multi-character s gives a longer result. Zero or a negative
	 * length yields an empty string.
	 */
	public String createReplaceStr(String s, int length) {
		StringBuilder tmp = new StringBuilder();
		for ( int i = 0 ; i < length; i++ ) {
			tmp.append(s);
		}
		return tmp.toString();
	}
	/**
	 * Keys 1 to 30 map to a string of that many stars; key 5 maps to "*****".
	 */
	private static void init(){
		for(int i=1;i<=30;i++){
			StringBuilder tmp = new StringBuilder();
			for (int j = 0 ; j < i; j++ ) {
				tmp.append(replaceStr);
			}
			defaultStr.put(i, tmp.toString());
		}
	}
	/**
	 * A length outside 1..30, including 0, is missing from the cache and is built on demand;
	 * length 40 gives 40 stars and length 0 gives "".
	 */
	public String createDefaultReplaceStr(int length) {
		String string = defaultStr.get(length);
		if(null==string){
			string = createReplaceStr(replaceStr, length);
		}
		return string;
	}
	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		return null;
	}

}
