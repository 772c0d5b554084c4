/*
 * Tests dictionary tactics whose entries are read from a temporary file. Type 205 masks values
 * found in the file with a child tactic and leaves other values alone. Type 206 decides by column
 * name whether to mask. Both restore masked values through reHandle.
 */
package com.quamevia.algorithm.tactics.dict;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.match.MaskHandleMatch;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.TacticsColumn;

public class DictMaskTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	AlgorithmBean bean = new AlgorithmBean("key", "iv", null);

	static BasicTactics sys(int tacticsType) {
		BasicTactics bt = new BasicTactics();
		bt.setType(BasicTactics.TACTICS_SYSTEM);
		bt.setTacticsType(tacticsType);
		return bt;
	}

	/** 字典文件：每行用 | 分隔多个词条 */
	BasicTactics dict(int tacticsType, String lines, int childType) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), lines.getBytes(StandardCharsets.UTF_8));
		BasicTactics bt = sys(tacticsType);
		bt.setPath(file.getPath());
		// The single child system tactic does the actual masking of dictionary hits.
		bt.setBasicTactics(Arrays.asList(sys(childType)));
		return bt;
	}

	Object mask(int tacticsType, String value) {
		return MaskHandleFactory.build(sys(tacticsType), bean).handle(value).getValue();
	}

	@Test
	public void dictionaryHitMaskedByChildRuleMissLeft() throws Exception {
		BasicTactics names = dict(205, "张三|李四\n王五\n", 6);
		IMaskHandle h = MaskHandleFactory.build(names, bean);
		// The child tactic's own result, used as the reference that a dictionary hit must match.
		Object zhang = mask(6, "张三");
		assertNotEquals("张三", zhang);
		assertEquals(zhang, h.handle("张三").getValue());
		assertEquals(mask(6, "王五"), h.handle("王五").getValue());
		// Not listed in the file, so the value is returned as is.
		assertEquals("赵六", h.handle("赵六").getValue());
		assertEquals("张三", h.reHandle(zhang).getValue());

		// Match type 1 finds entries inside longer text and replaces only the matched part.
		names.setMatchType(1);// 包含匹配：文本中的词条被替换
		assertEquals("客户" + zhang + "来电", MaskHandleFactory.build(names, bean).handle("客户张三来电").getValue());
	}

	@Test
	public void columnDictionaryMasksColumnsNamedInIt() throws Exception {
		BasicTactics columns = dict(206, "phone|mobile\n", 4);
		// The column name decides the result: "mobile" is listed in the file and "remark" is not.
		assertTrue(MaskHandleMatch.check("13812345678", columns, new TacticsColumn("mobile")));
		assertFalse(MaskHandleMatch.check("13812345678", columns, new TacticsColumn("remark")));

		IMaskHandle h = MaskHandleFactory.build(columns, bean);
		Object masked = h.handle("13812345678").getValue();
		assertEquals(mask(4, "13812345678"), masked);
		assertEquals("13812345678", h.reHandle(masked).getValue());
	}
}
