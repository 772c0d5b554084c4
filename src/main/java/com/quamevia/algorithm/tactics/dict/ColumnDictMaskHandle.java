/*
 * Selects values through the dictionary at path and hands the actual masking, restoring and
 * building to the child handle through its linked methods.
 */
package com.quamevia.algorithm.tactics.dict;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.resource.DataDict;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.IMaskHandle;

import java.util.List;

/**
 * @Description: 靶数据脱敏子类,具体表现为脱敏时使用子配置进行脱敏,还原时也是调用联动子配置进行还原
 */
public class ColumnDictMaskHandle extends AMaskHandle {
	
	private static final long serialVersionUID = -1159262180663322281L;
	
	private String path;
	
	private boolean contains;

	private IMaskHandle handle;
	
	public ColumnDictMaskHandle(String path, boolean contains,IMaskHandle handle,AlgorithmBean algorithmBean) {
		
		super(algorithmBean);
		this.path = path;
		this.handle = handle;
		this.contains = contains;
	}
	
	@Override
	public MaskResultBean handle(Object data) {
		String dataString = String.valueOf(data).trim();
		// Blank input comes back as the original, untrimmed object without reaching the child
		// handle.
		if(dataString.isEmpty()) {
			return new MaskResultBean(true,data);
		}
		return handle.linkedHandle(data);
	}

	@Override
	public MaskResultBean reHandle(Object data) {
		// Restoring has no blank check and always forwards to the child.
		return handle.reLinkedHandle(data);
	}

	@Override
	public boolean support(Object data) {
		
		String dataString = String.valueOf(data).trim();
		if(dataString.isEmpty()) {
			return false;
		}
		List<String> list = DataDict.get(path);
		// Without contains, the trimmed value must equal an entry. With it, any entry that occurs
		// as a substring is enough: entry "ab" selects "xaby".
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
		return handle.linkedBulid();
	}

}
