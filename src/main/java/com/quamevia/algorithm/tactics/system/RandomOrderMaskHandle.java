/*
 * Passes any non-empty trimmed input to RandomOrderAlgorithm's encrypt and always reports success,
 * returning empty input unchanged. reHandle returns null, so results cannot be reversed through
 * this handler. bulid produces a random string from NumberCharRandomBulidUtil with arguments 4 and
 * 10.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.RandomOrderAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

public class RandomOrderMaskHandle extends AMaskHandle{


	private static final long serialVersionUID = 113210117842318967L;

	/**
	 * Type code stamped on every result and returned by getType.
	 */
	private int type = 17;

	public RandomOrderMaskHandle(AlgorithmBean algorithmBean) {
		super( algorithmBean);		
	}

	@Override
    public MaskResultBean handle(Object value) {
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty())
                return new MaskResultBean(true, value, type);        
        // There is no format check, so every non-empty value counts as handled.
        return new MaskResultBean(true, RandomOrderAlgorithm.getInstance().encrypt(dataString, algorithmBean), type);        
    }

    @Override
    public MaskResultBean reHandle(Object value) {
        // No reverse transform is provided; callers receive null.
        return null;
    }

    @Override
    public int getType() {
        return type;
    }

	@Override
	public MaskResultBean bulid() {
		// NumberCharRandomBulidUtil.numberAndCharRangBulid receives 4 and 10, and its output
		// becomes the generated value.
		return new MaskResultBean(true, NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(4, 10),type);
	}

}
