/*
 * Builds and caches one mask handler for every column of a row batch, per flow and table, and uses
 * those handlers to insert generated fake rows. matchHandle first adds configured extra columns
 * missing from the rows. It then gives each column a handler from its configured strategies or,
 * without any, from automatic recognition of values, falling back to a handler chosen by value
 * type. A map is cached only when every column got one, and TacticsCache drops a flow's maps when
 * it reloads that flow's strategies.
 */
package com.quamevia.origin.client.cache;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.other.handle.BooleanMaskHadle;
import com.quamevia.algorithm.service.DDMMaskAlgorithm;
import com.quamevia.algorithm.tactics.checkcode.CCDateMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCNumLetterMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCRoundMaskHandle;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.match.MaskHandleMatch;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.algorithm.tactics.system.NumLetterChineseMaskHandle;
import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.util.Log4jUtil;
import com.quamevia.origin.client.util.SystemProperty;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.sdm.db.bean.TacticsTables;
import com.quamevia.sdm.transfer.bean.DesParamsConstant;
import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class FakeDataTactics {
	/**
	 * The outer key is flowId#table and the inner key is table#column. For flow F and table T,
	 * column C is found under F#T, then T#C.
	 */
	private Map<String, Map<String, IMaskHandle>> cache = new ConcurrentHashMap<>();

	private Random rand=new Random();
	
	private static FakeDataTactics instance = new FakeDataTactics();

	public static FakeDataTactics getInstance() {
		return instance;
	}

	/**
	 * Returns null when no handler map was built for this flow and table, or when the column has
	 * no handler.
	 */
	public IMaskHandle getFakeDataTactics(SeedBean seed, String tablename, String columnname) {
		Map<String, IMaskHandle> map = cache.get(seed.getFlowId() + "#" + tablename);
		if (map != null) {
			return map.get(tablename + "#" + columnname);
		}
		return null;
	}

	/**
	 * 流程的策略重新查询时，丢弃该流程已构建的处理器，下次重新构建
	 */
	public void remove(String flowId) {
		cache.keySet().removeIf(key -> key.startsWith(flowId + "#"));
	}

	public boolean matchHandle(SeedBean seed, String tablename, List<RowData<ColumnData>> data) {
		if (data == null || data.isEmpty()) {
			return true;
		}
		try {
			initFakeColumn(seed, tablename, data);
			Map<String, IMaskHandle> map = cache.get(seed.getFlowId() + "#" + tablename);
			// An existing map is reused only if its size equals the first row's column count,
			// which initFakeColumn may just have grown. Otherwise the handlers are rebuilt.
			if (map != null && map.size()==data.get(0).getColumns().size()) {
				Log4jUtil.info("hased bulid tactics, not create bulid handle.");
				return true;
			}
			Map<String, List<BasicTactics>> tactics = TacticsCache.getInstance().getTactics(seed);
			//没有策略的流程不脱敏（同TableMask），无需构建
			if(tactics.isEmpty()) {
				return true;
			}
			// Switches to the seed recorded when the strategies were loaded, so the key is chosen
			// by that flow's resource user. If none is recorded, the exception is logged and false
			// returned.
			seed = TacticsCache.getInstance().getOriginSeed(seed.getFlowId());
			DDMMaskAlgorithm ddmMaskAlgorithm = EncryptCache.getInstance().get(seed.getResourceUser());
			map = new HashMap<>();
			List<ColumnData> columns = data.get(0).getColumns();
			for (ColumnData columnData : columns) {
				String columnKey=tablename + "#" + columnData.getName();
				List<BasicTactics> list = tactics.get(columnKey);
				AlgorithmBean algorithmBean = ddmMaskAlgorithm.getAlgorithmBean();
				if (list == null || list.isEmpty()) {
					//这里还有种情况，就是绑定信息的时候指定了添加列，这里需要辨别处理
					TacticsColumn metadataTableColumn = TacticsCache.getInstance().getMetadataTableColumn(seed.getFlowId(), tablename, columnData.getName());
					// For a configured extra column, the configured value is recognized instead of
					// row values, with a type-based handler as fallback.
					if(metadataTableColumn!=null&&metadataTableColumn.isOriginAdd()) {
						if(!autoOne(map,metadataTableColumn.getValue(),columnKey,algorithmBean)) {
							autoValue(map, columnKey, algorithmBean, metadataTableColumn.getValue());
						}
					}else {
						autoMatch(map,columnData,columnKey,algorithmBean,data);
					}
				} else {
					map.put(columnKey, MaskHandleFactory.build(list, algorithmBean));
				}
			}
			
			// Caching only a complete map lets the next call retry the columns that got no
			// handler.
			if(map.size()==columns.size()) {
				cache.put(seed.getFlowId() + "#" + tablename, map);
				return true;
			}
			
			return false;
		} catch (Exception e) {
			Log4jUtil.error(e);
		}
		return false;
	}
	
	/**
	 * 为数据中缺少的添加列补上列，类型取自配置
	 */
	private void initFakeColumn(SeedBean seed, String tablename,List<RowData<ColumnData>> data) {
		TacticsTables metadataTable = TacticsCache.getInstance().getMetadataTable(seed.getFlowId(), tablename);
		if(metadataTable==null) {
			return;
		}
		List<TacticsColumn> columns = metadataTable.getColumns();
		for (TacticsColumn tacticsColumn : columns) {
			if(tacticsColumn.isOriginAdd()) {
				String columnName = tacticsColumn.getColumnName();
				// Only the first row is checked, by case-insensitive name, yet the new column is
				// appended to every row.
				List<ColumnData> columnss = data.get(0).getColumns();
				boolean add=true;
				for (ColumnData columnData : columnss) {
					if (columnData.getName().equalsIgnoreCase(columnName)) {
						add=false;
						break;
					}
				}
				if(add) {
					Log4jUtil.info("find fake column is "+columnName+", tablename is "+tablename+", flowId is "+seed.getFlowId());
					for (RowData<ColumnData> rowData : data) {
						ColumnData cd=new ColumnData();
						// The column type comes from the fake.add.column.type property and must
						// parse as an integer. The value is left unset.
						cd.setDbType(Integer.valueOf(SystemProperty.getString("fake.add.column.type")));
						cd.setName(columnName);
						rowData.getColumns().add(cd);
					}
				}
			}
		}
	}
	
	/**
	 * Scans the column in every row. The first non-null value that automatic recognition accepts
	 * decides the handler; otherwise the first non-null value seen picks a handler by its Java
	 * type.
	 */
	private boolean autoMatch(Map<String, IMaskHandle> map,ColumnData columnData,String columnKey,AlgorithmBean algorithmBean,List<RowData<ColumnData>> data) {
		Object mayValue=null;
		for (RowData<ColumnData> rowData : data) {
			List<ColumnData> columns=rowData.getColumns();
			for (ColumnData mayColumnData : columns) {
				if(mayColumnData.getName().equals(columnData.getName())) {
					Object value = mayColumnData.getValue();
					if(value!=null) {
						//先识别出字段值的信息
						if(autoOne(map,value,columnKey,algorithmBean)) {
							return true;
						}
						if(mayValue==null) {
							mayValue=value;
						}
					}
				}
			}
		}
		return autoValue(map, columnKey, algorithmBean, mayValue);
	}

	/**
	 * A String gets a letter-and-digit handler sized by its length, and Integer, Float or Double
	 * get a rounding handler. Boolean and the date types get their own handlers, and anything
	 * else, such as the Long 12345, gets a handler sized by its text length, 5.
	 */
	private boolean autoValue(Map<String, IMaskHandle> map, String columnKey, AlgorithmBean algorithmBean,Object mayValue) {
		if(mayValue!=null) {
			if(mayValue instanceof String) {
				map.put(columnKey, new CCNumLetterMaskHandle(algorithmBean,mayValue, String.valueOf(mayValue).length()));
				return true;
			}else if(mayValue instanceof Integer||mayValue instanceof Float||mayValue instanceof Double) {
				map.put(columnKey, new CCRoundMaskHandle(algorithmBean));
				return true;
			}else if(mayValue instanceof Boolean) {
				map.put(columnKey, new BooleanMaskHadle(algorithmBean));
				return true;
			}else if(mayValue instanceof Date||mayValue instanceof Timestamp||mayValue instanceof java.util.Date) {
				map.put(columnKey, new CCDateMaskHandle(algorithmBean));
				return true;
			}
			map.put(columnKey, new NumLetterChineseMaskHandle(algorithmBean,mayValue, String.valueOf(mayValue).length()));
			return true;
			
		}
		//取不出数据来，随机一个
		map.put(columnKey, new CCNumLetterMaskHandle(algorithmBean,mayValue, String.valueOf(mayValue).length()));
		return true;
	}
	
	private boolean autoOne(Map<String, IMaskHandle> map,Object value,String columnKey,AlgorithmBean algorithmBean) {
		// Types are tried in the order getAutoRecognition returns them. The first whose check
		// passes wins, and a type whose check or build throws is skipped.
		for (Integer type : DesParamsConstant.SystemTacicsType.getAutoRecognition()) {
			try {
				Boolean check = MaskHandleMatch.check(String.valueOf(value), type);
				if(!check) {
					continue;
				}
				BasicTactics basicTactics=new BasicTactics();
				basicTactics.setTacticsType(type);
				basicTactics.setType(BasicTactics.TACTICS_SYSTEM);
				basicTactics.setCaseValue(value);
				map.put(columnKey, MaskHandleFactory.build(basicTactics,algorithmBean));
				return true;
			}catch (Exception e) {
				//找不到就下一个
			}
		}
		return false;
	}

	/**
	 * Adds fake rows only when the table's metadata has rowFakeTactics set to 1. Each of the
	 * fakeRowNumber new rows copies the first row's column layout and takes every value from that
	 * column's cached handler, or null if there is none.
	 */
	public boolean bulidRowData(SeedBean seed, String tableName, List<RowData<ColumnData>> rowDatas) {
		try {
			TacticsTables metadataTable = TacticsCache.getInstance().getMetadataTable(seed.getFlowId(), tableName);
			if(metadataTable==null||metadataTable.getRowFakeTactics()!=1) {
				return true;
			}
			RowData<ColumnData> rowData=rowDatas.get(0);
			// The last column's handler serves as the sign that handlers were built for this
			// table. Without it no rows are added, and the call still counts as success.
			IMaskHandle fakeDataTactics = getFakeDataTactics(seed, tableName, rowData.getColumns().get(rowData.getColumns().size()-1).getName());
			if(fakeDataTactics!=null) {
				int size=rowDatas.size();
				int fakeRowNumber = metadataTable.getFakeRowNumber();
				for (int i = 0; i < fakeRowNumber; i++) {
					// Positions are drawn from the original batch size, so rows go in among the
					// first size slots. An empty batch fails at get(0) above and returns false.
					int nextInt = rand.nextInt(size);
					RowData<ColumnData> newRow=new RowData<>();
					List<ColumnData> cols=new ArrayList<>();
					for (ColumnData cd : rowData.getColumns()) {
						ColumnData columnData=new ColumnData();
						columnData.setDbType(cd.getDbType());
						columnData.setPkcolumn(cd.isPkcolumn());
						columnData.setName(cd.getName());
						IMaskHandle ft = getFakeDataTactics(seed, tableName, cd.getName());
						if(ft==null) {
							columnData.setValue(null);
						}else {
							columnData.setValue(ft.bulid().getValue());
						}
						cols.add(columnData);
					}
					newRow.setColumns(cols);
					rowDatas.add(nextInt, newRow);
				}
				return true;
			}
			return true;
		} catch (Exception e) {
			Log4jUtil.error(e.getMessage(), e);
		}
		return false;
	}

}
