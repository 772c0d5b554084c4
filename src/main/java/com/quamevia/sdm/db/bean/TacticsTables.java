/*
 * Describes one table handled by a task: schema, name, columns with their tactics, keys, indexes,
 * size and row counts, and progress fields such as status, handled and error counts. It also holds
 * the sort column used for ordered reads. prepareSortColName fills that column from the primary
 * keys, then the indexes, then the first column, so pks, indexColumns and columns should be set
 * before calling it. cloneColumns makes independent copies of only the columns that carry tactics.
 * reset clears progress fields so the same object can be run again.
 */
package com.quamevia.sdm.db.bean;

import com.alibaba.fastjson.JSON;
import com.quamevia.ui.util.BtxaUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TacticsTables extends AbstractBean implements Serializable  {

	private static final long serialVersionUID = 1187474799205451619L;
	/**
	 * The three table-name constants name related storage tables, while DBMID through
	 * TACTICSMODEID are property keys.
	 */
	public static String TABLE_NAME = "tactics_tables";
	public static String TABLE_NAME_MODE = "tactics_mode_table";
	public static String TABLE_NAME_RECORD = "tactics_tables_record";
	public static String DBMID = "dbmId";
	public static String INDEX = "index";
	public static String MASK = "mask";
	public static String SCHEMA = "schema";
	public static String TACTICSMODEID = "tacticsModeId";
	
	private String tacticsModeId;
	private String taskId; // 任务id
	private String schema = ""; // 库所属用户
	private String tableName;
	private String sortColName; 
	private int status;
	private int discoveryStatus;
	private long discoveryStartTime;
	private boolean mask;
	private long count;
	private long handlerCount;
	private long errorCount;
	/**
	 * Starts as "0", but reset sets it and process to "" rather than back to "0".
	 */
	private String successRate = "0";     // 成功率
	private String process = "0";
	private long size;
	private int rowSize;
	private int colCount;
	private long partitionSize;
	private int tableType = 1; // 表类型（支持视图脱敏）
	private boolean isSubsetsTable = false; // 是否为任务分表

	private String sql;
	private String createSQL;

	private TacticsColumn incrColumn; // 增量列
	private List<PkBean> pks = new ArrayList<PkBean>();
	private List<IndexBean> indexColumns = new ArrayList<IndexBean>();
	private List<FkBean> fkColumns = new ArrayList<FkBean>();
	private List<TacticsColumn> columns = new ArrayList<TacticsColumn>();
	private List<String> colNames = new ArrayList<String>();
	private List<Throwable> exceptionStack; // 临时参数
	private FileProperty fileProperty = new FileProperty(); // 文件源脱敏表时，保存格式
	private int index;
	private String dbmId;
	private boolean keepColumnRelation; // 是否保持关联


	private int rowFakeTactics = 0; // 是否启用随机deleteOrInsert策略
	private int fakeRowNumber = 0; // 随机新增数据的行数
	private int fakeRowScale = 0; // 随机删除数据的比例


	public int getRowFakeTactics() {
		return rowFakeTactics;
	}

	public void setRowFakeTactics(int rowFakeTactics) {
		this.rowFakeTactics = rowFakeTactics;
	}

	public int getFakeRowNumber() {
		return fakeRowNumber;
	}

	public void setFakeRowNumber(int fakeRowNumber) {
		this.fakeRowNumber = fakeRowNumber;
	}

	public int getFakeRowScale() {
		return fakeRowScale;
	}

	public void setFakeRowScale(int fakeRowScale) {
		this.fakeRowScale = fakeRowScale;
	}

	public String getTacticsModeId() {
		return tacticsModeId;
	}
	public void setTacticsModeId(String tacticsModeId) {
		this.tacticsModeId = tacticsModeId;
	}
	public TacticsTables() {

	}
	public String getDbmId() {
		return dbmId;
	}
	public void setDbmId(String dbmId) {
		this.dbmId = dbmId;
	}

	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getCreateSQL() {
		return createSQL;
	}

	public void setCreateSQL(String createSQL) {
		this.createSQL = createSQL;
	}
	public int getTableType() {
		return tableType;
	}
	public void setTableType(int tableType) {
		this.tableType = tableType;
	}
	public String getSortColName() {
		return sortColName;
	}
	public void setSortColName(String sortColName) {
		this.sortColName = sortColName;
	}

	public void setPartitionSize(long partitionSize) {
		this.partitionSize = partitionSize;
	}
	public TacticsColumn getIncrColumn() {
		return incrColumn;
	}
	public void setIncrColumn(TacticsColumn incrColumn) {
		this.incrColumn = incrColumn;
	}
	public List<IndexBean> getIndexColumns() {
		return indexColumns;
	}
	public void setIndexColumns(List<IndexBean> indexColumns) {
		this.indexColumns = indexColumns;
	}
	public List<PkBean> getPks() {
		return pks;
	}
	public void setPks(List<PkBean> pks) {
		this.pks = pks;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getDiscoveryStatus() {
		return discoveryStatus;
	}
	public void setDiscoveryStatus(int discoveryStatus) {
		this.discoveryStatus = discoveryStatus;
	}
	public long getDiscoveryStartTime() {
		return discoveryStartTime;
	}
	public void setDiscoveryStartTime(long discoveryStartTime) {
		this.discoveryStartTime = discoveryStartTime;
	}
	public TacticsTables(String tableName,List<TacticsColumn>columns) {
		this.tableName = tableName;
		this.columns = columns;
	}

	public TacticsTables(String tableName) {
		this.tableName = tableName;
	}
	
	
	public String getSchema() {
		return schema;
	}
	public void setSchema(String schema) {
		this.schema = schema;
	}
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<TacticsColumn> getColumns() {
		return columns;
	}
	
	/**
	 * Makes a deep copy by sending each column through a fastjson round trip. Columns with a null
	 * or empty tactics list are dropped, so the result can be shorter than columns and its
	 * positions can differ. During parsing fastjson fills fields through setters, so each copied
	 * value passes through setValue's conversion again.
	 */
	public List<TacticsColumn> cloneColumns() {
		List<TacticsColumn> cloneList = new ArrayList<TacticsColumn>();
		String jsonStr = null;
		TacticsColumn ctc = null;
		for (TacticsColumn tc : columns) {
			if (tc.getTactics() == null || tc.getTactics().isEmpty()) {
				continue;
			}
			jsonStr = JSON.toJSONString(tc);
			ctc = JSON.parseObject(jsonStr, TacticsColumn.class);
			cloneList.add(ctc);
		}
		return cloneList;
	}

	public void setColumns(List<TacticsColumn> columns) {
		this.columns = columns;
	}
	public List<String> getColNames() {
		return colNames;
	}

	public void setColNames(List<String> colNames) {
		this.colNames = colNames;
	}
	public boolean isMask() {
		return mask;
	}
	public void setMask(boolean mask) {
		this.mask = mask;
	}
	public long getCount() {
		return count;
	}
	/**
	 * The text is converted by changNumnerLongToLong, inherited from AbstractBean; setSize works
	 * the same way.
	 */
	public void setCount(String count) {
		this.count = changNumnerLongToLong(count);
	}
	public long getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = changNumnerLongToLong(size);
	}
	public int getRowSize() {
		return rowSize;
	}
	public void setRowSize(int rowSize) {
		this.rowSize = rowSize;
	}
	public int getColCount() {
		return colCount;
	}
	public void setColCount(int colCount) {
		this.colCount = colCount;
	}
	public long getPartitionSize() {
		return partitionSize;
	}
	/**
	 * This Object overload goes through changJSONObjectToLong, while the long overload above
	 * stores the number directly.
	 */
	public void setPartitionSize(Object partitionSize) {
		this.partitionSize = changJSONObjectToLong(partitionSize);
	}
	public List<FkBean> getFkColumns() {
		return fkColumns;
	}
	public void setFkColumns(List<FkBean> fkColumns) {
		this.fkColumns = fkColumns;
	}
	public long getErrorCount() {
		return errorCount;
	}
	public void setErrorCount(long errorCount) {
		this.errorCount = errorCount;
	}
	public String getSuccessRate() {
		return successRate;
	}
	public void setSuccessRate(String successRate) {
		this.successRate = successRate;
	}
	public String getProcess() {
		return process;
	}
	public void setProcess(String process) {
		this.process = process;
	}
	public long getHandlerCount() {
		return handlerCount;
	}
	public void setHandlerCount(long handlerCount) {
		this.handlerCount = handlerCount;
	}

	/**
	 * Uses the first primary key's column name when pks is not empty. Otherwise it uses the first
	 * index column's name, and if that is also missing it keeps any earlier sortColName. If the
	 * result is still empty it falls back to the first column, e.g. pks empty and one index on
	 * "code" gives "code". When nothing else is set, an empty columns list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	public void prepareSortColName() {
		for (PkBean pk : pks) {
			sortColName = pk.getColName();
			break;
		}
		for (IndexBean indexColumn : indexColumns) {
			//有主键时用主键排序，没有主键才取第一个索引列
			if(pks.isEmpty()) {
				sortColName = indexColumn.getColName();
			}
			break;
		}
		// Also catches a primary key whose name is empty; in that case the indexes are not
		// consulted.
		if(BtxaUtil.isEmptyString(sortColName)) {
			sortColName = this.getColumns().get(0).getColumnName();
		}
	}
	
	/**
	 * Returns the same field as getSortColName, without the get prefix.
	 */
	public String sortColName() {
	    return sortColName;
	}

	public List<Throwable> getExceptionStack() {
		return exceptionStack;
	}

	public void setExceptionStack(List<Throwable> exceptionStack) {
		this.exceptionStack = exceptionStack;
	}

	public FileProperty getFileProperty() {
		return fileProperty;
	}

	public void setFileProperty(FileProperty fileProperty) {
		this.fileProperty = fileProperty;
	}

	public boolean isKeepColumnRelation() {
		return keepColumnRelation;
	}

	public void setKeepColumnRelation(boolean keepColumnRelation) {
		this.keepColumnRelation = keepColumnRelation;
	}
	
	/**
	 * Clears only run progress and the exception list; count, size, discovery state and structure
	 * are kept.
	 */
	public void reset() {
		this.status = 0;
		this.handlerCount = 0;
		this.errorCount = 0;
		this.successRate = "";
		this.process = "";
		this.exceptionStack = null; 
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public boolean isSubsetsTable() {
		return isSubsetsTable;
	}
	public void setSubsetsTable(boolean subsetsTable) {
		isSubsetsTable = subsetsTable;
	}
}
