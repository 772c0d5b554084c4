/*
 * Masks a fifteen-character taxpayer identification code by keeping the first six digits and
 * passing the last nine characters to an OrganizationCodeMaskHandle, in both directions. If that
 * inner handler fails, the original value is returned with success false. The inner handler is
 * built on the same bean, and samples join an area code to an organization-code sample.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AreaCodeAlgorithm;
import com.quamevia.algorithm.resource.IDCardSheng;

import java.util.regex.Pattern;

/**
 * 纳税人识别号
 */
public class TaxpayerIdentificationCodeMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -1507154652148880689L;
	private int type = 26;

	/**
	 * Built once in the constructor and used by handle, reHandle, support and bulid.
	 */
	private OrganizationCodeMaskHandle organizationCodeMaskHandle;

	public TaxpayerIdentificationCodeMaskHandle(AlgorithmBean algorithmBean, Object datas) {
		super(algorithmBean);
		//后9位为9位组织机构代码，不按整个纳税人识别号的样例生成
		organizationCodeMaskHandle = new OrganizationCodeMaskHandle(algorithmBean, null);
	}

	@Override
	public MaskResultBean handle(Object datas) {
		String value = String.valueOf(datas).trim();

		// There is no blank check: an empty or blank string fails this test and returns false with
		// the original object.
		if (!validate(value))
			return new MaskResultBean(false, datas, this.type);

		// 前6位保留，其余部分按组织机构代码处理
		MaskResultBean maskResultBean = organizationCodeMaskHandle.handle(value.substring(6));

		if (maskResultBean.isSuccess()) {
			StringBuffer buffer = new StringBuffer().append(value.substring(0, 6)).append(maskResultBean.getValue());
			return new MaskResultBean(true, buffer.toString(), this.type);
		}
		return new MaskResultBean(false, datas, this.type);
	}

	@Override
	public MaskResultBean reHandle(Object datas) {
		String value = String.valueOf(datas).trim();

		if (!validate(value))
			return new MaskResultBean(false, datas, this.type);

		MaskResultBean maskResultBean = organizationCodeMaskHandle.reHandle(value.substring(6));

		if (maskResultBean.isSuccess()) {

			StringBuffer buffer = new StringBuffer().append(value.substring(0, 6)).append(maskResultBean.getValue());
			return new MaskResultBean(true, buffer.toString(), this.type);
		}
		return new MaskResultBean(false, datas, this.type);
	}

	@Override
	public boolean support(Object datas) {
		String value = String.valueOf(datas).trim();
		// The first two digits must be in IDCardSheng and the last nine must pass the inner
		// support; validate runs first, so both substrings are in range.
		return validate(value) && IDCardSheng.contains(value.substring(0, 2))
				&& organizationCodeMaskHandle.support(value.substring(6));
	}

	/**
	 * 规则：6位数字，后接9位数字或字母
	 */
	private final static Pattern reg = Pattern.compile("^\\d{6}[0-9a-zA-Z]{9}$");

	protected boolean validate(String dataString) {
		// With ^ and $ anchors, find() acts as a full match: six digits, then nine letters or
		// digits.
		return reg.matcher(dataString).find();
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(AreaCodeAlgorithm.getInstance().randomBulid(null, algorithmBean));
		fina.append(organizationCodeMaskHandle.bulid().getValue());
		return new MaskResultBean(true, fina.toString(), this.type);
	}
}
