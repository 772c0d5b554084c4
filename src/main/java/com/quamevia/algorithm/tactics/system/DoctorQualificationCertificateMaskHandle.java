/*
 * Masks doctor qualification certificate numbers made of a nine-character prefix followed by an
 * identity card number. The class extends IdCardMaskHandle and reuses it for the tail: handle,
 * reHandle and bulid keep or build the prefix themselves and hand the remaining characters to the
 * parent's matching method, rewrapping the parent's value with this class's type 50. support
 * accepts only 24- or 27-character values that fit the pattern and whose tail passes
 * IdCardValidate.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.DoctorQualificationCertificate5_6Algorithm;
import com.quamevia.algorithm.logic.DoctorQualificationCertificate8_9Algorithm;
import com.quamevia.algorithm.tactics.validate.IdCardValidate;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 
 * @ClassName:   DoctorQualificationCertificateMaskHandle
 * @Description: (医师资格证编码处理器) 
 */
public class DoctorQualificationCertificateMaskHandle extends IdCardMaskHandle {

	private static final long serialVersionUID = -7839749312072853990L;

	private int type = 50;
	
	/**
	 * The layout is a four-character year, a two-digit region, one type character (1 to 4 or X), a
	 * two-digit authority code, then a 15- or 18-character ID form; 9 + 15 = 24 and 9 + 18 = 27
	 * are the lengths support checks.
	 */
	private static final Pattern reg = Pattern.compile("^((199[8|9])|((20|21|22)\\d{2}))(11|12|13|14|15|21|22|23|31|32|33|34|35|36|37|41|42|43|44|45|46|50|51|52|53|54|61|62|63|64|65)(1|2|3|4|X|x)(10|20|30|41|42|43|44|45|46|47|48)(([1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx])|([1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]))$");
	
	public DoctorQualificationCertificateMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		if (!isReg(dataString)) return new MaskResultBean(false, value, type);
		StringBuilder sb = new StringBuilder();
		sb.append(dataString.substring(0, 9));
		// Only the value of the parent's result is used; its success flag and type are dropped, so
		// this method reports success even if the parent reported failure.
		sb.append(super.handle(dataString.substring(9)).getValue().toString());
		return new MaskResultBean(true, sb.toString(), type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		if (!isReg(dataString)) return new MaskResultBean(false, value, type);
		StringBuilder sb = new StringBuilder();
		sb.append(dataString.substring(0, 9));
		sb.append(super.reHandle(dataString.substring(9)).getValue().toString());
		return new MaskResultBean(true, sb.toString(), type);
	}

	@Override
	public boolean support(Object value) {
		String dataString = String.valueOf(value).trim();
		int length = dataString.length();
		if (length == 24) return isReg(dataString) && IdCardValidate.support(dataString.substring(9));
		if (length == 27) return isReg(dataString) && IdCardValidate.support(dataString.substring(9));
		return false;
	}

	protected boolean isReg(String dataString) {
		return reg.matcher(dataString).matches();
	}

	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		//前四位认证年份
		fina.append(20 + NumberCharRandomBulidUtil.getInstance().rand(3));
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(2));
		//第5-6位获取地区
		fina.append(DoctorQualificationCertificate5_6Algorithm.getInstance().randomBulid(null, algorithmBean));
		//第7位获取证书类型
		fina.append(NumberCharRandomBulidUtil.getInstance().rand(4) + 1);
		//第8-9位批准机构代码
		fina.append(DoctorQualificationCertificate8_9Algorithm.getInstance().randomBulid(null, algorithmBean));
		fina.append(super.bulid().getValue());
		return new MaskResultBean(true, fina.toString(), type);
	}
}
