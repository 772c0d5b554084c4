/*
 * Leaves values untouched but flags a row whose value hits the dictionary at path, by setting
 * ignoreRowData on the returned result. handle repeats the same exact or contains test that
 * support uses, so its answer holds even when it is called without support first.
 */
package com.quamevia.algorithm.tactics.dict;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.resource.DataDict;
import com.quamevia.algorithm.tactics.system.AMaskHandle;

import java.util.List;

/**
 * @Description: 数据字典策略,目前包括成员为,启用该策略的字段路径@;是否包含，包含即为如对“哈哈哈哈哈”这个数据，如果字典中包括“哈哈”这个数据，则该数据被命中。
 * 不包含即为需要完全匹配字典里面的数据才能命中。命中的数据保持原值,并标记忽略该行数据。
 */
public class RedDataDictMaskHandle extends AMaskHandle {
	
	private static final long serialVersionUID = 7154579591632057089L;
	
	private String path;
	
	private boolean contains;
	

	public RedDataDictMaskHandle(String path, boolean contains,AlgorithmBean algorithmBean) {
		
		super(algorithmBean);
		this.path = path;
		this.contains = contains;
	}
	
	@Override
	public MaskResultBean handle(Object data) {
		
		String dataString = String.valueOf(data).trim();
		
		if(dataString.isEmpty()) {
			return new MaskResultBean(true,data);
		}
		
		List<String> list = DataDict.get(path);
		if(!contains) {
			if(list.contains(dataString)) {
				// A hit returns the original object, not the trimmed string, with the row flagged
				// to be ignored.
				MaskResultBean maskResultBean = new MaskResultBean(true,data);
				maskResultBean.setIgnoreRowData(true);
				return maskResultBean;
			}
		}else {
			for(String dict:list) {
				if(dataString.indexOf(dict)!=-1) {
					MaskResultBean maskResultBean = new MaskResultBean(true,data);
					maskResultBean.setIgnoreRowData(true);
					return maskResultBean;
				}
			}
		}
		// A miss is a failure only when the inherited maskHandle is set; otherwise the data passes
		// through as success.
		if(maskHandle!=null) {
			return new MaskResultBean(false, data);
		}
		return new MaskResultBean(true,data);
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
		List<String> list = DataDict.get(path);
		if(!contains) {
			return list.contains(dataString);
		}else {
			for(String dict:list) {
				if(dataString.indexOf(dict)!=-1) {
					return true;
				}
			}
			return false;
		}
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
