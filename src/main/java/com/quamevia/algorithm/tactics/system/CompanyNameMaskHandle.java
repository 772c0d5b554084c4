/*
 * Masks organisation names that contain an institution keyword, using Chinese1000Algorigthm. It
 * keeps the first two characters and the trailing two or three characters and transforms the span
 * between them. handle and reHandle compute an identical span and differ only in calling encrypt
 * or decrypt. bulid joins four random Chinese characters with a random ending from
 * CompanyEndAlgorithm.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.Chinese1000Algorigthm;
import com.quamevia.algorithm.logic.CompanyEndAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 企业及机构名称脱敏算法实现 规则： 1.匹配到机构标志规则【公司|酒店|集团|饭店|宾馆|客栈|招待所|事务所|合作社|酒吧|局|营业部|支行|分行|银行|厂|学校】
 * 2.长度不大于4，对前2个字进行加密 3.长度大于4，对从第3位开始到倒数第3位的字符串进行加密
 * 以三字机构标志（招待所|事务所|合作社|营业部）结尾时，该标志整体保留：长度不大于5时加密前2个字，否则加密到倒数第4位
 */
public class CompanyNameMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = -7451124663388223503L;
	private int type = 13;
	/**
	 * Used with find(), so a keyword anywhere in the value qualifies, not just at the end.
	 */
	private static final Pattern companyPattern = Pattern
			.compile("公司|酒店|集团|饭店|宾馆|客栈|招待所|事务所|合作社|酒吧|局|营业部|支行|分行|银行|厂|学校");
	/**
	 * These four keywords are three characters long, so when one ends the value, three trailing
	 * characters are kept instead of two.
	 */
	private static final Pattern threeEndPattern = Pattern.compile("(招待所|事务所|合作社|营业部)$");

	public CompanyNameMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {

		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		if (!isCompanyName(dataString)) {
			return new MaskResultBean(false, value, type);
		}
		int len = dataString.length();
		// Values of two characters or fewer are refused before any span is computed.
		if (len <= 2) {
			return new MaskResultBean(false, value, type);
		}
		// end is the exclusive end of the masked span. For a 6-character name ending in 公司, end =
		// 6 - 2 = 4, so characters at indexes 2 and 3 are transformed. For a 7-character name
		// ending in 事务所, end = 7 - 3 = 4.
		int end = len - (threeEndPattern.matcher(dataString).find() ? 3 : 2);
		Chinese1000Algorigthm instance = Chinese1000Algorigthm.getInstance();
		String result;
		// When no middle span remains, the first two characters are transformed and everything
		// after them is kept. For example, a 4-character name ending in 公司 gives end = 2, and a
		// 5-character name ending in 营业部 does too.
		if (end <= 2) {
			result = instance.encrypt(dataString.substring(0, 2), algorithmBean)
					+ dataString.substring(2);
		} else {
			result = dataString.substring(0, 2)
					+ instance.encrypt(dataString.substring(2, end),
							algorithmBean) + dataString.substring(end);
		}

		return new MaskResultBean(true, result, type);

	}

	@Override
	public MaskResultBean reHandle(Object value) {

		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		if (!isCompanyName(dataString)) {
			return new MaskResultBean(false, value, type);
		}
		int len = dataString.length();
		if (len <= 2) {
			return new MaskResultBean(false, value, type);
		}
		// The span is computed exactly as in handle, so the same characters are targeted for
		// decryption.
		int end = len - (threeEndPattern.matcher(dataString).find() ? 3 : 2);
		Chinese1000Algorigthm instance = Chinese1000Algorigthm.getInstance();
		String result;
		if (end <= 2) {
			result = instance
					.decrypt(dataString.substring(0, 2), algorithmBean)
					+ dataString.substring(2);
		} else {
			result = dataString.substring(0, 2)
					+ instance.decrypt(dataString.substring(2, end),
							algorithmBean) + dataString.substring(end);
		}

		return new MaskResultBean(true, result, type);

	}

	@Override
	public boolean support(Object value) {
		String dataString = String.valueOf(value).trim();
		// Recognition uses only the keyword test; the length rule is applied later in handle and
		// reHandle.
		return isCompanyName(dataString);
	}

	private boolean isCompanyName(String datasString) {
		return companyPattern.matcher(datasString).find();
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		// The sample is four random Chinese characters followed by an organisation ending.
		fina.append(NumberCharRandomBulidUtil.getInstance().chineseBulid(4));
		fina.append(CompanyEndAlgorithm.getInstance().randomBulid(null,
				algorithmBean));
		return new MaskResultBean(true, fina.toString(), type);
	}

}
