/*
 * Builds, for each column of a table, the chain of mask handles that will mask or generate its
 * values, and can also build standalone handles keyed by tactic type. bulidTactics first sets up
 * the cipher named in the configuration from the key, then asks MaskHandleFactory for one chain
 * per column index. When the table keeps column relations, every relation handle in each chain is
 * then linked to handles of the types it needs from its own or earlier columns.
 */
package com.quamevia.algorithm.service;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.log.LogUtils;
import com.quamevia.algorithm.logic.AESAlgorithm;
import com.quamevia.algorithm.logic.SM4Algorithm;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.relation.RelationHandleUtil;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.sdm.db.bean.TacticsTables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaskAlgorithm {
	/**
	 * Linking runs only after every chain is in the map, because a relation handle may need
	 * handles from other columns. With keepColumnRelation false, the chains come back unlinked.
	 */
	public static Map<Integer, IMaskHandle> build(TacticsTables tacticsTables, EncryptOptionBean encryptOptionBean){
		boolean keepColumnRelation = tacticsTables.isKeepColumnRelation();
		Map<Integer, IMaskHandle> bulidTactics = bulidTactics(keepColumnRelation, tacticsTables, encryptOptionBean);
		if(keepColumnRelation){
			bulidByRelation(bulidTactics);
		}
		return bulidTactics;
	}
	
	/**
	 * Each relation handle receives the handles of the types RelationHandleUtil lists for it,
	 * gathered from its own column down to index 0. For key 3 it scans 3, 2, 1, 0, so handles from
	 * nearer columns come first in the list.
	 */
	private static void bulidByRelation(Map<Integer, IMaskHandle> bulidTactics) {
		for(Integer key : bulidTactics.keySet()){
			List<IMaskHandle> handles = findRelationHandles(bulidTactics.get(key));
			if(null == handles){
				continue;
			} 
			for(IMaskHandle iMaskHandle : handles){
				List<Integer> handleTypes = RelationHandleUtil.getRelationHandles(iMaskHandle);
				List<IMaskHandle> list = new ArrayList<>();
				for(int i = key; i >= 0; i--){
					IMaskHandle handle = bulidTactics.get(i);
					addHandlesOfTypes(i, handle, list, handleTypes);
				}
				iMaskHandle.setRelationHandle(list);
			}
		}
	}
	
	/**
	 * Walks one chain through getMaskHandle, marks each matching handle with column index i and
	 * adds it. A missing column gives null and adds nothing.
	 */
	private static void addHandlesOfTypes(int i, IMaskHandle handle, List<IMaskHandle> list, List<Integer> handleTypes) {
		if(handle == null)
			return;
		if(handleTypes.contains(handle.getType())){
			handle.setIndex(i);
			list.add(handle);
		}
		addHandlesOfTypes(i, handle.getMaskHandle(), list, handleTypes);
	}

	private static List<IMaskHandle> findRelationHandles(IMaskHandle iMaskHandle) {
		List<IMaskHandle> list = new ArrayList<>();
		addRelationHandles(iMaskHandle ,list);
		return list;
	}
	
	/**
	 * Collects, in chain order, each handle that RelationHandleUtil reports as a relation handle.
	 * A null start gives an empty list.
	 */
	private static void addRelationHandles(IMaskHandle iMaskHandle, List<IMaskHandle> list) {
		if(iMaskHandle == null)
			return;
		if(RelationHandleUtil.isRelationHandle(iMaskHandle)){
			list.add(iMaskHandle);
		}
		addRelationHandles(iMaskHandle.getMaskHandle(), list);
	}

	private static Map<Integer, IMaskHandle> bulidTactics(boolean keepColumnRelation, TacticsTables tacticsTables, EncryptOptionBean encryptOptionBean){
		AlgorithmBean algorithmBean = new AlgorithmBean(
				encryptOptionBean.getRealSecretKey(), 
				encryptOptionBean.getSecretIV(),
				encryptOptionBean.getKeyTable(),
				keepColumnRelation,
				encryptOptionBean.isAccurateMask());
		algorithmBean.setOrigin(encryptOptionBean.isIdentifiCode());
		algorithmBean.setCheckCodeKey(encryptOptionBean.getGovermentCode());
		algorithmBean.setReservedSpaces(encryptOptionBean.isTrimMask());
		// Any configured value other than SM4 or AES sets up neither cipher.
		if(AlgorithmProperty.getString("algorithm").equals("SM4")){
			SM4Algorithm.bulid(algorithmBean.getKey());
		}else if(AlgorithmProperty.getString("algorithm").equals("AES")){
			AESAlgorithm.bulid(algorithmBean.getKey());
		}
		/**
		 * type:策略 ，index:列索引
		 */
		Map<Integer, IMaskHandle> result = new ConcurrentHashMap<>();
		List<TacticsColumn> columns = tacticsTables.getColumns();
		for(TacticsColumn tc : columns){
			List<BasicTactics> tactics = tc.getTactics();
			if(null == tactics || tactics.isEmpty()){
				continue;
			}
			int index = tc.getIndex();
			// The column's value and size are copied onto each of its tactics only when a value is
			// present, which changes the shared BasicTactics objects.
			if(null != tc.getValue()){
				for(BasicTactics basicTactics : tactics){
					basicTactics.setCaseValue(tc.getValue());
					basicTactics.setColumnLength(tc.getColumnSize());
				}
			}
			// The key is the column index, so a repeated index keeps only the later chain.
			// ConcurrentHashMap rejects a null chain with NullPointerException.
			result.put(index, MaskHandleFactory.build(tactics, algorithmBean));
		}
		LogUtils.debugInfo(String.format("MaskAlgorithm build finish! size:%s", result.size()));
		return result;
	}
	
	/**
	 * One handle per tactic, keyed by tactic type rather than by column, with a key-only
	 * AlgorithmBean and no relation linking. A repeated type keeps the last handle.
	 */
	public static Map<Integer, IMaskHandle> build(List<BasicTactics> tactics, EncryptOptionBean encryptOptionBean){
		AlgorithmBean algorithmBean = new AlgorithmBean(
				encryptOptionBean.getRealSecretKey(), 
				encryptOptionBean.getSecretIV(),
				encryptOptionBean.getKeyTable());
		Map<Integer, IMaskHandle> result = new HashMap<>();
		for(BasicTactics basicTactics : tactics){
			result.put(basicTactics.getTacticsType(), MaskHandleFactory.buildHandle(basicTactics, algorithmBean));
		}
		return result;
	}
	
	public static List<IMaskHandle> buildForCustom(List<BasicTactics> tactics, EncryptOptionBean encryptOptionBean){
		return MaskHandleFactory.build(tactics, encryptOptionBean);
	}
}
