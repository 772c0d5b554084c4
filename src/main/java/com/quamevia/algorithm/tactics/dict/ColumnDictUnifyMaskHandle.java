/*
 * Replaces any value selected by the dictionary at path with one configured value. Restoring is
 * not supported and returns null.
 */
package com.quamevia.algorithm.tactics.dict;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.resource.DataDict;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.util.AlgorithmUtil;

import java.util.List;

/**
 * 命中字典的数据统一替换为配置的值
 */
public class ColumnDictUnifyMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -465002559423655097L;

	private String replaceValue;
	
	private String path;
	
	private boolean contains;
	
	public ColumnDictUnifyMaskHandle(String path, boolean contains,String replaceValue, AlgorithmBean algorithmBean) {
		
		super(algorithmBean);
		this.path = path;
		this.replaceValue = replaceValue;
		this.contains = contains;
	}
	
	@Override
	public MaskResultBean handle(Object data) {
		
		String dataString = String.valueOf(data).trim();
		// Blank input keeps its original object and is not replaced.
		if(dataString.isEmpty()) {
			return new MaskResultBean(true, data);
		}
		 
		// The result, including how replaceValue is fitted to the type of data, comes from
		// AlgorithmUtil.typeChange. handle does not check the dictionary again, so support decides
		// whether this handle applies.
		return AlgorithmUtil.typeChange(data, replaceValue, 0);
		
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
		// The trimmed value must match an entry exactly unless contains is set; then any entry
		// that occurs inside it selects the value.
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
