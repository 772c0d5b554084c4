/*
 * Holds the settings for one masking job as a serializable bean: an id and a name, the source,
 * tactics and target beans, the encryption options, a start time, a package-transfer flag and an
 * error-row table name. Callers fill it through a constructor or the setters and read it back
 * through the getters. No method checks or copies a value, so each field holds exactly the
 * reference or number that was last passed in.
 */
package com.quamevia.sdm.transfer.bean;

import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.Source;
import com.quamevia.sdm.db.bean.Tactics;
import com.quamevia.sdm.db.bean.Target;

import java.io.Serializable;

public class ParamsMasking implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 2626942299724081686L;

	private String id;
	private String maskName;
	private Source source;
	private Tactics tactics;
	private Target target;
	/**
	 * A primitive long, so it reads 0 until a constructor or setStartTime gives it a value.
	 */
	private long startTime;
	private EncryptOptionBean encryptOptionBean;
	/**
	 * Defaults to false. It is set only through setPackageTransfer, because neither constructor
	 * takes it.
	 */
	private boolean packageTransfer;
	/**
	 * Stays null unless setErrorRowTableName is called, because neither constructor sets it.
	 */
	private String errorRowTableName;

	public ParamsMasking() {
	}

	public ParamsMasking(String id, String maskName, Source source, Tactics tactics, Target target,
			EncryptOptionBean encryptOptionBean, long startTime) {
		super();
		this.id = id;
		this.maskName = maskName;
		this.source = source;
		this.tactics = tactics;
		this.target = target;
		this.encryptOptionBean = encryptOptionBean;
		this.startTime = startTime;
	}

	/**
	 * Same as the seven-argument constructor but without a start time, so startTime stays 0 until
	 * setStartTime is called.
	 */
	public ParamsMasking(String id, String maskName, Source source, Tactics tactics, Target target,
			EncryptOptionBean encryptOptionBean) {
		super();
		this.id = id;
		this.maskName = maskName;
		this.source = source;
		this.tactics = tactics;
		this.target = target;
		this.encryptOptionBean = encryptOptionBean;
	}

	public String getErrorRowTableName() {
		return errorRowTableName;
	}

	public void setErrorRowTableName(String errorRowTableName) {
		this.errorRowTableName = errorRowTableName;
	}

	public boolean isPackageTransfer() {
		return packageTransfer;
	}

	public void setPackageTransfer(boolean packageTransfer) {
		this.packageTransfer = packageTransfer;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public Tactics getTactics() {
		return tactics;
	}

	public void setTactics(Tactics tactics) {
		this.tactics = tactics;
	}

	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public Target getTarget() {
		return target;
	}

	public void setTarget(Target target) {
		this.target = target;
	}

	public String getMaskName() {
		return maskName;
	}

	public void setMaskName(String maskName) {
		this.maskName = maskName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public EncryptOptionBean getEncryptOptionBean() {
		return encryptOptionBean;
	}

	public void setEncryptOptionBean(EncryptOptionBean encryptOptionBean) {
		this.encryptOptionBean = encryptOptionBean;
	}

}
