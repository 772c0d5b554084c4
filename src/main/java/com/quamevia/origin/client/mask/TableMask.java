/*
 * Masks table rows column by column. Both row methods fetch the seed's tactics from TacticsCache
 * and return 1 at once when there are none. They then switch to the origin seed for the flow and
 * take the DDMMaskAlgorithm for its resource user from EncryptCache. maskFree gives columns
 * flagged as origin-added a generated fake value and passes other columns through the algorithm
 * when tactics exist under "table#column". maskFreeAndMark masks without the fake-data branch and
 * also sends SHA-256 hashes of the results to Mark. 1 means success and -1 failure.
 */
package com.quamevia.origin.client.mask;

import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.service.DDMMaskAlgorithm;
import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.cache.EncryptCache;
import com.quamevia.origin.client.cache.FakeDataTactics;
import com.quamevia.origin.client.cache.TacticsCache;
import com.quamevia.origin.client.mark.Mark;
import com.quamevia.origin.client.util.Log4jUtil;
import com.quamevia.origin.client.util.SystemProperty;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.ui.util.BtxaUtil;
import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;

import java.util.List;
import java.util.Map;

public class TableMask implements MaskProcess{
	
	/**
	 * Mark string layout: each column hash is followed by COLSPLIT, then one ROWSPLIT ends the
	 * row, e.g. two columns give "h1|h2|,".
	 */
	private static final String ROWSPLIT = ",";
	
	private static final String COLSPLIT = "|";
	
	private String data ;

	@Override
	public String mask() {
		return data;
	}

	@Override
	public int mask(SeedBean seed, String table, RowData<ColumnData> row) {
		Map<String, List<BasicTactics>> tactics = TacticsCache.getInstance().getTactics(seed);
		if(tactics.isEmpty())
			return 1;
		seed = TacticsCache.getInstance().getOriginSeed(seed.getFlowId()) ;
		// The mark path is chosen on every call from the system property.
		if(SystemProperty.getBoolean("origin.start.mark")) {
			return maskFreeAndMark(table,row,seed,tactics,EncryptCache.getInstance().get(seed.getResourceUser()));
		}
		else {
			return maskFree(table,row,seed,tactics,EncryptCache.getInstance().get(seed.getResourceUser()));
		}
	}

	@Override
	public int mask(SeedBean seed, String table, List<RowData<ColumnData>> rows) {
		int code = 1;
		Map<String, List<BasicTactics>> tactics = TacticsCache.getInstance().getTactics(seed);
		if(tactics.isEmpty())
			return 1;
		seed = TacticsCache.getInstance().getOriginSeed(seed.getFlowId()) ;
		DDMMaskAlgorithm ddmMaskAlgorithm = EncryptCache.getInstance().get(seed.getResourceUser());
		// Every row is masked even after one fails, and a single failure leaves the result at -1.
		for(RowData<ColumnData> rowData : rows) {
			if(maskFree(table,rowData,seed,tactics,ddmMaskAlgorithm) !=1) {
				code = -1;
			}
		}
		// Fake row data is built only when all rows succeeded.
		if(code==1)
			FakeDataTactics.getInstance().bulidRowData(seed,table,rows);
		return code;
	}

	private int maskFree(String table, RowData<ColumnData> row, SeedBean seed, Map<String, List<BasicTactics>> tactics,DDMMaskAlgorithm ddmMaskAlgorithm) {
		try {
			List<ColumnData> columns = row.getColumns();
			for(ColumnData columnData : columns) {
				String column = columnData.getName();
				TacticsColumn metadataTableColumn = TacticsCache.getInstance().getMetadataTableColumn(seed.getFlowId(), table, column);
				// Origin-added columns get a fake value whatever tactics exist for them.
				if(metadataTableColumn !=null && metadataTableColumn.isOriginAdd()) {
					MaskResultBean bulid = FakeDataTactics.getInstance().getFakeDataTactics(seed, table, column).bulid() ;
					columnData.setValue(bulid.getValue());
				}
				else {
					Object datao = columnData.getValue();
					// Tactics are keyed by table and column joined with '#', e.g. table "t" and
					// column "phone" give "t#phone".
					List<BasicTactics> list = tactics.get(table+"#"+column);
					if(list!=null && !list.isEmpty()) {
						datao = ddmMaskAlgorithm.process(list, datao);
						columnData.setValue(datao);
					}
				}
			}
		} catch (Exception e) {
			// An exception stops the remaining columns, and columns already processed keep their
			// changed values.
			Log4jUtil.error(e);
			return -1;
		}
		return 1;
	}
	
	private int maskFreeAndMark(String table, RowData<ColumnData> row, SeedBean seed, Map<String, List<BasicTactics>> tactics,DDMMaskAlgorithm ddmMaskAlgorithm) {
		StringBuilder sb = new StringBuilder() ;
		try {
			List<ColumnData> columns = row.getColumns();
			for(ColumnData columnData : columns) {
				String column = columnData.getName();
				Object datao = columnData.getValue();
				List<BasicTactics> list = tactics.get(table+"#"+column);
				if(list!=null && !list.isEmpty()) {
					datao = ddmMaskAlgorithm.process(list, datao);
					columnData.setValue(datao);
				}
				// Columns without tactics are hashed from their unchanged value, and
				// String.valueOf turns null into "null" before hashing.
				sb.append(BtxaUtil.getSHA256(String.valueOf(datao))).append(COLSPLIT);
			} 
			sb.append(ROWSPLIT); 
		} catch (Exception e) {
			Log4jUtil.error(e);
			return -1;
		}
		// sb always ends with ROWSPLIT, so a row with no columns gives length 1 and sends no mark.
		if(sb.length()>1)
			Mark.getInstance().mark(seed,sb.toString());
		return 1;
	}

}
