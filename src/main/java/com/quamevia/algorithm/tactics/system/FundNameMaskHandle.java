/*
 * Masks fund names by replacing characters with ReplaceAlgorithm's default replacement text,
 * keeping a little of the start and end. support accepts only three or more Chinese characters
 * ending in one of the listed suffixes. handle masks any non-blank text without that check. bulid
 * joins random Chinese characters with a part from FundNameEndAlgorithm.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.FundNameEndAlgorithm;
import com.quamevia.algorithm.logic.ReplaceAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 
 * @ClassName:   FundNameMaskHandle
 * @Description: (基金名称处理器) 
 */
public class FundNameMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -4115353623565446780L;

	private int type = 30;
	
	private static final Pattern reg = Pattern.compile("^[\u4e00-\u9fa5]{3,}(基金|项目|专项|计划|资助|验室|专款|金目|中心)$");
	
	public FundNameMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		
		int len = dataString.length();
		ReplaceAlgorithm instance = ReplaceAlgorithm.getInstance();
		//仅1位，直接替换
		if (dataString.length() == 1) {
			return new MaskResultBean(true, instance.createDefaultReplaceStr(1), type);
		}
		String result;
		// For up to four characters, the first two are swapped for createDefaultReplaceStr(2), so
		// "ABCD" keeps "CD". Longer names keep the first character and the last two, so for
		// "ABCDEF" the len - 3 = 3 middle characters are replaced.
		if (len <= 4) {
			result = instance.createDefaultReplaceStr(2) + dataString.substring(2);
		} else {
			result = dataString.substring(0, 1) + instance.createDefaultReplaceStr(len - 3) + dataString.substring(len - 2);
		}
		return new MaskResultBean(true, result, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		return null;
	}

	@Override
	public boolean support(Object value) {
		return validate(String.valueOf(value).trim());
	}

	private boolean validate(String datasString) {
		// find on a pattern anchored with ^ and $ still has to cover the whole string.
		return reg.matcher(datasString).find();
	}

	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(NumberCharRandomBulidUtil.getInstance().chineseBulid(4, 6));
		fina.append(FundNameEndAlgorithm.getInstance().randomBulid(null, algorithmBean));
		return new MaskResultBean(true, fina.toString(), type);
	}
	
}
