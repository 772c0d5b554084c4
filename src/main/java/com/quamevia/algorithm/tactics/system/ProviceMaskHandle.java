/*
 * Masks province names by handing the whole trimmed text to ProviceAlgorithm, which signals
 * failure by returning null. reHandle first checks support, which looks the name up in
 * AreaCascadeInfo, before calling decrypt. relationHandle and getRelationValue work as a pair for
 * cross-field consistency: getRelationValue derives a related value for a given type code, and
 * relationHandle masks the value and then replaces the result with that related value for the same
 * codes.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.CityAlgorithm;
import com.quamevia.algorithm.logic.ProviceAlgorithm;
import com.quamevia.algorithm.resource.AreaCascadeInfo;
import com.quamevia.algorithm.resource.IDCardSheng;

public class ProviceMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 8800075457741250691L;
	
	/**
	 * Type code stamped on every result and returned by getType.
	 */
	private int type =  37;

	public ProviceMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		if(dataString.isEmpty())
		           return new MaskResultBean(true,value,type);		
		// handle makes no support check; a null from ProviceAlgorithm is the only thing that marks
		// a failed result.
		String encrypt = ProviceAlgorithm.getInstance().encrypt(dataString, algorithmBean);
		if(null == encrypt){
			return new MaskResultBean(false,value,type);
		}
		return new MaskResultBean(true, encrypt,type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString = String.valueOf(value).trim();
		if(dataString.isEmpty())
		           return new MaskResultBean(true,value,type);
		// Unlike handle, reHandle rejects anything AreaCascadeInfo does not list as a province
		// before decrypting.
		if(support(dataString)){
			String encrypt = ProviceAlgorithm.getInstance().decrypt(dataString, algorithmBean);
			if(null == encrypt){
				return new MaskResultBean(false,value,type);
			}
			return new MaskResultBean(true, encrypt, type);
		}
           return new MaskResultBean(false,value,type);
	}

	@Override
	public boolean support(Object value) {
		 return AreaCascadeInfo.containsProvice(String.valueOf(value).trim());
	}

	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public MaskResultBean relationHandle(Object value, String relValue, int type) {
		MaskResultBean handle = handle(value);
		if (handle.isSuccess()) {
			switch (type) {
			case 1:
				handle.setValue(relValue);
				break;
			case 3:
				handle.setValue(relValue);
				break;
			case 38:
				handle.setValue(relValue);
				break;// 城市对应
			}
		}
		return handle;
	}

	@Override
	public String getRelationValue(int type, Object object) {
		// Produces the related value for the same codes relationHandle handles: 1 through
		// IDCardSheng.addressShengToIdCard, 3 as the input text itself, and 38 through
		// CityAlgorithm.encryptByProvice; any other code gives null.
		switch (type) {
		case 1:
			return IDCardSheng.addressShengToIdCard(String.valueOf(object));
		case 3:
			return String.valueOf(object);
		case 38:
			return CityAlgorithm.getInstance().encryptByProvice(String.valueOf(object));
		}
		return null;
	}

	@Override
	public MaskResultBean bulid() {		
		return new MaskResultBean(true, ProviceAlgorithm.getInstance().randomBulid(null, algorithmBean), type);
	}

}
