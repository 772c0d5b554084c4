/*
 * Finds ID card numbers in free text through the IdCardValidate find pattern and masks them with
 * an inner IdCardMaskHandle. handle and reHandle both filter matches with IdCardValidate.support,
 * pass each one to the inner handler's handle or reHandle, and replace it in the text when that
 * succeeds. support accepts text only when a supported match is shorter than the whole trimmed
 * value.
 */
package com.quamevia.algorithm.tactics.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.IdCardMaskHandle;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class RegIdCardMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -6736623778047518234L;
	
	private IdCardMaskHandle idCardMaskHandle;
	
	public RegIdCardMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
		this.idCardMaskHandle = new IdCardMaskHandle(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String text = String.valueOf(value).trim();
        List<String> maskStrList = getMaskStr(text);
        boolean isOK = false;
        for (String str : maskStrList) {
        	if (IdCardValidate.support(str)) {
        		MaskResultBean newMaskResultBean = idCardMaskHandle.handle(str);
        		if (newMaskResultBean.isSuccess()) {
        			// Every occurrence of the match is replaced at once, so duplicates in the text
        			// share one masked result.
        			text = text.replace(str, newMaskResultBean.getValue().toString());
                    isOK = true;
				}
			}
		}
        // No successful match plus a chained maskHandle gives a failed result; otherwise success
        // is reported.
        if (!isOK && maskHandle != null) {
            return new MaskResultBean(false, text);
        }
		return new MaskResultBean(true, text, true);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String text = String.valueOf(value).trim();
        List<String> maskStrList = getMaskStr(text);
        boolean isOK = false;
        for (String str : maskStrList) {
        	// Restoring uses the same support filter as masking, and the result is successful only
        	// if at least one match was restored.
        	if (IdCardValidate.support(str)) {
        		MaskResultBean newMaskResultBean = idCardMaskHandle.reHandle(str);
        		if (newMaskResultBean.isSuccess()) {
        			text = text.replace(str, newMaskResultBean.getValue().toString());
                    isOK = true;
				}
			}
		}
		return new MaskResultBean(isOK, text, true);
	}

	@Override
	public int getType() {
		return 0;
	}
	
	@Override
	public boolean support(Object value) {
		String data = String.valueOf(value).trim();
		int len = data.length();
		List<String> maskStrList = getMaskStr(data);
		for (String str : maskStrList) {
			boolean support = IdCardValidate.support(str);// 包含15位和18位的身份证
			// Example: an 18-character match inside 25 characters of text is claimed, while a bare
			// 18-character value is not.
			if (support && len>str.length()) {
				return support;
			}
		}
		return false;
	}
	
	private List<String> getMaskStr(String value) {
		Matcher regFind = IdCardValidate.getRegFind().matcher(value);
		List<String> list = new ArrayList<>();
        // group(0) is the whole match; the list keeps text order and may hold the same number more
        // than once.
        while (regFind.find()) {
            list.add(regFind.group(0));
        }
		return list;
	}
	
	@Override
	public MaskResultBean bulid() {
		return null;
	}

}
