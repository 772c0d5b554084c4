/*
 * Uses one AlgorithmBean with origin on and a check-code key set. Masked output from several
 * handles must carry a check code that the handle's validateCheckCode accepts, while the unmasked
 * input is rejected. Cases cover phone numbers, ids, URLs, emails, an amount, dates with various
 * time parts, and fakes generated from short samples.
 */
package com.quamevia.algorithm.tactics.checkcode;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;

public class CheckCodeMaskTest {

	AlgorithmBean bean = new AlgorithmBean("key", "iv", null);
	{
		// This instance initializer runs again for the fresh instance JUnit creates per test
		// method, so a key changed in one test does not carry into another.
		bean.setOrigin(true);
		bean.setCheckCodeKey("1234");
	}

	/** 脱敏结果带校验码：validateCheckCode 认得它，不认原值 */
	void assertCheckCode(IMaskHandle h, String value) {
		MaskResultBean r = h.handle(value);
		assertTrue(value, r.isSuccess());
		String masked = String.valueOf(r.getValue());
		assertNotEquals(value, masked);
		// Every handle passed here is cast to ICheckCodeHandle; one that does not implement it
		// fails with ClassCastException.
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
		// Takes the type 9 handle straight from the system handle map instead of building it from
		// a BasicTactics.
		assertCheckCode(MaskHandleFactory.buildSystem(bean).get(9), "2580.75");
	}

	/** 第一个'.'前不足两位的邮箱，脱敏结果同样带校验码 */
	@Test
	public void emailWithOneCharBeforeFirstDotCarriesCheckCode() {
		assertCheckCode(build(1, 2), "j.smith@example.com");
		assertCheckCode(build(2, 2, 1, 1), "j.smith@example.com");
	}

	/** 域名只有一位的网址也带上校验码 */
	@Test
	public void urlWithOneCharDomainCarriesCheckCode() {
		assertCheckCode(build(1, 43), "https://x.com/home");
	}

	/** 校验码放在最末一个非 0 的日、时、分、秒、毫秒上（1 起），每一天脱敏后都能通过校验 */
	@Test
	public void everyMaskedDayCarriesAValidCode() {
		// Replaces the key set in the initializer, for this test only.
		bean.setCheckCodeKey("2024");
		IMaskHandle h = build(1, 7);
		String[] times = { "", " 05:00:00.000", " 05:07:00.000", " 05:07:09.000", " 05:07:09.123" };
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(2000, Calendar.JANUARY, 1);
		// Walks every day from 2000-01-01 to 2003-12-31, which is 1461 days. i picks the time
		// suffix, so successive days get a bare date, then hours, minutes, seconds and
		// milliseconds in turn.
		for (int i = 0; day.get(Calendar.YEAR) < 2004; day.add(Calendar.DATE, 1), i++) {
			String masked = String.valueOf(h.handle(format.format(day.getTime()) + times[i % times.length]).getValue());
			assertTrue(masked, ((ICheckCodeHandle) h).validateCheckCode(masked));
		}
	}

	/** 伪列、伪行的样本很短时，造出的值也带校验码 */
	@Test
	public void fakesOfShortSamplesCarryCheckCode() {
		for (String sample : new String[] { "A1", "M", "汉字段" }) {
			// Samples of one, two and three characters, one of them all Chinese, each produce 50
			// fakes through bulid.
			CCNumLetterMaskHandle h = new CCNumLetterMaskHandle(bean, sample, sample.length());
			for (int i = 0; i < 50; i++) {
				String fake = String.valueOf(h.bulid().getValue());
				assertTrue(sample + " " + fake, h.validateCheckCode(fake));
			}
		}
	}
}
