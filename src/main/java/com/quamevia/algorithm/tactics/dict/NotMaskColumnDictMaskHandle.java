/*
 * Marks values listed in the dictionary at path as exempt. support matches them, and handle
 * returns any data unchanged and successful without checking it.
 */
package com.quamevia.algorithm.tactics.dict;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.resource.DataDict;
import com.quamevia.algorithm.tactics.system.AMaskHandle;

import java.util.List;

/**
 * @Description: 数据字典不脱敏策略,目前包括成员为,启用该策略的字段路径@;是否包含，包含即为如对“哈哈哈哈哈”这个数据，如果字典中包括“哈哈”这个数据，则该数据在脱敏策略中判定下不进行脱敏处理.
 * 不包含即为需要完全匹配字典里面的数据才能不脱敏。
 */
public class NotMaskColumnDictMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 5331553022338877364L;

	private String path;
	
	private Boolean contains;
	
	public NotMaskColumnDictMaskHandle(String path, boolean contains,AlgorithmBean algorithmBean) {
		
		super(algorithmBean);
		this.path = path;
		this.contains = contains;
	}
	
	@Override
	public MaskResultBean handle(Object data) {
		
		// No trimming or dictionary check happens here; the value passed in is returned as it is.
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
		// contains is a boxed Boolean and is unboxed here. The trimmed value must match an entry
		// exactly, or in contains mode any entry occurring inside it is enough.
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
