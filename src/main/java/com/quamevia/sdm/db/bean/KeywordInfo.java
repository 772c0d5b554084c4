/*
 * Describes a keyword rule with a value, a secret level, synonyms, a dimension list and a logic
 * type, and can chain to another KeywordInfo through logicData. Its identity is the text that
 * toString builds, so equals and hashCode follow exactly the fields that toString appends.
 */
package com.quamevia.sdm.db.bean;

import java.util.ArrayList;
import java.util.List;

public class KeywordInfo extends BasicBean {

	private static final long serialVersionUID = 2612707327184375549L;
	// 正则公式
	private String value;

	// 保密等级
	private String secretLevel;

	// 同义词关键字
	private String synonym;

	// 该目标拥有的属性
	private List<String> dimension = new ArrayList<>();

	public List<String> getDimension() {
		return dimension;
	}

	public void setDimension(List<String> dimension) {
		this.dimension = dimension;
	}

	/**
	 * 关键字逻辑
	 */
	private int logicType;

	public static final String LOGICTYPE = "logicType";

	/**
	 * 存在
	 */
	public static final int LOGIC_EXIST = 1;

	private KeywordInfo logicData;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSecretLevel() {
		return secretLevel;
	}

	public void setSecretLevel(String secretLevel) {
		this.secretLevel = secretLevel;
	}

	public String getSynonym() {
		return synonym;
	}

	public void setSynonym(String synonym) {
		this.synonym = synonym;
	}

	public int getLogicType() {
		return logicType;
	}

	public void setLogicType(int logicType) {
		this.logicType = logicType;
	}

	public KeywordInfo getLogicData() {
		return logicData;
	}

	public void setLogicData(KeywordInfo logicData) {
		this.logicData = logicData;
	}

	@Override
	public String toString() {
		// Appends value, logicType, secretLevel and synonym with no separators, then recurses into
		// logicData. Null strings print as "null", and dimension and inherited fields are left
		// out.
		StringBuffer sb = new StringBuffer();
		sb.append(value);
		sb.append(logicType);
		sb.append(secretLevel);
		sb.append(synonym);
		if (logicData != null) {
			sb.append(logicData.toString());
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		// Two keywords are equal when their toString texts match, so different dimension lists do
		// not make them unequal.
		return obj instanceof KeywordInfo && this.toString().equals(obj.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
