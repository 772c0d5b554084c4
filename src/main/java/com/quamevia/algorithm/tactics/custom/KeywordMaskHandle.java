/*
 * Masks configured keywords inside a value. support says whether the trimmed value contains any
 * keyword from the tactics list. handle goes through that list in order and, for each keyword
 * present, sets its section bounds on the shared algorithmBean, gets a replacement from
 * ProcessAlgorithm and substitutes it for every occurrence.
 */
package com.quamevia.algorithm.tactics.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.MaskingKeywordInfo;

import java.util.List;

public class KeywordMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 6381972063485433924L;
	private BasicTactics tactics;
	
	public KeywordMaskHandle(AlgorithmBean algorithmBean, BasicTactics tactics){
		super(algorithmBean);
		this.tactics = tactics;
	}

	@Override
	public boolean support(Object value) {
		String data = String.valueOf(value).trim();
		if (data.isEmpty()) {
			return false;
		}
		List<MaskingKeywordInfo> maskingKeywordInfo = tactics.getMaskingKeywordInfo();
		for (MaskingKeywordInfo kw : maskingKeywordInfo) {
			final String word = kw.getWord();
			if (data.indexOf(word) != -1) {
				return true;
			}
		}
		return false;
	}

	@Override
	public MaskResultBean handle(Object value) {
		// Unlike support, the value is not trimmed here, so surrounding spaces are kept in the
		// result.
		String data = String.valueOf(value);
		if (data.isEmpty()) {
			return new MaskResultBean(true, value);
		}
		List<MaskingKeywordInfo> maskingKeywordInfo = tactics.getMaskingKeywordInfo();
		boolean hasWord = false;
		for (MaskingKeywordInfo kw : maskingKeywordInfo) {
			final String word = kw.getWord();
			if (data.indexOf(word) != -1) {
				algorithmBean.setEncryptValue(kw.getMinSection(), kw.getMaxSection());
				String result = ProcessAlgorithm.getInstance().process(kw.getTacticsType(), word, kw.getReplaceChar(), algorithmBean);
				// Keywords are applied in list order, so each later keyword is searched for in
				// text already rewritten by earlier ones.
				data = data.replace(word, result);
				hasWord = true;
			}
		}
		// With no keyword found and a chained maskHandle, failure is reported; otherwise the text
		// counts as success.
		if (!hasWord && maskHandle != null) {
			return new MaskResultBean(false, data);
		}
		return new MaskResultBean(true, data);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		return null;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		return null;
	}

}
