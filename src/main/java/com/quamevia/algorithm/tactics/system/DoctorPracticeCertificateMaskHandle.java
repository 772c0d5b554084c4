/*
 * Masks fifteen-character doctor practice certificate numbers: a leading 1 or 2, two two-digit
 * codes from fixed lists, then ten digits. handle and reHandle keep the first five characters and
 * run only the ten trailing digits through MmtaAlgorithm, so the coded part stays readable. bulid
 * assembles a random number in the same layout. Values that fail the pattern come back unchanged
 * with the failure flag.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.DoctorPracticeCertificateCountyAlgorithm;
import com.quamevia.algorithm.logic.DoctorPracticeCertificateProvinceAlgorithm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * 
 * @ClassName:   DoctorPracticeCertificateMaskHandle
 * @Description: (医师执业证书编码处理器) 
 */
public class DoctorPracticeCertificateMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 9178516434078998618L;

	private int type = 51;
	
	/**
	 * The groups in order are one digit, a two-digit code, a second two-digit code and ten digits;
	 * for example, 1 + 10 + 11 + 0123456789 keeps "11011" and masks "0123456789".
	 */
	private static final Pattern reg = Pattern.compile("^(1|2)(10|20|30|41|42|43|44|45|46|47|48)(11|12|13|14|15|21|22|23|31|32|33|34|35|36|37|41|42|43|44|45|46|50|51|52|53|54|61|62|63|64|65)\\d{10}$");
	
	public DoctorPracticeCertificateMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}
	
	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		// Failed validation returns the original object, not the trimmed text, flagged false.
		if (!isReg(dataString)) return new MaskResultBean(false, value, type);
		StringBuilder sb = new StringBuilder();
		sb.append(dataString.substring(0, 5));
		sb.append(MmtaAlgorithm.getInstance().encrypt(dataString.substring(5), algorithmBean));
		return new MaskResultBean(true, sb.toString(), type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) return new MaskResultBean(true, value, type);
		// reHandle applies the same pattern, so a masked value can only be restored if its masked
		// tail is still ten digits.
		if (!isReg(dataString)) return new MaskResultBean(false, value, type);
		StringBuilder sb = new StringBuilder();
		sb.append(dataString.substring(0, 5));
		sb.append(MmtaAlgorithm.getInstance().decrypt(dataString.substring(5), algorithmBean));
		return new MaskResultBean(true, sb.toString(), type);
	}

	@Override
	public boolean support(Object value) {
		String dataString = String.valueOf(value).trim();
		return isReg(dataString);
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
		//首位1或者2
		StringBuilder fina = new StringBuilder();
		fina.append(NumberCharRandomBulidUtil.getInstance().rand(2) + 1);
		//地区省
		fina.append(DoctorPracticeCertificateProvinceAlgorithm.getInstance().randomBulid(null, algorithmBean));
		//县
		fina.append(DoctorPracticeCertificateCountyAlgorithm.getInstance().randomBulid(null, algorithmBean));
		//末尾10位数字
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(10));
		// The pieces are appended in the pattern's group order, so the result fits the pattern
		// only if each generator yields the width its group expects.
		return new MaskResultBean(true, fina.toString(), type);
	}
}
