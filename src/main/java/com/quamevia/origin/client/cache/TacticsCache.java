/*
 * Caches each flow's masking strategies, keyed by Util.bulidCacheKey, together with the table and
 * column metadata and the owner, user and catalog from the same remote reply. getTactics is the
 * only loader, so the metadata lookups and getOriginSeed return null until it has run for that
 * key.
 */
package com.quamevia.origin.client.cache;

import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.util.HttpUtil;
import com.quamevia.origin.client.util.Util;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.OriginSeed;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.sdm.db.bean.TacticsTables;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TacticsCache {
	private Map<String, Map<String, List<BasicTactics>>> cache = new ConcurrentHashMap<>();
	private Map<String, TacticsTables> cacheMetadataTable = new ConcurrentHashMap<>();
	private Map<String, TacticsColumn> cacheMetadataTableColumn = new ConcurrentHashMap<>();
	private Map<String, SeedBean> flowIdToInfoCache=new ConcurrentHashMap<>();
	private static TacticsCache instance = new TacticsCache();

	public static TacticsCache getInstance() {
		return instance;
	}

	public Map<String, List<BasicTactics>> getTactics(SeedBean seed) {
		String key = Util.bulidCacheKey(seed);
		Map<String, List<BasicTactics>> tacitcs = exitRet(key);
		// Reloads when nothing is cached or TacticsCacheMonitor marks the key as updated.
		if (tacitcs == null) {
			OriginSeed remoteTactics = remoteTactics(seed);
			if(remoteTactics!=null) {
				tacitcs = remoteTactics.getOriginTactics().getTabelTactics();
				//缓存一些信息
				cacheFlow(key,remoteTactics);
				cacheMetadata(key,remoteTactics);
			}else {
				// A failed or empty query is cached as an empty map, so a flow without strategies
				// is not queried again until the monitor flags its key.
				tacitcs=Collections.emptyMap();
			}
			cache.put(key, tacitcs);
			//策略有更新，按旧策略构建的处理器作废
			FakeDataTactics.getInstance().remove(key);
			//防止反复远程查看，没有策略的情况
			TacticsCacheMonitor.getInstance().addOrUpdate(key);
		}
		return tacitcs;
	}

	
	private void cacheMetadata(String key, OriginSeed remoteTactics) {
		List<TacticsTables> tables = remoteTactics.getOriginTactics().getTables();
		for (TacticsTables tt : tables) {
			// Metadata keys are key#table and key#table#column, matching getMetadataTable and
			// getMetadataTableColumn.
			cacheMetadataTable.put(key+"#"+tt.getTableName(), tt);
			List<TacticsColumn> columns = tt.getColumns();
			for (TacticsColumn tc : columns) {
				cacheMetadataTableColumn.put(key+"#"+tt.getTableName()+"#"+tc.getColumnName(), tc);
			}
		}
		
	}

	private void cacheFlow(String key, OriginSeed remoteTactics) {
		SeedBean originSeed = flowIdToInfoCache.get(key);
		// Only the first reply for a key is recorded; later reloads keep the original owner, user
		// and catalog.
		if(originSeed==null) {
			SeedBean seedBean=new SeedBean(remoteTactics.getResourceOwer(),remoteTactics.getResourceUser(),remoteTactics.getOriginResource().getCatalog());
			seedBean.setFlowId(key);
			flowIdToInfoCache.put(key, seedBean);
		}
		
	}

	public SeedBean getOriginSeed(String key) {
		return flowIdToInfoCache.get(key);
	}

	private OriginSeed remoteTactics(SeedBean seed) {
		return HttpUtil.queryTactics(seed);
	}

	/**
	 * Returns null to force a reload when the monitor reports an update, even if a map is cached.
	 */
	private Map<String, List<BasicTactics>> exitRet(String key) {
		if(TacticsCacheMonitor.getInstance().isUpdate(key)) {
			return null;
		}
		return cache.get(key);
	}
	
	public TacticsTables getMetadataTable(String key,String tablename) {
		return cacheMetadataTable.get(key+"#"+tablename);
	}
	
	public TacticsColumn getMetadataTableColumn(String key,String tablename,String columnname) {
		return cacheMetadataTableColumn.get(key+"#"+tablename+"#"+columnname);
	}
	
	
	

}
