/*
 * Masks and unmasks 15-character taxpayer codes made of six digits followed by nine letters or
 * digits. The first six characters go through one algorithm and characters 7 to 14 through
 * another, while character 6 is copied unchanged; handle and reHandle use this same layout,
 * encrypting and decrypting. support adds a region check on the first two digits and delegates the
 * last nine characters to an OrganizationCodeMaskHandle, which bulid also uses to generate that
 * tail.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.AreaCodeAlgorithm;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.resource.IDCardSheng;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.OrganizationCodeMaskHandle;

import java.util.List;
import java.util.regex.Pattern;

public class TaxpayerIdentificationCodeCustomMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 8131359691499441749L;
	/**
	 * Anchored at both ends, so find() here only succeeds when the whole string is six digits plus
	 * nine letters or digits.
	 */
	private static final Pattern reg = Pattern.compile("^\\d{6}[0-9a-zA-Z]{9}$");
	private  IAlgorithm<String> mask16;
	private  IAlgorithm<String> mask815;
	private  OrganizationCodeMaskHandle organizationCodeMaskHandle;

	
	public TaxpayerIdentificationCodeCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> custom, Object value) {
		super(algorithmBean);
		//后9位为9位组织机构代码，不按整个纳税人识别号的样例生成
		this.organizationCodeMaskHandle = new OrganizationCodeMaskHandle(algorithmBean,null);
		// custom needs two entries; 1 selects AREA_CODE_ALGORITHM_TYPE or MMTA_ALGORITHM_TYPE, any
		// other number is passed to the factory as the type.
		this.mask16 = AlgorithmFactory.build(custom.get(0)==1?AlgorithmFactory.AREA_CODE_ALGORITHM_TYPE:custom.get(0));
		this.mask815 = AlgorithmFactory.build(custom.get(1)==1?AlgorithmFactory.MMTA_ALGORITHM_TYPE:custom.get(1));
	}

	@Override
	public MaskResultBean handle(Object value) {
		String trim = String.valueOf(value).trim();
		// There is no separate empty check here, so an empty or blank value fails validation and
		// is returned with success false.
		if (!validate(trim)) {
			return new MaskResultBean(false,value);
		}
		StringBuilder sb = new StringBuilder();
		sb.append(mask16.encrypt(trim.substring(0, 6),algorithmBean));
		// Character 6 is copied as is between the two masked parts, so a masked code keeps 15
		// characters only if both algorithms keep their segment length.
		sb.append(trim.substring(6, 7));
		sb.append(mask815.encrypt(trim.substring(7, 15),algorithmBean));	
		return new MaskResultBean(true,sb.toString());
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String trim = String.valueOf(value).trim();
		if (!validate(trim)) {
			return new MaskResultBean(false,value);
		}
		StringBuilder sb = new StringBuilder();
		sb.append(mask16.decrypt(trim.substring(0, 6),algorithmBean));
		sb.append(trim.substring(6, 7));
		sb.append(mask815.decrypt(trim.substring(7, 15),algorithmBean));	
		return new MaskResultBean(true,sb.toString());
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		// trim.substring(6) is the nine-character tail, which must be accepted by the organization
		// code handler on its own.
		return validate(trim)&&IDCardSheng.contains(trim.substring(0, 2))&&organizationCodeMaskHandle.support(trim.substring(6));
	}

	protected boolean validate(String dataString) {
		return reg.matcher(dataString).find();
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(AreaCodeAlgorithm.getInstance().randomBulid(null, algorithmBean));
		// The tail comes from the organization code handler's own bulid, appended after a
		// generated area code.
		fina.append(organizationCodeMaskHandle.bulid().getValue());
		return new MaskResultBean(true,fina.toString());
	}

}
