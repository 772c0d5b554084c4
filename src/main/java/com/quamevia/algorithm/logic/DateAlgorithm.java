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
		int shifNum = (int) algorithmBean.getShiftNum()  % 1000;
		if(value.get(Calendar.YEAR) < 1970) {
			value.add(Calendar.DAY_OF_MONTH, shifNum * -1); 
			return value;
		} 
		
		value.add(Calendar.DAY_OF_MONTH, shifNum * -1);		
		int i = value.get(Calendar.YEAR);
		if(i < 1971) {
			value.add(Calendar.DAY_OF_MONTH, shifNum * 2);
		}
		
		return value;
	}

	@Override
	public Calendar decrypt(Calendar value, AlgorithmBean algorithmBean) {
		int shifNum = (int) algorithmBean.getShiftNum()  % 1000;
		if(value.get(Calendar.YEAR) < 1970) {
			value.add(Calendar.DAY_OF_MONTH, shifNum * 1); 
			return value;
		} 
		
		value.add(Calendar.DAY_OF_MONTH, shifNum * -1);
		int i = value.get(Calendar.YEAR);
		if(i == 1970) {
			return value;
		} 
		if (i < 1971) {
			value.add(Calendar.DAY_OF_MONTH, shifNum * 2);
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
		
		value.set(Calendar.HOUR_OF_DAY, rand.nextInt(12));
		value.set(Calendar.MINUTE, rand.nextInt(60));
		value.set(Calendar.SECOND, rand.nextInt(60));
		
		return value;
	}

}
