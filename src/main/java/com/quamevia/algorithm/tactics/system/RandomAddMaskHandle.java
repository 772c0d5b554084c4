/*
 * Pads the trimmed input with one to eight random tokens, each either an entry from row 1 of the
 * algorithm bean's table or a word from Chinese.getNameword. There is no empty check, so empty
 * input yields only the tokens, and a null input becomes the text null followed by tokens.
 * reHandle returns null, and bulid runs the same token loop with no input in front.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.resource.Chinese;

import java.util.List;
import java.util.Random;

public class RandomAddMaskHandle extends AMaskHandle {


	private static final long serialVersionUID = 7662300846504475002L;
	
	/**
	 * Type code stamped on every result and returned by getType.
	 */
	private int type = 20;

	/**
	 * One generator per handler instance, shared by handle and bulid across calls.
	 */
	private Random rand = new Random();
	
	
	public RandomAddMaskHandle(AlgorithmBean algorithmBean) {
		super( algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString = String.valueOf(value).trim();
		// nextInt(8) gives 0 to 7, so adding 1 yields between one and eight tokens.
		int time = rand.nextInt(8)+1;
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(dataString);
		List<String> nameword = Chinese.getNameword();
		for(int i =0; i < time;i++){
			int r = rand.nextInt(2);
			if(r==0){
				// Indexes 0 to 61 of row 1, so that row must hold at least 62 entries.
				sBuilder.append(algorithmBean.getkTable()[1][rand.nextInt(62)]);
			}else{
				int  rword = rand.nextInt(nameword.size());
				sBuilder.append(nameword.get(rword));				
			}
		}
		
		return new MaskResultBean(true,sBuilder.toString(),type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		// Random padding is not reversed; callers receive null rather than a result.
		return null;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		// Same token loop as handle, starting from an empty builder.
		int time = rand.nextInt(8)+1;
		StringBuilder sBuilder = new StringBuilder();
		List<String> nameword = Chinese.getNameword();
		for(int i =0; i < time;i++){
			int r = rand.nextInt(2);
			if(r==0){
				sBuilder.append(algorithmBean.getkTable()[1][rand.nextInt(62)]);
			}else{
				int  rword = rand.nextInt(nameword.size());
				sBuilder.append(nameword.get(rword));				
			}
		}
		return new MaskResultBean(true, sBuilder.toString(),type);
	}

   

}
