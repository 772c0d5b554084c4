/*
 * Adds a two-character check code to URLs masked by the parent, writing it into the domain rather
 * than at the end of the whole string. bulidCheckCode gets the domain from domain() and keeps all
 * but its last two characters. It appends the code from CheckCodeNumberAlgorithm and has
 * replaceDomain put the new domain back into the URL. validateCheckCode extracts the domain the
 * same way and compares its last two characters with the code for the rest. handle and bulid apply
 * this only to successful, non-blank parent results.
 */
package com.quamevia.algorithm.tactics.checkcode;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.checkcode.CheckCodeNumberAlgorithm;
import com.quamevia.algorithm.tactics.system.URLMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

public class CCURLMaskHandle extends URLMaskHandle implements ICheckCodeHandle {
	private static final long serialVersionUID = 1484594586659514727L;

	public CCURLMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		MaskResultBean maskResultBean = super.handle(value);
		if (maskResultBean.isSuccess()) {
			String tempNum = String.valueOf(maskResultBean.getValue());
			// A null raw input or a blank masked URL returns the parent's result unchanged.
			if (null == value || BtxaUtil.isEmptyString(tempNum) || BtxaUtil.isEmptyString(tempNum.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(tempNum));
		}
		return maskResultBean;
	}

	@Override
	public String bulidCheckCode(String str) {
		// 校验码写在域名末尾两位（域名只有一位时整个换成校验码）
		String url = domain(str);
		// Math.max keeps n at 0 for a one-character domain, so substring cannot go negative and
		// the header is empty; "abc.com" keeps "abc.c" and gets its code.
		int n = Math.max(url.length() - 2, 0);
		String header = url.substring(0, n);
		String code = CheckCodeNumberAlgorithm.getInstance().encrypt(header, super.algorithmBean);

		String s = header + code;
		// replaceDomain receives the full string, the old domain and the new one.
		return replaceDomain(str, url, s);
	}

	@Override
	public boolean validateCheckCode(String str) {
		try {
			String url = domain(str);
			// There is no Math.max here: a domain shorter than two characters makes substring
			// throw, and the catch returns false.
			int n = url.length() - 2;
			String header = url.substring(0, n);
			String code = CheckCodeNumberAlgorithm.getInstance().encrypt(header, super.algorithmBean);
			return url.substring(url.length() - 2).equals(code);
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		return null;
	}

	@Override
	public MaskResultBean bulid() {
		MaskResultBean maskResultBean = super.bulid();
		if (maskResultBean.isSuccess()) {
			String tempNum = String.valueOf(maskResultBean.getValue());
			// Only a blank result is skipped here, because bulid has no raw input to test.
			if (BtxaUtil.isEmptyString(tempNum) || BtxaUtil.isEmptyString(tempNum.trim())) {
				return maskResultBean;
			}
			maskResultBean.setValue(bulidCheckCode(tempNum));
		}
		return maskResultBean;
	}
}
