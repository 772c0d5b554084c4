/*
 * Rotates the day of month within 1 to 28 by the bean's shift number, in place on the given
 * Calendar. Days 29 to 31 are returned untouched, and randomBulid only draws days 1 to 28.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.util.Calendar;
import java.util.Random;

/**
 * 日仅处理移位算法
 * 
 * 返回28天(29~31日无法在28天内移位还原, 保持不变)
 *
 */
public class DateDayAlgorithm implements IAlgorithm<Calendar> {
	private static DateDayAlgorithm instance = new DateDayAlgorithm();
	private DateDayAlgorithm() {	
	}

	public static DateDayAlgorithm getInstance(){
		return instance;
	}

	private Random rand = new Random();
	
	@Override
	public Calendar encrypt(Calendar value, AlgorithmBean algorithmBean) {
		int shifNum = (int) algorithmBean.getShiftNum() % 28;
		if (shifNum == 0) {
			// A zero remainder would leave the day unchanged, so it is forced to 1. Decrypt
			// applies the same rule, so both directions use the same shift.
			shifNum = 1;
		}
		int day = value.get(Calendar.DAY_OF_MONTH);
		if (day > 28) {
			return value;
		}
		day += shifNum;
		if (day > 28) {
			// For example, shift 30 reduces to 2, so day 27 becomes 29 and wraps to 1. Decrypt
			// takes 1 to -1 and then back to 27.
			day -= 28;
		}

		value.set(Calendar.DAY_OF_MONTH, day);
		return value;
	}

	@Override
	public Calendar decrypt(Calendar value, AlgorithmBean algorithmBean) {
		int shifNum = (int) algorithmBean.getShiftNum() % 28;
		if (shifNum == 0) {
			shifNum = 1;
		}
		int day = value.get(Calendar.DAY_OF_MONTH);
		if (day > 28) {
			return value;
		}
		day -= shifNum;
		if (day < 1) {
			day += 28;
		}
		
		value.set(Calendar.DAY_OF_MONTH, day);
		return value;
	}

	@Override
	public Calendar randomBulid(Calendar value, AlgorithmBean algorithmBean) {
		value.set(Calendar.DAY_OF_MONTH, rand.nextInt(28) + 1);
		return value;
	}
}
