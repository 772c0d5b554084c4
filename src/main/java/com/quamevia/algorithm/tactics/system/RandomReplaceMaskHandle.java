/*
 * Masks a value one way. Each Chinese character becomes a random entry from the Chinese name-word
 * list, and every other character goes through MmtaAlgorithm with a random second argument, so the
 * same input gives different output on each call. Blank input comes back unchanged, and reHandle
 * gives no reverse.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.resource.Chinese;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;
import com.quamevia.ui.util.BtxaUtil;

import java.util.List;
import java.util.Random;

/**
 * 不可逆处理类（传入数值和返回数值是随机生成的,其他的如：abc可以替换任意字符型）
 *
 */
public class RandomReplaceMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = 1427224191943451066L;
	private int type = 18;
	/**
	 * One generator per handler instance, used both for the name-word pick and for the
	 * MmtaAlgorithm argument.
	 */
	Random rand = new Random();

	public RandomReplaceMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		List<String> nameword = Chinese.getNameword();

		char[][] keytb = algorithmBean.getkTable();
		char[] chs = dataString.toCharArray();

		StringBuilder buider = new StringBuilder();
		for (char ch : chs) {
			if (BtxaUtil.isChinese(ch)) {
				// The index runs from 0 to size minus one; an empty name-word list makes nextInt
				// throw.
				buider.append(nameword.get(rand.nextInt(nameword.size())));
			} else {
				// 加密结果与原字符相同时，改用码表中的随机字符
				char mmta = MmtaAlgorithm.getInstance().mmtaEncrypt(ch, rand.nextInt(100), keytb);
				if (mmta != ch) {
					buider.append(mmta);
				} else {
					// Row 1 of the key table must hold at least 62 entries, because the pick is an
					// index from 0 to 61.
					buider.append(keytb[1][rand.nextInt(62)]);
				}
			}
		}

		return new MaskResultBean(true, buider.toString(), this.type);
	}

	@Override
	public MaskResultBean reHandle(Object datas) {
		return null;
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public MaskResultBean bulid() {
		return new MaskResultBean(true, NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(4, 10),
				this.type);
	}
}
