/*
 * Drains Mark's per-flow queues one string per flow per pass. It joins the strings into a per-flow
 * buffer and sends each buffer through HttpUtil.mark, using the origin seed from TacticsCache,
 * when a count is reached or the queue runs dry.
 */
package com.quamevia.origin.client.mark;

import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.cache.TacticsCache;
import com.quamevia.origin.client.util.HttpUtil;
import com.quamevia.origin.client.util.SystemProperty;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MarkThread implements Runnable{
	
	private Map<String,Integer> queueCount = new ConcurrentHashMap<>() ;
	
	private Map<String,StringBuffer> queueData = new ConcurrentHashMap<>() ;
	
	/**
	 * Batch size, read once when the thread object is built.
	 */
	private int countOne = Integer.valueOf(SystemProperty.getString("origin.seed.mark.submit.count"));

	@Override
	public void run() {
		String poll = null;
		while (true) {
			//本轮取到了数据则不等待，接着取，直到各队列取空
			boolean polled = false;
			Map<String, ConcurrentLinkedQueue<String>> queue = Mark.getInstance().getQueue();
			for(String key : queue.keySet()) {
				Integer integer = queueCount.get(key);
				if(integer == null) {
					integer =  1;
					queueCount.put(key, integer);
				}
				StringBuffer stringBuffer = queueData.get(key);
				if(stringBuffer == null) {
					stringBuffer =  new StringBuffer();
					queueData.put(key, stringBuffer);
				}
				poll = queue.get(key).poll();
				if(poll != null) {
					stringBuffer.append(poll);
					queueCount.put(key, integer+1);
					polled = true;
				}
				// integer is the count before this poll. With countOne 3, the counts 1, 2 and 3
				// each append a string, and at 3 the three strings are sent and the count resets
				// to 1. A null poll with a count above 1 means leftover strings, so they are sent.
				if(integer % countOne ==0 || (poll == null && integer>1)) {
					SeedBean seed = TacticsCache.getInstance().getOriginSeed(key);
					seed.setData(stringBuffer.toString());
					HttpUtil.mark(seed.markBean());
					stringBuffer.delete(0, stringBuffer.length());
					queueCount.put(key, 1);
				}
			}
			try {
				// The loop sleeps 200 ms only in a pass where no queue yielded data.
				if(!polled)
					Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
