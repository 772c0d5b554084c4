package com.quamevia.algorithm.tactics.checkcode;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;

public class CheckCodeMaskTest {

	AlgorithmBean bean = new AlgorithmBean("key", "iv", null);
	{
		bean.setOrigin(true);
		bean.setCheckCodeKey("1234");
	}

	/** 脱敏结果带校验码：validateCheckCode 认得它，不认原值 */
	void assertCheckCode(IMaskHandle h, String value) {
		MaskResultBean r = h.handle(value);
		assertTrue(value, r.isSuccess());
		String masked = String.valueOf(r.getValue());
		assertNotEquals(value, masked);
		assertTrue(masked, ((ICheckCodeHandle) h).validateCheckCode(masked));
		assertFalse(value, ((ICheckCodeHandle) h).validateCheckCode(value));
	}

	IMaskHandle build(int type, int tacticsType, Integer... maskStatus) {
		BasicTactics bt = new BasicTactics();
		bt.setType(type);
		bt.setTacticsType(tacticsType);
		bt.setMaskStatus(Arrays.asList(maskStatus));
		return MaskHandleFactory.build(bt, bean);
	}

	@Test
	public void originOutputCarriesCheckCodeItsHandleAccepts() {
		assertCheckCode(build(1, 4), "13812345678");
		assertCheckCode(build(1, 1), "110105199003071239");
		assertCheckCode(build(1, 43), "http://www.example.com/index.html");
		assertCheckCode(build(2, 2, 1, 1), "zhangsan@example.com");
	}
}
