/*
 * Singleton that overrides getChar to map indexes 0 to 31 onto ten digits and 22 lowercase
 * letters, leaving out i, o, q and z.
 */
package com.quamevia.algorithm.logic.checkcode;

/**
 * <p>
 * 字符最大值：32
 * 字符 双字符（小写字母和数字，可用于邮箱、微信号）
 * </p>
 * 
 */
public class CheckCodeCharAlgorithm extends CheckCodeCharUpperAlgorithm {
	/**
	 * 单例
	 */
	private static CheckCodeCharAlgorithm instance = new CheckCodeCharAlgorithm();

	/**
	 * 字符
	 */
	private static char chars[] = new char[]{'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f','g','h','j','k','l','m','n','p','r','s','t','u','v','w','x','y'};

	/**
	 * Static fields are set in order, so chars is still null while this constructor runs.
	 */
	private CheckCodeCharAlgorithm(){

	}

	public static CheckCodeCharAlgorithm getInstance(){
		return instance;
	}

	@Override
	protected Character getChar(int index) {
		// An index outside 0 to 31 throws ArrayIndexOutOfBoundsException.
		return chars[index];
	}

}
