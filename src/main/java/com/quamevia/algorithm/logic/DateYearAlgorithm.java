/*
 * Moves the Calendar year back by the bean's shift number modulo 80, in place. Bands of width
 * shift around 1971 are swapped instead, and decrypt tests the same bands. randomBulid sets a year
 * from 1970 to 2019.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.util.Calendar;
import java.util.Random;

/**
 * 年仅处理移位算法
 * 
 */
public class DateYearAlgorithm implements IAlgorithm<Calendar> {

	private static DateYearAlgorithm instance = new DateYearAlgorithm();
	private DateYearAlgorithm() {
	}

	public static DateYearAlgorithm getInstance(){
		return instance;
	}
	
	private Random rand = new Random();

	@Override
	public Calendar encrypt(Calendar value, AlgorithmBean algorithmBean) {
		int shifNum = (int) algorithmBean.getShiftNum() % 80;

		value.add(Calendar.YEAR, shifNum * -1);
		int i = value.get(Calendar.YEAR);
		if (i < 1971 && i + shifNum >= 1971) {
			// With shift 10, 1975 drops to 1965, which came from the band 1971 to 1980, so it
			// becomes 1985. 2000 drops to 1990 and moves on to 1970, while 2020 stays at 2010.
			value.add(Calendar.YEAR, shifNum * 2);
		} else if (i >= 1971 + shifNum && i < 1971 + shifNum * 2) {
			// 与上面校正后的年份重合, 移到1971年前未用的 shifNum 年
			value.add(Calendar.YEAR, shifNum * -2);
		}
		return value;
	}

	@Override
	public Calendar decrypt(Calendar value, AlgorithmBean algorithmBean) {
		int shifNum = (int) algorithmBean.getShiftNum() % 80;

		value.add(Calendar.YEAR, shifNum * -1);
		int i = value.get(Calendar.YEAR);
		if(i < 1971) {
			// With shift 10, 1970 drops to 1960 and the band test adds 40, giving 2000. 1950 drops
			// to 1940 and adds 20, giving 1960.
			value.add(Calendar.YEAR, i + shifNum < 1971 && i + shifNum * 2 >= 1971 ? shifNum * 4 : shifNum * 2);
			
			return value;
		}
		
		value.add(Calendar.YEAR, shifNum * -1);
		i = value.get(Calendar.YEAR);
		if(i < 1971) {
			value.add(Calendar.YEAR, shifNum);
		}
		else {
			// For example, 2010 falls to 2000 and then 1990, and adding 30 gives 2020.
			value.add(Calendar.YEAR, shifNum * 3);
		}

		return value;
	}

	@Override
	public Calendar randomBulid(Calendar value, AlgorithmBean algorithmBean) {
		value.set(Calendar.YEAR, 1970 + rand.nextInt(50));
		return value;
	}
}
