/*
 * Replaces the leading code of a stock symbol by shifting its position in the StockCodeHead table,
 * and reverses it on decrypt. Codes missing from the table fall back to the shared MmtaAlgorithm
 * in both directions instead of passing through.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.StockCodeHead;

import java.util.Random;

/**
 * 股票代码的编码首位的替换
 *
 */
public class StockCodeHeadAlgorithm implements IAlgorithm<String>{
	private static StockCodeHeadAlgorithm instance = new StockCodeHeadAlgorithm();
	private Random rand = new Random();
	private StockCodeHeadAlgorithm(){};
	public static StockCodeHeadAlgorithm getInstance(){
		return instance;
	}
	@Override
	public String encrypt(String value, AlgorithmBean algorithmBean) {
		int index = StockCodeHead.indexOf(value);
		if(index!=-1){
			// With a table of 6, index 4 and shift 9, (4+9)%6 = 1.
			index = (int) ((index+algorithmBean.getShiftNum())%StockCodeHead.size());
			return StockCodeHead.get(index);
		}
		// Unknown values take this fallback, and decrypt routes them to MmtaAlgorithm's decrypt in
		// the same way.
		return MmtaAlgorithm.getInstance().encrypt(value, algorithmBean);
	}

	@Override
	public String decrypt(String value, AlgorithmBean algorithmBean) {
		int index = StockCodeHead.indexOf(value);
		if(index!=-1){
			int size = StockCodeHead.size();
			// (1-9)%6 = -2, and adding 6 restores 4.
			index = (int) ((index-algorithmBean.getShiftNum())%size);
			if(index<0){
				index+=size;
			}
			return StockCodeHead.get(index);
		}
		return MmtaAlgorithm.getInstance().decrypt(value, algorithmBean);
	}

	@Override
	public String randomBulid(String value, AlgorithmBean algorithmBean) {
		// Random entry from the table; value and bean are unused.
		return StockCodeHead.get(rand.nextInt(StockCodeHead.size()));
	}

}
