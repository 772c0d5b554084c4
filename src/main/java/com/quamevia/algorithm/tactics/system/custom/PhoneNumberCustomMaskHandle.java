/*
 * Masks and unmasks an 11-character phone number by cutting it into a 3, 4 and 4 character segment
 * and running each through its own algorithm. The three algorithms are picked once in the
 * constructor from the custom list and are then used by handle (encrypt) and reHandle (decrypt) in
 * the same segment order, so the two stay mirror images of each other. support and the validation
 * step share PhoneNumberValidate, and bulid makes a fresh random number of the same shape.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.logic.PhoneNumberHeadAlgorithm;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.validate.PhoneNumberValidate;
import com.quamevia.algorithm.util.AlgorithmUtil;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.List;

public class PhoneNumberCustomMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 7974394443691645659L;
	/**
	 * Algorithm for the first three characters, chosen from custom entry 0; the next two fields
	 * serve characters 3 to 6 and 7 to 10.
	 */
	private IAlgorithm<String> maskIntelNetCode;
	private IAlgorithm<String> maskAreaCode;
	private IAlgorithm<String> maskUserNum;
	

	/**
	 * custom needs at least three entries; an entry of 1 selects the default algorithm for that
	 * segment, and any other number is passed straight to the factory as the algorithm type, so
	 * [1, 5, 1] uses PHONENUMBERHEAD_TYPE, type 5 and MMTA_ALGORITHM_TYPE.
	 */
	public PhoneNumberCustomMaskHandle(AlgorithmBean algorithmBean,List<Integer> custom) {
		super(algorithmBean);
		this.maskIntelNetCode = AlgorithmFactory.build(custom.get(0)==1?AlgorithmFactory.PHONENUMBERHEAD_TYPE:custom.get(0));
		this.maskAreaCode = AlgorithmFactory.build(custom.get(1)==1?AlgorithmFactory.MMTA_ALGORITHM_TYPE:custom.get(1));
		this.maskUserNum = AlgorithmFactory.build(custom.get(2)==1?AlgorithmFactory.MMTA_ALGORITHM_TYPE:custom.get(2));
	}

	@Override
	public MaskResultBean handle(Object value) {
		// String.valueOf turns a null value into the text "null", which then fails validation
		// rather than counting as empty.
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true,value);
		}
		if (!PhoneNumberValidate.isTellPhoneNumber(dataString)) {
			return new MaskResultBean(false,value);
		}
		// For "13812345678" the segments are "138", "1234" and "5678"; the bounds rely on the
		// validator accepting only strings of at least 11 characters.
		String intelNetCode = maskIntelNetCode.encrypt(dataString.substring(0, 3),algorithmBean);
		String areaCode = maskAreaCode.encrypt(dataString.substring(3, 7),algorithmBean);
		String userNum = maskUserNum.encrypt(dataString.substring(7, 11), algorithmBean);
		StringBuilder sb = new StringBuilder();
		sb.append(intelNetCode).append(areaCode).append(userNum);
		// The masked text goes back through AlgorithmUtil.typeChange together with the original
		// value, while reHandle returns the joined plain string.
		return AlgorithmUtil.typeChange(value, sb.toString(), 0);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true,value);
		}
		if (!PhoneNumberValidate.isTellPhoneNumber(dataString)) {
			return new MaskResultBean(false,value);
		}
		String intelNetCode = maskIntelNetCode.decrypt(dataString.substring(0, 3),algorithmBean);
		String areaCode = maskAreaCode.decrypt(dataString.substring(3, 7),algorithmBean);
		String userNum = maskUserNum.decrypt(dataString.substring(7, 11), algorithmBean);
		StringBuilder sb = new StringBuilder();
		sb.append(intelNetCode).append(areaCode).append(userNum);
		return new MaskResultBean(true,sb.toString());
	}

	@Override
	public boolean support(Object value) {
		return PhoneNumberValidate.support(String.valueOf(value).trim());
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		// A generated head is followed by 8 random digits to rebuild the full-length number.
		fina.append(PhoneNumberHeadAlgorithm.getInstance().randomBulid(null, algorithmBean));
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(8));
		return new MaskResultBean(true,fina.toString());
	}

}
