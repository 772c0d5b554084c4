/*
 * Masking contract: mask a row or a list of rows of a table under a seed, returning a status code,
 * or return a string result.
 */
package com.quamevia.origin.client.mask;

import com.quamevia.origin.client.bean.SeedBean;
import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;

import java.util.List;

public interface MaskProcess {

	String mask();
	
	int mask(SeedBean originSeed,String table,RowData<ColumnData> row);
	
	int mask(SeedBean originSeed,String table,List<RowData<ColumnData>> rows);
}
