/*
 * Holds one government record: name, code, comment, a display flag, an MMTA registration flag, a
 * key string and a char matrix, plus string constants that match the field names. Equality and
 * hashing use only the id, name and realSecretKey, and a null id counts the same as an empty one,
 * so sets and map keys stay consistent.
 */
package com.quamevia.sdm.db.bean;

import java.util.Objects;

/**
 * 政府机关
 * 
 * 
 */
public class GovernmentBean extends AbstractBean {

	private static final long serialVersionUID = 6015134793981901662L;

	/**
	 * 表名
	 */
	public static String TABLE_NAME = "government";

	/**
	 * 标识码
	 */
	public static String IDENTIFICODE = "identifiCode";

	/**
	 * 政府显示
	 */
	private boolean display = true;

	/**
	 * 政府编码
	 */
	private String governmentCode;

	/**
	 * 机构密钥
	 */
	private String realSecretKey;

	/**
	 * 备注
	 */
	private String comment;
	/**
	 * 备注
	 */
	public final static String COMMENT = "comment";

	/**
	 * 政府名称
	 */
	private String name;

	public final static String NAME = "name";

	/**
	 * 是否注册MMTA
	 */
	private boolean identifiCode;

	/**
	 * 秘钥矩阵
	 */
	private char[][] keytable;

	/**
	 * 政府编码
	 */
	public static final String GOVERNMENTCODE = "governmentCode";

	/**
	 * 显示
	 */
	public static final String DISPLAY = "display";

	/**
	 * display starts as true, so a new bean is shown until setDisplay(false) is called.
	 */
	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public String getGovernmentCode() {
		return governmentCode;
	}

	public void setGovernmentCode(String governmentCode) {
		this.governmentCode = governmentCode;
	}

	public String getRealSecretKey() {
		return realSecretKey;
	}

	public void setRealSecretKey(String realSecretKey) {
		this.realSecretKey = realSecretKey;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isIdentifiCode() {
		return identifiCode;
	}

	public void setIdentifiCode(boolean identifiCode) {
		this.identifiCode = identifiCode;
	}

	/**
	 * Returns the stored array itself, not a copy, and setKeytable stores the caller's array the
	 * same way, so edits on either side show in the bean.
	 */
	public char[][] getKeytable() {
		return keytable;
	}

	public void setKeytable(char[][] keytable) {
		this.keytable = keytable;
	}

	@Override
	public String toLogString() {
		// A true identifiCode prints 已 and a false one prints 未 before 启动, which gives the two log
		// forms.
		return String.format("[目标单位, 名称：%s, %s启动数据追踪功能(MMTA)]", name, identifiCode ? "已" : "未");
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GovernmentBean)) {
			return false;
		}
		GovernmentBean other = (GovernmentBean) obj;
		String id = getId();
		String otherId = other.getId();
		// Null ids become empty strings on both sides, so a bean with a null id equals one with an
		// empty id when name and realSecretKey also match; display, comment, governmentCode and
		// keytable play no part.
		if (id == null) {
			id = "";
		}
		if (otherId == null) {
			otherId = "";
		}
		if (id.equals(otherId) && Objects.equals(getName(), other.getName()) && Objects.equals(getRealSecretKey(), other.getRealSecretKey())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Maps a null id to an empty string just as equals does, so beans that compare equal also
		// hash alike.
		return Objects.hash(getId() == null ? "" : getId(), getName(), getRealSecretKey());
	}

}
