/*
 * Masks county names with CountyAlgorithm; support tests membership in AreaCascadeInfo's county
 * list. A null algorithm result becomes a failure carrying the original value. relationHandle lets
 * a value derived from a related city column override the masked result.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.CountyAlgorithm;
import com.quamevia.algorithm.resource.AreaCascadeInfo;

/**
 * 
 * @功能:区县脱敏实现类
 */

public class CountyMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 4897828747002498889L;

	private int type = 39;

	public CountyMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}

		String encrypt;
		encrypt = CountyAlgorithm.getInstance().encrypt(dataString, algorithmBean);
		// Null from encrypt means the value could not be mapped, so the input is returned
		// unchanged.
		if (null == encrypt) {
			return new MaskResultBean(false, value, type);
		}
		return new MaskResultBean(true, encrypt, type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}
		// Decryption requires the value to be a known county first, unlike handle, which leaves
		// that decision to the algorithm's null result.
		if (!support(dataString)) {
			return new MaskResultBean(false, value, type);
		}
		String encrypt = CountyAlgorithm.getInstance().decrypt(dataString, algorithmBean);
		if (null == encrypt) {
			return new MaskResultBean(false, value, type);
		}

		return new MaskResultBean(true, encrypt, type);
	}

	@Override
	public boolean support(Object value) {
		String dataString = String.valueOf(value).trim();
		return AreaCascadeInfo.containsCounty(dataString);
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean relationHandle(Object value, String relValue, int type) {
		// The int parameter shadows the type field (39). Only related type 38 substitutes
		// relValue, and only after handle succeeded; otherwise the handle result is returned as
		// is.
		MaskResultBean handle = handle(value);
		if(handle.isSuccess()){
			switch (type) {
			// 地级市
			case 38:
					handle.setValue(relValue);
			    break;
			default:
				break;
			}
		}
		
		return handle;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, CountyAlgorithm.getInstance().randomBulid(null,
				algorithmBean), type);
	}

}
