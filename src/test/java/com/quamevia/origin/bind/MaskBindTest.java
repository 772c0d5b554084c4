/*
 * Calls MaskBind.bind against the local tactics server and checks the JSON it returns. Success
 * gives retCode 0 with a message naming the flow id. A server refusal of an empty flow id gives 1.
 * A bind URL pointing at a closed port gives -1 with a fixed message.
 */
package com.quamevia.origin.bind;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quamevia.origin.OriginServer;

public class MaskBindTest {

	@BeforeClass
	public static void server() throws Exception {
		OriginServer.start();
	}

	@Test
	public void bindReturnsTheServersCode() {
		JSONObject ret = JSON.parseObject(new MaskBind().bind("市人社局", "市卫健委", "市人社局/参保人员", "flow-1"));
		assertEquals(0, ret.getIntValue("retCode"));
		assertTrue(ret.getString("message"), ret.getString("message").contains("flow-1"));
	}

	@Test
	public void refusalBecomesOneAndServerDownIsMinusOne() throws Exception {
		// 服务端返回 -1 时转为 1
		JSONObject refused = JSON.parseObject(new MaskBind().bind("市人社局", "市卫健委", "市人社局/参保人员", ""));
		assertEquals(1, refused.getIntValue("retCode"));
		assertTrue(refused.getString("message"), refused.getString("message").contains("flowId"));

		// The bind URL is swapped for a dead address and restored in finally, because the
		// properties object is shared by every test in the JVM.
		String url = OriginServer.set("origin.seed.bind", OriginServer.deadUrl());
		try {
			JSONObject down = JSON.parseObject(new MaskBind().bind("市人社局", "市卫健委", "市人社局/参保人员", "flow-1"));
			assertEquals(-1, down.getIntValue("retCode"));
			assertEquals("远程访问服务器失败", down.getString("message"));
		} finally {
			OriginServer.set("origin.seed.bind", url);
		}
	}
}
