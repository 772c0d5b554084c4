/*
 * Masks city names with CityAlgorithm; support tests membership in AreaCascadeInfo's city list. A
 * null result from the algorithm becomes a failure carrying the original value. The class also
 * links related columns: getRelationValue derives a masked province or county value from a city,
 * and relationHandle swaps in a supplied related value after a successful mask.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.CityAlgorithm;
import com.quamevia.algorithm.logic.CountyAlgorithm;
import com.quamevia.algorithm.logic.ProviceAlgorithm;
import com.quamevia.algorithm.resource.AreaCascadeInfo;

/**
 * 
 * @功能:地级市脱敏实现类
 */

public class CityMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -6505007492318088614L;

	private int type = 38;

	public CityMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, value, type);
		}

		String encrypt;
		encrypt = CityAlgorithm.getInstance().encrypt(dataString, algorithmBean);
		// Null from encrypt marks a value the algorithm could not map, so the input is returned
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
		// Unlike handle, reHandle checks membership before decrypting. A masked value must itself
		// be a known city to be restored.
		if (!support(dataString)) {
			return new MaskResultBean(false, value, type);
		}
		String encrypt = CityAlgorithm.getInstance().decrypt(dataString,
				algorithmBean);
		if (null == encrypt) {
			return new MaskResultBean(false, value, type);
		}
		return new MaskResultBean(true, encrypt, type);

	}

	@Override
	public boolean support(Object value) {
		String dataString = String.valueOf(value).trim();
		return AreaCascadeInfo.containsCity(dataString);
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean relationHandle(Object value,String relValue, int type) {
		MaskResultBean handle = handle(value);
		if(handle.isSuccess()){
			// Only related type 37 replaces the masked value with relValue. For other types the
			// CityAlgorithm result stands, and a failed mask is returned untouched.
			switch (type) {
			// 省份
			case 37:
				handle.setValue(relValue);
				break;
			default:
				break;
			}
		}
		
		return handle;
	}

	@Override
	public String getRelationValue(int type,Object object) {
		// Returns null for any type other than 37 and 39. A null object reaches the algorithms as
		// the text "null".
		switch (type) {
		// 省份
		case 37:
			return ProviceAlgorithm.getInstance().encryptByCity(String.valueOf(object));
		// 区县
		case 39:
			return CountyAlgorithm.getInstance().encryptByCity(String.valueOf(object));
		}
		return null;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, CityAlgorithm.getInstance().randomBulid(null,
				algorithmBean), type);
	}

}
