/*
 * Rotates the zero-based Calendar month by the bean's shift number modulo 12, in place, and
 * decrypt rotates it back. A remainder of 0 becomes 1 in both directions, so the month always
 * moves.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.util.Calendar;
import java.util.Random;

/**
 * 月仅处理移位算法
 * 
 */
public class DateMonthAlgorithm implements IAlgorithm<Calendar> {

	private static DateMonthAlgorithm instance = new DateMonthAlgorithm();
	private DateMonthAlgorithm() {
	}

	public static DateMonthAlgorithm getInstance(){
		return instance;
	}
	
	private Random rand = new Random();
	
	@Override
	public Calendar encrypt(Calendar value, AlgorithmBean algorithmBean) {
		int shifNum = (int) algorithmBean.getShiftNum() % 12;
		if(shifNum == 0){
			shifNum = 1;
		}
		int month = value.get(Calendar.MONTH);
		month += shifNum;
		if(month > 11){
			// For example, shift 14 gives 2, so November (10) becomes 12 and wraps to January (0).
			// Decrypt takes 0 to -2 and then back to 10.
			month -= 12;
		}
		
		value.set(Calendar.MONTH, month);
		return value;
	}

	@Override
	public Calendar decrypt(Calendar value, AlgorithmBean algorithmBean) {
		int shifNum = (int) algorithmBean.getShiftNum() % 12;
		if(shifNum == 0){
			shifNum = 1;
		}
		int month = value.get(Calendar.MONTH);
		month -= shifNum;
		if(month < 0){
			month += 12;
		}
		
		value.set(Calendar.MONTH, month);
		return value;
	}
	
	@Override
	public Calendar randomBulid(Calendar value, AlgorithmBean algorithmBean) {
		value.set(Calendar.MONTH, rand.nextInt(12));
		return value;
	}

}
