/*
 * Keeps one masking algorithm per resource user for the whole process, built on first request from
 * that user's key table. The key table is fetched remotely and, when that fails or returns no
 * table, generated locally from the user string.
 */
package com.quamevia.origin.client.cache;

import com.quamevia.algorithm.log.LogUtils;
import com.quamevia.algorithm.service.DDMMaskAlgorithm;
import com.quamevia.algorithm.util.TableCreate;
import com.quamevia.origin.client.bean.KeyTable;
import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.util.HttpUtil;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.ui.util.BtxaUtil;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class EncryptCache {
	private Map<String, DDMMaskAlgorithm> cache = new ConcurrentHashMap<>();

	private static EncryptCache instance = new EncryptCache();

	public static EncryptCache getInstance() {
		return instance;
	}

	public DDMMaskAlgorithm get(String user) {

		DDMMaskAlgorithm ddmMaskAlgorithm = cache.get(user);
		// The algorithm is built once per user and then reused. The option bean gets the SHA-256
		// of the user name and a fresh random UUID.
		if (ddmMaskAlgorithm == null) {
			EncryptOptionBean encryptOptionBean=new EncryptOptionBean(BtxaUtil.getSHA256(user), UUID.randomUUID().toString());
			
			KeyTable queryKT = queryKT(user);
			encryptOptionBean.setKeyTable(queryKT.getKeytable());
			encryptOptionBean.setIdentifiCode(true);
			encryptOptionBean.setGovermentCode(queryKT.getGovernmentCode());
			ddmMaskAlgorithm = DDMMaskAlgorithm.build(encryptOptionBean);
			cache.put(user, ddmMaskAlgorithm);
		}
		return ddmMaskAlgorithm;
	}

	private KeyTable queryKT(String user) {
		KeyTable keytable = null;
		try {
			keytable = HttpUtil.queryKeyTable(new SeedBean(user));
		} catch (Exception e) {
			LogUtils.error("", e);
		}
		// A failed query or an empty table falls back to a table derived from the user, with
		// government code -1.
		if(keytable==null||keytable.getKeytable()==null) {
			keytable=new KeyTable();
			keytable.setKeytable(TableCreate.keytableinit(user));
			keytable.setGovernmentCode("-1");
		}
		return keytable;
	}
}
