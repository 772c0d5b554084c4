/*
 * Ties one Source and one GovernmentBean to a set of masked data strings, so each string appears
 * once. All three fields are null after the no-argument constructor.
 */
package com.quamevia.sdm.db.bean;

import java.util.Set;

public class OriginData {

	private Source source;

	private GovernmentBean government;

	private Set<String> maskedDatas;

	public OriginData() {
		super();
	}

	public OriginData(Source source, GovernmentBean government, Set<String> maskedDatas) {
		super();
		this.source = source;
		this.government = government;
		this.maskedDatas = maskedDatas;
	}

	public GovernmentBean getGovernment() {
		return government;
	}

	public void setGovernment(GovernmentBean government) {
		this.government = government;
	}

	public Set<String> getMaskedDatas() {
		return maskedDatas;
	}

	public void setMaskedDatas(Set<String> maskedDatas) {
		this.maskedDatas = maskedDatas;
	}

	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

}
