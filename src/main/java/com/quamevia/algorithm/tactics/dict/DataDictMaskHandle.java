/*
 * Masks the dictionary entries found in a value by sending each entry, not the whole value, to a
 * child handle, and restores by reversing those masked forms. Two maps share the work. handleValue
 * caches each entry's masked form as entries are first seen. reHandleValue maps masked forms back
 * to entries and is filled in one pass over the whole dictionary the first time restoring runs.
 */
package com.quamevia.algorithm.tactics.dict;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.resource.DataDict;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.IMaskHandle;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: 数据字典脱敏策略,目前包括成员为,启用该策略的字段路径@;是否包含，包含即为如对“哈哈哈哈哈”这个数据，如果字典中包括“哈哈”这个数据，则该数据被抓取并观察到数据在文本中的位置进行替换
 * 不包含即为需要完全匹配字典里面的数据才能脱敏。下面包括的是脱敏的策略。
 */
public class DataDictMaskHandle extends AMaskHandle {
	
	private static final long serialVersionUID = 7280089295004889337L;
	
	private String path;//配置的数据字典路径
	
	private boolean contains;//是否包含

	private IMaskHandle handle;//子策略
	
	private  Map<String,String> handleValue;//脱敏后的数据
	
	private  Map<String,String> reHandleValue;//还原标识的数据
	
	public DataDictMaskHandle(String path, boolean contains,IMaskHandle handle,AlgorithmBean algorithmBean) {
		
		super(algorithmBean);
		this.handleValue = new ConcurrentHashMap<>();
		this.reHandleValue = new ConcurrentHashMap<>();
		
		this.path = path;
		this.handle = handle;
		this.contains = contains;
	}
	
	
	@Override
	public MaskResultBean handle(Object data) {
		
		String dataString = String.valueOf(data).trim();
		if(dataString.isEmpty()) {
			return new MaskResultBean(true,data);
		}
		
		List<String> list = DataDict.get(path);
		// Exact mode replaces the whole trimmed value. Contains mode replaces each entry found in
		// it, and checks later entries against the text already rewritten: if entry "ab" masks to
		// "Q", then "xaby" becomes "xQy".
		if(!contains) {
			if(list.contains(dataString)) {
				String handleValue = getHandleValue(dataString);
				// If the child fails for an entry, the whole trimmed value is reported unchanged
				// and unsuccessful, even when earlier entries were already replaced.
				if(handleValue==null) {
					return new MaskResultBean(false,String.valueOf(data).trim());
				}
				dataString = handleValue;
			}
		}else {
			for(String dict:list) {
				if(dataString.indexOf(dict)!=-1) {
					String handleValue = getHandleValue(dict);
					if(handleValue==null) {
						return new MaskResultBean(false,String.valueOf(data).trim());
					}
					dataString = dataString.replace(dict, handleValue);
				}
			}
		}
		return new MaskResultBean(true,dataString);
	}
	
	private String getHandleValue(String dict) {
		String hv = handleValue.get(dict);
		if(null==hv) {
			// Only successful results are cached, so a failing entry is tried again through the
			// child on each call.
			MaskResultBean result = handle.linkedHandle(dict);
			if(result.isSuccess()) {
				hv = result.getValue().toString();
				handleValue.put(dict, hv);
			}
		}
		return hv;
	}

	
	@Override
	public MaskResultBean reHandle(Object data) {
		
		String dataString = String.valueOf(data).trim();
		if(dataString.isEmpty()) {
			return new MaskResultBean(true,data);
		}
		initReHandleValue();//初始化还原相关值,并保存在map中提高效率
		Set<String> keySet = reHandleValue.keySet();
		for(String key:keySet) {
			dataString = dataString.replace(key,reHandleValue.get(key));
		}
		// Success means the text changed, so a value with no masked form inside it is reported as
		// a failure.
		return new MaskResultBean(!String.valueOf(data).trim().equals(dataString),dataString);
	}

	/**
	 * @Description: 以脱敏的数据为key，原数据为value，存入map中，空间换时间 
	 */
	private void initReHandleValue() {
		// The map is built only while it is empty. If no entry masks successfully, it stays empty
		// and the scan repeats on the next restore. When two entries share a masked form, the
		// later entry is kept.
		if(reHandleValue.isEmpty()) {
			List<String> list = DataDict.get(path);
			for(String dict:list) {
				MaskResultBean result = handle.linkedHandle(dict);
				if(result.isSuccess()) {
					String hv = result.getValue().toString();
					reHandleValue.put(hv, dict);
				}
			}
		}

		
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
