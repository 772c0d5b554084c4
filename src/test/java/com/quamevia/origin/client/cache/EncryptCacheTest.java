/*
 * Checks how EncryptCache builds each user's algorithm. With the server reachable, it takes the
 * served key table and government code and marks the bean as origin. With the key-table URL
 * pointing at a closed port, it uses TableCreate.keytableinit of the user name instead, and mobile
 * masking still works.
 */
package com.quamevia.origin.client.cache;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.service.DDMMaskAlgorithm;
import com.quamevia.algorithm.util.TableCreate;
import com.quamevia.origin.OriginServer;
import com.quamevia.origin.client.bean.KeyTable;
import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.util.HttpUtil;
import com.quamevia.sdm.db.bean.BasicTactics;

public class EncryptCacheTest {

	@BeforeClass
	public static void server() throws Exception {
		OriginServer.start();
	}

	static String maskMobile(DDMMaskAlgorithm algorithm) {
		BasicTactics mobile = new BasicTactics();
		// Type 1 with tacticsType 4 is the built-in mobile tactic, which the 11-digit check on its
		// result relies on.
		mobile.setType(1);
		mobile.setTacticsType(4);
		return algorithm.process(Collections.singletonList(mobile), "13812345678");
	}

	@Test
	public void userMaskingUsesTheServersKeyTable() {
		KeyTable served = HttpUtil.queryKeyTable(new SeedBean("市卫健委"));
		AlgorithmBean bean = EncryptCache.getInstance().get("市卫健委").getAlgorithmBean();
		assertArrayEquals(served.getKeytable(), bean.getkTable());
		assertEquals(served.getGovernmentCode(), bean.getCheckCodeKey());
		assertTrue(bean.isOrigin());
	}

	@Test
	public void withoutAServerKeyTableTheUsersOwnTableIsUsed() throws Exception {
		// Properties are shared JVM-wide, so the key-table URL is restored in finally. A user name
		// not used elsewhere means the cache has to build the entry while the URL is dead.
		String url = OriginServer.set("query.origin.kt", OriginServer.deadUrl());
		try {
			DDMMaskAlgorithm algorithm = EncryptCache.getInstance().get("无密钥表用户");
			assertArrayEquals(TableCreate.keytableinit("无密钥表用户"), algorithm.getAlgorithmBean().getkTable());
			// 校验码处理要求政府编码为整数
			String masked = maskMobile(algorithm);
			assertNotEquals("13812345678", masked);
			assertTrue(masked, masked.matches("1\\d{10}"));
		} finally {
			OriginServer.set("query.origin.kt", url);
		}
	}
}
