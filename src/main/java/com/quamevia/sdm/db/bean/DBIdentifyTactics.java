/*
 * Holds a list of keyword entries used for identification, null until set.
 */
package com.quamevia.sdm.db.bean;

import java.util.List;

public class DBIdentifyTactics {
	
	private List<KeywordInfo> KeywordInfos;

	/**
	 * Because of the accessor names, bean-based mapping sees this property as keywords, not
	 * KeywordInfos.
	 */
	public List<KeywordInfo> getKeywords() {
		return KeywordInfos;
	}

	public void setKeywords(List<KeywordInfo> KeywordInfos) {
		this.KeywordInfos = KeywordInfos;
	}

}
