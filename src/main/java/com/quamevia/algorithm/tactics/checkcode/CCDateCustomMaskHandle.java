/*
 * Embeds a check code into a date or time after the parent's custom date masking. handle and bulid
 * pass the parent's successful value to bulidCheckCode(Object), which accepts java.sql.Date,
 * java.sql.Timestamp, java.util.Date or a date string and returns the same kind of value.
 * checkCode writes the code into the finest nonzero field, trying millisecond, second, minute,
 * hour of day and then day of month, and each field has its own algorithm fed with the epoch
 * milliseconds. validateCheckCode parses a string, picks the field the same way, then recomputes
 * and compares; reHandle returns null.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeDateDayAlgorithm;
import com.quamevia.algorithm.logic.checkcode.CheckCodeDateHourAlgorithm;
import com.quamevia.algorithm.logic.checkcode.CheckCodeDateMinuteSecondAlgorithm;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm3;
import com.quamevia.algorithm.tactics.system.custom.DateCustomMaskHandle;
import com.quamevia.ui.date.DateFormatter;
import com.quamevia.ui.util.BtxaUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 日期格式自定义校验策略处理类
 *
 */
public class CCDateCustomMaskHandle extends DateCustomMaskHandle implements ICheckCodeHandle {

	private static final long serialVersionUID = 3065981885670345308L;

	
	/**
	 * 日期校验策略构造方法
	 * @param algorithmBean
	 */
	public CCDateCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> customs){
		super(algorithmBean, customs);
	}


	@Override
	public MaskResultBean handle(Object data) {
		MaskResultBean rb = super.handle(data);
		if(rb.isSuccess()){
			rb.setValue(bulidCheckCode(rb.getValue()));
		}
		return rb;
	}


	/**
	 * 构建校验码
	 * @param data
	 * @return
	 */
	public Object bulidCheckCode(Object data){
		Calendar calendar = Calendar.getInstance();
		// Both java.sql subclasses are tested before java.util.Date so that each comes back as its
		// own type. A Timestamp is rebuilt from milliseconds, so nanoseconds below one millisecond
		// are not carried over.
		if(data instanceof java.sql.Date){
			calendar.setTime((java.util.Date)data);
			checkCode(calendar);
			return new java.sql.Date(calendar.getTimeInMillis());
		} else if(data instanceof java.sql.Timestamp){
			calendar.setTime((java.util.Date)data);
			checkCode(calendar);
			return new java.sql.Timestamp(calendar.getTimeInMillis());
		} else if(data instanceof java.util.Date){
			calendar.setTime((java.util.Date)data);
			checkCode(calendar);
			return calendar.getTime();
		} 
		
		//如果传入的是字符型日期，则先转换日期类型，然后再处理
		//解析日期字符串
		try {
			// String.valueOf turns null into "null", which is not empty, so null is not returned
			// here. It goes on to parsing, where any exception returns the input unchanged.
			if(BtxaUtil.isEmptyString(String.valueOf(data))){
				return data;
			}
			String changed = String.valueOf(data).trim();
			// The same SimpleDateFormat both parses and formats, so the result keeps the input's
			// pattern. Time fields that the pattern omits parse as zero, so checkCode skips them.
			SimpleDateFormat sf = DateFormatter.getSimpleDateFormat(changed);
			
			//将日期数据设置到Calendar对象中
			calendar.setTime(sf.parse(changed));
			
			checkCode(calendar);
			//重新格式化返回
			return sf.format(calendar.getTime());
		} catch (Exception e) {
			return data;
		}
	}
	
	
	/**
	 * The chosen field is first set to 1 so that the input to encrypt does not depend on the
	 * field's old value, which lets validateCheckCode rebuild the same input. The returned code
	 * must parse as an int. For 10:25:00.000, millisecond and second are zero, so minute is set to
	 * 1, the epoch millis of 10:01:00.000 are encrypted, and minute takes the returned number.
	 */
	private void checkCode(Calendar calendar){
		if(calendar.get(Calendar.MILLISECOND) != 0){
			//毫秒数作为校验码数据
			calendar.set(Calendar.MILLISECOND, 1);
			String verifyCode = CheckCodeNumberAlgorithm3.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
			calendar.set(Calendar.MILLISECOND, Integer.valueOf(verifyCode));
		} else if(calendar.get(Calendar.SECOND) != 0) {
			calendar.set(Calendar.SECOND, 1);
			String verifyCode = CheckCodeDateMinuteSecondAlgorithm.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
			calendar.set(Calendar.SECOND, Integer.valueOf(verifyCode));
		} else if(calendar.get(Calendar.MINUTE) != 0) {
			calendar.set(Calendar.MINUTE, 1);
			String verifyCode = CheckCodeDateMinuteSecondAlgorithm.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
			calendar.set(Calendar.MINUTE, Integer.valueOf(verifyCode));
		} else if(calendar.get(Calendar.HOUR_OF_DAY) != 0) {
			calendar.set(Calendar.HOUR_OF_DAY, 1);
			String verifyCode = CheckCodeDateHourAlgorithm.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
			calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(verifyCode));
		} else if(calendar.get(Calendar.DATE) != 0) {
			calendar.set(Calendar.DATE, 1);
			String verifyCode = CheckCodeDateDayAlgorithm.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
			calendar.set(Calendar.DATE, Integer.valueOf(verifyCode));
		}
	}
	
	/**校验校验码*/
	public boolean validateCheckCode(String data){
		try {
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat sf = DateFormatter.getSimpleDateFormat(data);
			
			//将日期数据设置到Calendar对象中
			calendar.setTime(sf.parse(data));

			// The branches mirror checkCode. due keeps the field's stored value before that field
			// is reset to 1 and the code is recomputed.
			int due = 0;
			String verifyCode = "";
			if(calendar.get(Calendar.MILLISECOND) != 0){
				//毫秒数
				 due = calendar.get(Calendar.MILLISECOND);
				calendar.set(Calendar.MILLISECOND, 1);
				verifyCode = CheckCodeNumberAlgorithm3.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
				// Comparing the Integer with the int due unboxes it, so this is a numeric
				// comparison.
				return Integer.valueOf(verifyCode) == due;
			} else if(calendar.get(Calendar.SECOND) != 0) {
				due = calendar.get(Calendar.SECOND);
				calendar.set(Calendar.SECOND, 1);
				verifyCode = CheckCodeDateMinuteSecondAlgorithm.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
				return Integer.valueOf(verifyCode) == due;
			} else if(calendar.get(Calendar.MINUTE) != 0) {
				due = calendar.get(Calendar.MINUTE);
				calendar.set(Calendar.MINUTE, 1);
				verifyCode = CheckCodeDateMinuteSecondAlgorithm.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
				return Integer.valueOf(verifyCode) == due;
			} else if(calendar.get(Calendar.HOUR_OF_DAY) != 0) {
				due = calendar.get(Calendar.HOUR_OF_DAY);
				calendar.set(Calendar.HOUR_OF_DAY, 1);
				verifyCode = CheckCodeDateHourAlgorithm.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
				return Integer.valueOf(verifyCode) == due;
			} else if(calendar.get(Calendar.DATE) != 0) {
				due = calendar.get(Calendar.DATE);
				calendar.set(Calendar.DATE, 1);
				verifyCode = CheckCodeDateDayAlgorithm.getInstance().encrypt(String.valueOf(calendar.getTimeInMillis()), algorithmBean);
				return Integer.valueOf(verifyCode) == due;
			}
			return false;
		} catch (Exception e) {
			return false;
		} 
	}

	@Override
	public MaskResultBean reHandle(Object data) {
		return null;
	}


	/**
	 * This String overload returns null, and the date logic is in bulidCheckCode(Object).
	 */
	@Override
	public String bulidCheckCode(String data) {
		return null;
	}


	@Override
	public MaskResultBean bulid() {
		MaskResultBean rb = super.bulid();
		if(rb.isSuccess()){
			String invalue = String.valueOf(rb.getValue());
			if(BtxaUtil.isEmptyString(invalue) || BtxaUtil.isEmptyString(invalue.trim())){
				return rb;
			}
			// The blank check uses the text form, but the original object is passed on so that its
			// date type is kept.
			rb.setValue(bulidCheckCode(rb.getValue()));
		}
		return rb;
	}
}
