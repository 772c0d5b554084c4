/*
 * Holds one dynamic-table setup stored in "ddm": a name, its source and tactics, an approval
 * request, per-user tactics, a modification time, and a status that is STATUS_NOTSTART or
 * STATUS_PROCESSING. The string constants are property keys, and the dotted ones reach into the
 * source's database.
 */
package com.quamevia.sdm.db.bean;

import java.util.ArrayList;
import java.util.List;

public class Ddm extends AbstractBean {
	private static final long serialVersionUID = -7332852724501126405L;
	
	public static String TABLE_NAME = "ddm";
	public static String SOURCE = "source";
	public static String SOURCE_DATABASE_DATABASENAME = "source.database.dataBaseName";//数据库名
	public static String SOURCE_DATABASE_IP = "source.database.ip";//数据库ip
	public static final String SOURCE_DATABASE_TYPE = "source.database.dataBaseType";//数据库类型
	public static final String SOURCE_DATABASE_PORT = "source.database.port";//数据库端口
	
	public static final String NAME = "name";
	
	public static String APPROVAL = "approval";
	public static String STATUS = "status";
	public static String MODIFYTIME = "modifyTime";
	
	public static final int STATUS_NOTSTART	= 0;			// 动态表未启动
	public static final int STATUS_PROCESSING = 1;			// 动态表已启动
	
	private String name;//名称
	private Source source;
	private Tactics tactics;
	/**
	 * Defaults to 0, which is STATUS_NOTSTART, so a new Ddm reads as not started.
	 */
	private int status;
	/**
	 * Both start non-null, as an empty Apply and an empty list, so readers need no null check
	 * unless a setter is passed null.
	 */
	private Apply approval = new Apply();
	private List<TacticsUser> tacticsUsers = new ArrayList<TacticsUser>();
	private String modifyTime;
	
	public Ddm() {

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public String getModifyTime() {
		return modifyTime;
	}
	
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}


	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public Tactics getTactics() {
		return tactics;
	}

	public void setTactics(Tactics tactics) {
		this.tactics = tactics;
	}

	public Apply getApproval() {
		return approval;
	}

	public void setApproval(Apply approval) {
		this.approval = approval;
	}

	public List<TacticsUser> getTacticsUsers() {
		return tacticsUsers;
	}

	public void setTacticsUsers(List<TacticsUser> tacticsUsers) {
		this.tacticsUsers = tacticsUsers;
	}

	@Override
	public String toLogString() {
		// Returns an empty string, so log entries get no detail for this bean.
		return "";
	}
	
}
