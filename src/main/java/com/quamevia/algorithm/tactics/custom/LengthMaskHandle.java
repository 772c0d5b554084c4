/*
 * Masks a value by position ranges listed in the tactics. Each TacticsLen gives a 1-based start
 * and an exclusive end. Gaps between ranges are copied as they are, each range goes through
 * ProcessAlgorithm with its own section bounds and replace character, and the text after the last
 * range is appended.
 */
package com.quamevia.algorithm.tactics.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.TacticsLen;

import java.util.List;

public class LengthMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -7798441826045190849L;
	private BasicTactics tactics;
	
	public LengthMaskHandle(AlgorithmBean algorithmBean, BasicTactics tactics){
		super(algorithmBean);
		this.tactics = tactics;
	}

	@Override
	public MaskResultBean handle(Object value) {
		String data = String.valueOf(value).trim();
		if (data.isEmpty()) {
			return new MaskResultBean(true, value);
		}
		StringBuilder result = new StringBuilder();
		List<TacticsLen> tacticsLens = tactics.getTacticsLens();
		int before = 0;
		int after = 0;
		int length = data.length();
		String substring = null;
		boolean hasLen = false;
		for (TacticsLen tacticsLen : tacticsLens) {
			int algorithmType = tacticsLen.getTacticsType();
			// Example: for "13812345678" and a range from 4 to 7, "138" is copied, "1234" is
			// processed and "5678" is appended after the loop.
			int start = tacticsLen.getStart() - 1;
			// No gap is copied when this start does not lie past the previous end.
			if(start>after) {
				result.append(data.substring(after, Math.min(start, length)));
			}
			before = start;
			after = tacticsLen.getEnd();
			// A range starting at or beyond the data length ends the loop, so later ranges are
			// skipped.
			if(before >= length) {
				break;
			}
			if(after > length) { //结束下标超出最大下标时, 默认到最大值;
				after = length;
			}
			substring = data.substring(before, after);
			algorithmBean.setEncryptValue(tacticsLen.getMinSection(), tacticsLen.getMaxSection());
			result.append(ProcessAlgorithm.getInstance().process(algorithmType, substring, tacticsLen.getReplaceChar(), algorithmBean));
			hasLen = true;
		}
		if(after < length) {
			result.append(data.substring(after));
		}
		if (!hasLen && maskHandle != null) {
			return new MaskResultBean(false, data);
		}
		return new MaskResultBean(true, result.toString());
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
