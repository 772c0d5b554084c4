/*
 * Swaps a passport prefix for another entry of the PassportHead table by a keyed circular shift,
 * and decrypt reverses it with the same shift. A value not in the table comes back unchanged.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.PassportHead;

import java.util.Random;

public class PassportHeadAlgorithm implements IAlgorithm<String>{
	private static PassportHeadAlgorithm instance = new PassportHeadAlgorithm();
	private Random rand = new Random();
	private PassportHeadAlgorithm(){}
	public static PassportHeadAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = PassportHead.indexOf(value);
		if(index!=-1){
			// The shift wraps modulo the table size: with size 10, index 2 and shift 25, (2+25)%10
			// = 7.
			index = (int) ((index+algorithmBean.getShiftNum())%PassportHead.size());
			return PassportHead.get(index);
		}
		return value;
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = PassportHead.indexOf(value);
		if(index!=-1){			
			int size = PassportHead.size();
			// Java's % keeps the dividend's sign, so (7-25)%10 = -8; adding 10 restores index 2.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index+=size;
			}
			return PassportHead.get(index);
		}
		return value;
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// Returns a uniformly random table entry and ignores both arguments.
		return PassportHead.get(rand.nextInt(PassportHead.size()));
	}

}
