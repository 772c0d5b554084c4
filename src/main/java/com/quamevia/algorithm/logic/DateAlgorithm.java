/*
 * Shifts a Calendar by up to 999 days, in place, and returns the same object. Dates before 1970
 * simply move back by the shift. Later dates move with extra corrections around 1970 and 1971, and
 * decrypt tests the same year bounds in reverse to undo them. randomBulid instead uses the year,
 * month and day algorithms plus a random time.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

import java.util.Calendar;
import java.util.Random;

/**
 * 日期型， 年，月，日分别都是独立算法， 此处只贯穿关联各算法参数， 1970年附近的日期进行额外校正操作
 */
public class DateAlgorithm implements IAlgorithm<Calendar> {

	private static DateAlgorithm instance = new DateAlgorithm();
	private DateAlgorithm() {
	}

	public static DateAlgorithm getInstance(){
		return instance;
	}
	
	private Random rand = new Random();
	
	@Override
	public Calendar encrypt(Calendar value, AlgorithmBean algorithmBean) {
		// The long is narrowed to int before the remainder is taken, so the shift's size is below
		// 1000 days.
		int shifNum = (int) algorithmBean.getShiftNum()  % 1000;
		if(value.get(Calendar.YEAR) < 1970) {
			value.add(Calendar.DAY_OF_MONTH, shifNum * -1); 
			return value;
		} 
		
		value.add(Calendar.DAY_OF_MONTH, shifNum * -1);		
		int i = value.get(Calendar.YEAR);
		if(i < 1971) {
			// The net effect on this path is +shift. For example, with shift 10, 1970-06-01 goes
			// back to 1970-05-22 and then forward to 1970-06-11.
			value.add(Calendar.DAY_OF_MONTH, shifNum * 2);
		} else {
			// 结果与上面校正后的日期(1970-01-01+shifNum ~ 1971-01-01+2*shifNum)重合时, 移到1970-01-01前后未用的日期
			value.add(Calendar.DAY_OF_MONTH, shifNum * -1);
			boolean corrected = value.get(Calendar.YEAR) >= 1970;
			value.add(Calendar.DAY_OF_MONTH, shifNum * -1);
			// With shift 10, 1971-01-15 reaches 1970-12-16 after three subtractions, and min(0, 10
			// - 365) = -355 then puts it at 1969-12-26. By contrast, 2000-01-01 nets -10 and
			// becomes 1999-12-22.
			value.add(Calendar.DAY_OF_MONTH, corrected && value.get(Calendar.YEAR) < 1971 ? Math.min(0, shifNum - 365) : shifNum * 2);
		}
		
		return value;
	}

	@Override
	public Calendar decrypt(Calendar value, AlgorithmBean algorithmBean) {
		int shifNum = (int) algorithmBean.getShiftNum()  % 1000;
		int year = value.get(Calendar.YEAR);
		if(year < 1970) {
			value.add(Calendar.DAY_OF_MONTH, shifNum * 1); 
			if(value.get(Calendar.YEAR) >= 1970) {// 1970-01-01前后: 加密时移来的日期
				// This undoes the remap above. For example, 1969-12-26 plus 10 is 1970-01-05, and
				// adding 10 + 365 gives back 1971-01-15.
				value.add(Calendar.DAY_OF_MONTH, shifNum + Math.max(365, shifNum));
			}
			return value;
		} 
		
		value.add(Calendar.DAY_OF_MONTH, shifNum * -1);
		int i = value.get(Calendar.YEAR);
		if(i == 1970) {
			return value;
		} 
		if (i < 1971) {
			value.add(Calendar.DAY_OF_MONTH, year == 1970 ? shifNum * 4 + Math.max(0, 365 - shifNum) : shifNum * 2);
			return value;
		}
		
		value.add(Calendar.DAY_OF_MONTH, shifNum * -1);
		i = value.get(Calendar.YEAR);
		if(i < 1971) {
			value.add(Calendar.DAY_OF_MONTH, shifNum);
		} else {
			value.add(Calendar.DAY_OF_MONTH, shifNum * 3);
		}
		
		return value;
	}

	@Override
	public Calendar randomBulid(Calendar value, AlgorithmBean algorithmBean) {
		DateYearAlgorithm.getInstance().randomBulid(value, algorithmBean);
		DateMonthAlgorithm.getInstance().randomBulid(value, algorithmBean);
		DateDayAlgorithm.getInstance().randomBulid(value, algorithmBean);
		
		value.set(Calendar.HOUR_OF_DAY, rand.nextInt(24));
		value.set(Calendar.MINUTE, rand.nextInt(60));
		value.set(Calendar.SECOND, rand.nextInt(60));
		
		return value;
	}

}
