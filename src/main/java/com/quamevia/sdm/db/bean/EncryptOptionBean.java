/*
 * Carries the encryption settings of one task: key and IV, a key padded to 16 characters, a key
 * table, the task id and start time, a code string, option flags, and a writer for results. The
 * padded key is derived only from secretKey, in the two-argument constructor and in setSecretKey.
 */
package com.quamevia.sdm.db.bean;

import java.io.BufferedWriter;
import java.io.Serializable;

public class EncryptOptionBean implements Serializable {
	private static final long serialVersionUID = 5766577314101521731L;
	// 加密处理
	private String secretKey;
	// 加密处理，secretKey 右补空格至16位
	private String realSecretKey;
	// 加密处理
	private String secretIV;
	// 密钥表
	private char[][] keyTable;
	// 任务编号
	private String taskId;
	// 任务启动时间
	private String taskStartTime;

	private String govermentCode;
	// 敏感信息类别编码是否脱敏，true为脱敏，false为不脱敏
	private boolean identifiCode;
	// 脱敏结果
	private BufferedWriter bw;

	// 精准脱敏
	private boolean accurateMask;
	// trimLeftOrRightMask策略
	private boolean trimMask;

	public String getGovermentCode() {
		return govermentCode;
	}

	public void setGovermentCode(String govermentCode) {
		this.govermentCode = govermentCode;
	}

	public boolean isTrimMask() {
		return trimMask;
	}

	public void setTrimMask(boolean trimMask) {
		this.trimMask = trimMask;
	}

	public boolean isAccurateMask() {
		return accurateMask;
	}

	public void setAccurateMask(boolean accurateMask) {
		this.accurateMask = accurateMask;
	}

	public BufferedWriter getBw() {
		return bw;
	}

	public void setBw(BufferedWriter bw) {
		this.bw = bw;
	}

	/**
	 * Leaves realSecretKey null until setSecretKey is called.
	 */
	public EncryptOptionBean() {
		
	}

	/**
	 * Right-pads with %-16s: "abc" becomes "abc" followed by 13 spaces, a key of 16 or more
	 * characters is kept unchanged, and a null key becomes "null" padded to 16.
	 */
	public EncryptOptionBean(String secretKey, String secretIV) {
		this.secretKey = secretKey;
		this.secretIV = secretIV;
		this.realSecretKey = String.format("%-16s", secretKey);
	}

	public boolean isIdentifiCode() {
		return identifiCode;
	}

	public void setIdentifiCode(boolean identifiCode) {
		this.identifiCode = identifiCode;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskStartTime() {
		return taskStartTime;
	}

	public void setTaskStartTime(String taskStartTime) {
		this.taskStartTime = taskStartTime;
	}

	public char[][] getKeyTable() {
		return keyTable;
	}

	public void setKeyTable(char[][] keyTable) {
		this.keyTable = keyTable;
	}

	public String getRealSecretKey() {
		return realSecretKey;
	}

	// realSecretKey 只由 secretKey 派生，此处不做赋值
	public void setRealSecretKey(String realSecretKey) {
		
	}

	public String getSecretKey() {
		return secretKey;
	}

	/**
	 * Recomputes realSecretKey the same way, so the key and the padded key never drift apart
	 * through this setter.
	 */
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
		this.realSecretKey = String.format("%-16s", secretKey);
	}

	public String getSecretIV() {
		return secretIV;
	}

	public void setSecretIV(String secretIV) {
		this.secretIV = secretIV;
	}

}
