/*
 * Builds the cache key for a seed's bucket from its flow id alone.
 */
package com.quamevia.origin.client.util;

import com.quamevia.origin.client.bean.SeedBean;

public class Util {
	/**
	 * 构建seed桶缓存key
	 * @param seed
	 * @return
	 */
	public static String bulidCacheKey(SeedBean seed){
		return seed.getFlowId();
	}
}
