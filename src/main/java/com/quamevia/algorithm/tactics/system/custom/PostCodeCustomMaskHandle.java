/*
 * Masks and unmasks six-digit postal codes as a two-character prefix and a four-character
 * remainder, each handled by an algorithm chosen from the custom list in the constructor. handle
 * encrypts and reHandle decrypts the same two parts in the same order, and both reject anything
 * the six-digit pattern does not match. support also requires the prefixes to be known to the
 * PostCode resource, and bulid produces a random code from a generated prefix plus random digits.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.logic.PostCode14Algorithm;
import com.quamevia.algorithm.resource.PostCode;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.util.AlgorithmUtil;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.List;
import java.util.regex.Pattern;

public class PostCodeCustomMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -5944302531215379654L;
	/**
	 * Requires exactly six digits, so "100080" passes and "10008" or "1000800" do not.
	 */
	private static final Pattern post_reg = Pattern.compile("^\\d{6}$");
	private  IAlgorithm<String> mask12;
	private  IAlgorithm<String> mask36;

	
	/**
	 * custom needs two entries; 1 picks the default algorithm (POST_CODE_SHENG_TYPE for the
	 * prefix, MMTA for the rest), any other number is used as the algorithm type itself.
	 */
	public PostCodeCustomMaskHandle(AlgorithmBean algorithmBean,List<Integer> custom) {
		super(algorithmBean);
		this.mask12 = AlgorithmFactory.build(custom.get(0)==1?AlgorithmFactory.POST_CODE_SHENG_TYPE:custom.get(0));
		this.mask36 = AlgorithmFactory.build(custom.get(1)==1?AlgorithmFactory.MMTA_ALGORITHM_TYPE:custom.get(1));
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value);
		}
		if (!isPostCode(dataString)) {
			return new MaskResultBean(false, value);
		}
		StringBuilder stringBuilder = new StringBuilder();
		// For "100080" the prefix "10" goes to mask12 and "0080" to mask36.
		stringBuilder.append(mask12.encrypt(dataString.substring(0, 2), algorithmBean));
		stringBuilder.append(mask36.encrypt(dataString.substring(2), algorithmBean));
		return AlgorithmUtil.typeChange(value, stringBuilder.toString(), 0);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value);
		}
		if (!isPostCode(dataString)) {
			return new MaskResultBean(false, value);
		}
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(mask12.decrypt(dataString.substring(0, 2), algorithmBean));
		stringBuilder.append(mask36.decrypt(dataString.substring(2), algorithmBean));
		return new MaskResultBean(true, stringBuilder.toString());
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		// isPostCode is checked first, so the two- and four-character substrings after it are
		// always in range thanks to short-circuit evaluation.
		return isPostCode(trim) && PostCode.contains(trim.substring(0, 2))
				&& PostCode.contains14(trim.substring(0, 4));
	}

	protected boolean isPostCode(String datasString) {
		return post_reg.matcher(datasString).matches();
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		fina.append(PostCode14Algorithm.getInstance().randomBulid(null, algorithmBean));
		// Two random digits are appended after the generated prefix part.
		fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(2));
		return new MaskResultBean(true, fina.toString());
	}
}
