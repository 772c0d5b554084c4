/*
 * Masks a batch of rows for one table, identified either by a flow id or by source unit,
 * destination unit and catalog. Both entry points load the strategy cache for the seed, build or
 * reuse per-column fake-data handlers, then pass the rows to TableMask and return its code.
 */
package com.quamevia.origin.client;

import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.cache.FakeDataTactics;
import com.quamevia.origin.client.cache.TacticsCache;
import com.quamevia.origin.client.mask.MaskProcess;
import com.quamevia.origin.client.mask.TableMask;
import com.quamevia.origin.client.util.Log4jUtil;
import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;

import java.util.List;

public class Mask {
	
	/**
	 * Returns 1 without logging when rowData is null. An empty list still goes through the full
	 * path.
	 */
	public int mask(String flowId,String tablename,List<RowData<ColumnData>> rowData) {
		if(rowData==null) {
			return 1;
		}
		Log4jUtil.info("start mask data, flowId is "+flowId+", tablename is "+tablename+"rowData size is "+rowData.size());
		SeedBean seedBean=new SeedBean();
		seedBean.setFlowId(flowId);
		MaskProcess maskT = new TableMask();
		// This must run before matchHandle, because it fills the table and column metadata that
		// matchHandle reads to add missing columns. Its returned map is not used here.
		TacticsCache.getInstance().getTactics(seedBean);
		// The boolean result is ignored, so masking goes ahead even when not every column got a
		// handler.
		FakeDataTactics.getInstance().matchHandle(seedBean, tablename, rowData);
		int ret = maskT.mask(seedBean, tablename, rowData);
		Log4jUtil.info("end   mask data, flowId is "+flowId+" recode is "+ret);
		return ret;
	}
	
	
	/**
	 * 脱敏入口
	 * @param sourceOrg 源单位
	 * @param destOrg 目的单位
	 * @param catalog 目录
	 * @param tablename 表名 
	 * @param rowData 行数据
	 * @return 1（数据不存在，无需脱敏），其余为脱敏处理的返回码
	 */
	public int mask(String sourceOrg,String destOrg,String catalog,String tablename,List<RowData<ColumnData>> rowData) {
		if(rowData==null) {
			return 1;
		}
		Log4jUtil.info("start mask data, sourceOrg is "+sourceOrg+", destOrg is "+destOrg+", catalog is "+catalog+", tablename is "+tablename
				+", rowData size is "+rowData.size());
		SeedBean seedBean=new SeedBean(sourceOrg, destOrg, catalog);
		MaskProcess maskT = new TableMask();
		TacticsCache.getInstance().getTactics(seedBean);
		FakeDataTactics.getInstance().matchHandle(seedBean, tablename, rowData);
		int ret = maskT.mask(seedBean, tablename, rowData);
		Log4jUtil.info("end   mask data, sourceOrg is "+sourceOrg+", destOrg is "+destOrg+", catalog is "+catalog+" recode is "+ret);
		return ret;
	}
	
}
