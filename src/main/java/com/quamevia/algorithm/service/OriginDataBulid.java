/*
 * Produces synthetic values for table columns. A column's non-empty default wins; otherwise its
 * handle chain generates a value through linkedBulid, and if that is missing or fails, a value is
 * generated from the column's JDBC type. bulidRow fills a whole row and bulidColumnData fills one
 * column by the same rules; both cut character values to the column size. The class is a stateless
 * eager singleton.
 */
package com.quamevia.algorithm.service;

import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.DateMaskHandle;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.algorithm.tactics.system.NumLetterChineseMaskHandle;
import com.quamevia.algorithm.tactics.system.RoundMaskHandle;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.sdm.db.bean.TacticsTables;
import com.quamevia.ui.util.BtxaUtil;

import java.sql.Types;
import java.util.List;
import java.util.Map;

public class OriginDataBulid {
	
	private static OriginDataBulid instance = new OriginDataBulid();
	
	private OriginDataBulid(){}
	
	public static OriginDataBulid getInstance(){
		return instance;
	}

	/**
	 * Column indexes are 1-based: a column with index 1 lands in result[0]. The handle map is
	 * looked up with the unadjusted index, matching the keys MaskAlgorithm builds. An index above
	 * the column count throws ArrayIndexOutOfBoundsException.
	 */
	public Object[] bulidRow(TacticsTables table, Map<Integer, IMaskHandle> handle){
		List<TacticsColumn> columns = table.getColumns();
		Object[] result = new Object[columns.size()];
		Object value = null;
		for(TacticsColumn tc : columns){
			value = null;
			String defaltVal = tc.getDefaltVal();
			// A non-empty default is written as it stands, with no handles, no type fallback and
			// no length cut.
			if(BtxaUtil.isNotEmptyString(defaltVal)){
				result[tc.getIndex() -1] = defaltVal;
				continue;
			}
			IMaskHandle iMaskHandle = handle.get(tc.getIndex());
			MaskResultBean linkedBulid = null;
			if(iMaskHandle != null){
				linkedBulid = iMaskHandle.linkedBulid();
			}
			int columnType = tc.getColumnType();
			// A missing or failed handle result falls through to type-based generation instead of
			// leaving the cell empty.
			if(linkedBulid != null && linkedBulid.isSuccess()){
				value = linkedBulid.getValue();
			}else{
				if(columnType == Types.VARCHAR || columnType == Types.CHAR || columnType == Types.LONGNVARCHAR
					|| columnType == Types.NVARCHAR || columnType == Types.NCHAR || columnType == Types.LONGVARCHAR){
					MaskResultBean bulid = new NumLetterChineseMaskHandle(null, tc.getValue(), tc.getColumnSize()).bulid();
					value = bulid.getValue();
				}else{
					// On fallback, nullable non-character columns get null. Non-nullable columns
					// get a random value for the listed numeric, boolean and date types, and any
					// other type still stays null.
					if(!tc.isAllowNull()){
						if(columnType == Types.BIGINT || columnType == Types.INTEGER || columnType == Types.FLOAT || columnType == Types.DOUBLE){
							MaskResultBean bulid = new RoundMaskHandle(null).bulid();
							value = bulid.getValue();
						}else if(columnType == Types.SMALLINT){
							value = NumberCharRandomBulidUtil.getInstance().rand(32000);
						}else if(columnType == Types.BOOLEAN){
							value = NumberCharRandomBulidUtil.getInstance().rand(2) == 0 ? false : true;
						}else if(columnType == Types.DATE || columnType == Types.TIME || columnType == Types.TIME_WITH_TIMEZONE
								|| columnType == Types.TIMESTAMP || columnType == Types.TIMESTAMP_WITH_TIMEZONE){
							value = new DateMaskHandle(null).bulid().getValue();
						}
					}
				}
			}
			// Only VARCHAR, CHAR, NCHAR and NVARCHAR are cut. With size 5, "abcdefgh" becomes
			// "abcde", and a size of 0 or less turns the cut off. The long text types are
			// generated but not cut.
			if(null != value && (columnType == Types.VARCHAR || columnType == Types.CHAR || columnType == Types.NCHAR
					|| columnType == Types.NVARCHAR)){
				if(tc.getColumnSize()>0&&String.valueOf(value).length() > tc.getColumnSize()){
					value = String.valueOf(value).substring(0, tc.getColumnSize());
					result[tc.getIndex() -1] = value;
					continue;
				}
			}
			result[tc.getIndex() -1] = value;
			
		}
		return result;
	}
	
	/**
	 * Follows the same rules as one cell of bulidRow but has no default-value step, so a column
	 * default has no effect here.
	 */
	public Object bulidColumnData(TacticsColumn tc, Map<Integer, IMaskHandle> handle){
		Object value = null;
		IMaskHandle iMaskHandle = handle.get(tc.getIndex());
		MaskResultBean linkedBulid = null;
		if(iMaskHandle != null){
			linkedBulid = iMaskHandle.linkedBulid();
		}
		int columnType = tc.getColumnType();
		if(linkedBulid != null && linkedBulid.isSuccess()){
			value = linkedBulid.getValue();
		}else{
			if(columnType == Types.VARCHAR || columnType == Types.CHAR || columnType == Types.LONGNVARCHAR
				|| columnType == Types.NVARCHAR || columnType == Types.NCHAR || columnType == Types.LONGVARCHAR){
				MaskResultBean bulid = new NumLetterChineseMaskHandle(null, tc.getValue(), tc.getColumnSize()).bulid();
				value = bulid.getValue();
			}else{
				if(!tc.isAllowNull()){
					if(columnType == Types.BIGINT || columnType == Types.INTEGER || columnType == Types.FLOAT || columnType == Types.DOUBLE){
						MaskResultBean bulid = new RoundMaskHandle(null).bulid();
						value = bulid.getValue();
					}else if(columnType == Types.SMALLINT){
						value = NumberCharRandomBulidUtil.getInstance().rand(32000);
					}else if(columnType == Types.BOOLEAN){
						value = NumberCharRandomBulidUtil.getInstance().rand(2) == 0 ? false : true;
					}else if(columnType == Types.DATE || columnType == Types.TIME || columnType == Types.TIME_WITH_TIMEZONE
							|| columnType == Types.TIMESTAMP || columnType == Types.TIMESTAMP_WITH_TIMEZONE){
						value = new DateMaskHandle(null).bulid().getValue();
					}
				}
			}
		}
		if(null != value && (columnType == Types.VARCHAR || columnType == Types.CHAR || columnType == Types.NCHAR
				|| columnType == Types.NVARCHAR)){
			if(tc.getColumnSize()>0&&String.valueOf(value).length() > tc.getColumnSize()){
				value = String.valueOf(value).substring(0, tc.getColumnSize());
			}
		}
		return value;
	
	}
}
