/*
 * Keeps a per-flow-id boolean flag in a shared ConcurrentHashMap, refreshed by one background
 * poller thread. Loading the class starts that thread running Task on the singleton. Each loop
 * posts every known flow id as a JSON array to a configured URL and writes each boolean from the
 * reply's data object back into the map. addOrUpdate sets a flow's flag to false, and isUpdate
 * reads it.
 */
package com.quamevia.origin.client.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quamevia.origin.client.util.HttpUtil;
import com.quamevia.origin.client.util.Log4jUtil;
import com.quamevia.origin.client.util.SystemProperty;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Response;

public class TacticsCacheMonitor {
	
	private Map<String,Boolean> cache = new ConcurrentHashMap<>();
	
	private static TacticsCacheMonitor  instance = new TacticsCacheMonitor();
	
	public static TacticsCacheMonitor getInstance() {
		return instance;
	}
	
	static {
		// Runs after instance is assigned above, because static initializers run in source order,
		// so getInstance() is non-null here.
		new Thread(getInstance().new Task()).start();
	}
	
	public void addOrUpdate(String flowId) {
		new Task();
		cache.put(flowId, false);
	}
	
	/**
	 * An id that was never registered reports true, e.g. isUpdate("x") on an empty map returns
	 * true.
	 */
	public boolean isUpdate(String flowId) {
		Boolean bl = cache.get(flowId);
		if(bl == null) {
			return true;
		}
		return bl;
	}
	
	class Task implements Runnable{
		
		private int timeOuts = Integer.valueOf(SystemProperty.getString("origin.seed.mask.monitor.time"));
		
		private int timeOutNo = Integer.valueOf(SystemProperty.getString("origin.seed.mask.monitor.time.no"));
		
		private int timeOut = timeOuts;
		
		@Override
		public void run() {
			while (true) {
				String url = SystemProperty.getString("origin.seed.modifyBatchFlowIds") ;
				FormBody.Builder formBuilder = new FormBody.Builder() ; 
				// An empty key set makes the next sleep use the "time.no" interval, and otherwise
				// the "time" interval, both taken as milliseconds by Thread.sleep.
				Set<String> keySet = cache.keySet();
				if(keySet.size() == 0)
					timeOut = timeOutNo;
				else
					timeOut = timeOuts;
				formBuilder.add("params", JSON.toJSONString(keySet)) ; 
				Response response = HttpUtil.doPost(url,formBuilder.build());
				try {
					if(response.code() != 200) {
						Log4jUtil.info("origin seed modifyBatch pesponse code not 200 ,code is " + response.code());
					}
					else {
						ResultBean resultBean = JSON.parseObject(response.body().string(), ResultBean.class) ;
						String data = String.valueOf(resultBean.getData());
						if(resultBean.getData() != null){
							// The data value is read as a JSON object of flowId to boolean, and
							// every key is stored, including ids this client never registered.
							JSONObject parseObject = JSON.parseObject(data);
							Set<String> keySets = parseObject.keySet();
							for(String key : keySets) {
								cache.put(key, parseObject.getBoolean(key));
							}
						}
					}
				} catch (Exception e) {
					Log4jUtil.error(e);
				}finally {
                    if(response!=null)
                    	response.close();
                }
				try {
					// An interrupt is only logged, and the loop goes on, so the thread never
					// leaves run.
					Thread.sleep(timeOut);
				} catch (InterruptedException e) {
					Log4jUtil.error(e);
				}
			}
		}
	}
}
