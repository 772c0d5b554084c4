/*
 * Collects mark strings in one concurrent queue per flow id. mark appends to the seed's queue and
 * creates it on first use. When origin.start.mark is true, loading the class starts a MarkThread
 * that drains the live map returned by getQueue.
 */
package com.quamevia.origin.client.mark;

import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.util.SystemProperty;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Mark implements MarkProcess{
	
	private Map<String,ConcurrentLinkedQueue<String>> queue = new ConcurrentHashMap<>() ;
	
	private static Mark  instance = new Mark();
	
	public static Mark  getInstance() {
		return instance;
	}
	
	static {
		if(SystemProperty.getBoolean("origin.start.mark")) {
			new Thread(new MarkThread()).start();
		}
	}

	@Override
	public void mark(SeedBean seed, String data) {
		ConcurrentLinkedQueue<String> concurrentLinkedQueue = queue.get(seed.getFlowId());
		// The lookup is repeated inside the lock, so only one queue is ever put per flow id and no
		// string lands in a queue that is later replaced.
		synchronized (this) {
			if(concurrentLinkedQueue == null) {
				// another thread may have created the queue meanwhile
				concurrentLinkedQueue = queue.get(seed.getFlowId());
				if(concurrentLinkedQueue == null) {
					concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
					queue.put(seed.getFlowId(), concurrentLinkedQueue);
				}
			}
		}
		concurrentLinkedQueue.add(data);
	}

	public Map<String, ConcurrentLinkedQueue<String>> getQueue() {
		return queue;
	}
}
