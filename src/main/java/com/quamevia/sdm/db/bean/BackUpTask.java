/*
 * Stores the backup schedule settings: a recorded time string, an interval and how many backups to
 * keep. It also renders them as a log line.
 */
package com.quamevia.sdm.db.bean;

public class BackUpTask extends AbstractBean{

	private static final long serialVersionUID = 950257144675665255L;

	/**
	 * Public, not final, and also replaceable through setTABLE_NAME. Any reassignment affects
	 * every instance.
	 */
	public static String TABLE_NAME = "backup_task";//表名

	private String time;//记录的时间

	private int period;//间隔

	private int backUpNum;//保留个数

	public BackUpTask() {

	}

	public int getBackUpNum() {
		return backUpNum;
	}

	public void setBackUpNum(int backUpNum) {
		this.backUpNum = backUpNum;
	}

	public static String getTABLE_NAME() {
		return TABLE_NAME;
	}

	/**
	 * Static, so the change applies process-wide and not per task.
	 */
	public static void setTABLE_NAME(String tABLE_NAME) {
		TABLE_NAME = tABLE_NAME;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String recordTime) {
		this.time = recordTime;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	@Override
	public String toLogString() {
		String str = "[备份任务信息：%s, %s, %s, %s";
		// Renders time, period, backUpNum and add time in that order. Unset ints print as 0.
		String result = String.format(str, time, period, backUpNum, getAddTime());
		result += " ]";
		return result;
	}


}
