/*
 * Swaps dictionary entries found in a value for values drawn at random from a second dictionary at
 * targetPath. Each choice is kept in handleValue, so an entry gets the same substitute for the
 * life of this instance. Selection follows the same exact or contains rules as support. Restoring
 * is not supported and returns null.
 */
package com.quamevia.algorithm.tactics.dict;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.resource.DataDict;
import com.quamevia.algorithm.tactics.system.AMaskHandle;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 命中字典的数据替换为目标字典中随机选取的值,同一字典项始终使用同一替换值
 */
public class DataDictReplaceMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -1687587211241632084L;

	private String path;
	
	private String targetPath;
	
	private boolean contains;

	private Map<String,String> handleValue;
	
	private Random rand;
	
	public DataDictReplaceMaskHandle(String path,String targetPath,boolean contains,AlgorithmBean algorithmBean) {
		
		super(algorithmBean);
		this.handleValue = new ConcurrentHashMap<>();
		this.rand = new Random();
		this.path = path;
		this.targetPath = targetPath;
		this.contains = contains;
	}
	

	@Override
	public MaskResultBean handle(Object data) {
		
		String dataString = String.valueOf(data).trim();
		if(dataString.isEmpty()) {
			return new MaskResultBean(true,data);
		}
		List<String> list = DataDict.get(path);
		List<String> listTarget = DataDict.get(targetPath);
		if(!contains) {
			if(list.contains(dataString)) {
				String handleValue = getHandleValue(dataString,listTarget);
				if(handleValue==null) {
					return new MaskResultBean(false,String.valueOf(data).trim());
				}
				dataString = handleValue;
			}
		}else {
			// In contains mode every entry found is replaced, and each later entry is checked
			// against the text already rewritten.
			for(String dict:list) {
				if(dataString.indexOf(dict)!=-1) {
					String handleValue = getHandleValue(dict,listTarget);
					if(handleValue==null) {
						return new MaskResultBean(false,String.valueOf(data).trim());
					}
					dataString = dataString.replace(dict, handleValue);
				}
			}
		}
		return new MaskResultBean(true,dataString);
	}
	
	/**
	 * Synchronized so that two threads meeting an entry for the first time cannot store different
	 * random picks. An empty target dictionary makes nextInt throw IllegalArgumentException.
	 */
	private synchronized String getHandleValue(String dict, List<String> listTarget) {
		String hv = handleValue.get(dict);
		if(null==hv) {
			// With three targets, nextInt(3) yields 0, 1 or 2, which picks one target index.
			hv = listTarget.get(rand.nextInt(listTarget.size()));
			handleValue.put(dict, hv);
		}
		return hv;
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
