/*
 * Masks every substring of a value that matches the strategy's configured regular expression and
 * copies the text between matches unchanged. support reports whether the trimmed value holds at
 * least one match. handle walks the untrimmed value, sends each match through ProcessAlgorithm
 * with the strategy's type, replacement character and section bounds, and rebuilds the string. The
 * pattern is compiled again on every call to either method.
 */
package com.quamevia.algorithm.tactics.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.TacticsRegInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 按策略配置的正则匹配数据中的片段,逐一脱敏,其余文本保持不变
 */
public class RegMaskHandle extends AMaskHandle{

	private static final long serialVersionUID = -2786617517715389941L;
	
	private BasicTactics tactics;
	
	public RegMaskHandle(AlgorithmBean algorithmBean,BasicTactics tactics) {
		
		super(algorithmBean);
		this.tactics = tactics;
		
	}
	
	@Override
	public MaskResultBean handle(Object data) {
		
		String dataString = String.valueOf(data);
		if(dataString.isEmpty()) {
			return new MaskResultBean(true,data);
		}
		
		TacticsRegInfo tacticsRegInfo = tactics.getTacticsRegInfo();
		Pattern pattern = Pattern.compile(tacticsRegInfo.getRegString());
		Matcher matcher = pattern.matcher(dataString);
		int tacticsType = tacticsRegInfo.getTacticsType();
		
		int start = 0;
		StringBuilder sb = new StringBuilder();
		boolean success  =false;
		while(matcher.find()) {
			String group = matcher.group();
			// The section bounds are written into the shared algorithm bean before each match is
			// processed, so process reads them from the bean.
			algorithmBean.setEncryptValue(tacticsRegInfo.getMinSection(), tacticsRegInfo.getMaxSection());
			String process = ProcessAlgorithm.getInstance().process(tacticsType, group, tacticsRegInfo.getReplaceChar(), algorithmBean);
			int matchStart = matcher.start();
			// Example with pattern \d+ on "ab12cd34": the first match at 2 appends "ab" and the
			// masked "12", then start becomes 4. The second appends "cd" and its masked form and
			// leaves start at 8, the full length, so nothing is copied after the loop.
			if(matchStart>start) {
				sb.append(dataString.substring(start, matchStart));
			}
			sb.append(process);
			start = matchStart+group.length();
			success = true;
		}
		if(start<dataString.length()) {
			sb.append(dataString.substring(start));
		}
		// With no match, the unchanged text counts as a failure only when the inherited maskHandle
		// is set; otherwise the copied text comes back as success.
		if(!success && maskHandle!=null) {
			return new MaskResultBean(false, dataString);
		}
		return new MaskResultBean(true, sb.toString());
	}

	@Override
	public MaskResultBean reHandle(Object data) {
		return null;
	}

	@Override
	public boolean support(Object data) {
		
		String dataString = String.valueOf(data).trim();
		if(dataString.isEmpty()) {
			return false;
		}
		
		TacticsRegInfo tacticsRegInfo = tactics.getTacticsRegInfo();
		Pattern pattern = Pattern.compile(tacticsRegInfo.getRegString());
		Matcher matcher = pattern.matcher(dataString);
		
		return matcher.find();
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
