/*
 * Records one tracing run: its sources, parameters, governments, status, start and end times,
 * returned data and per-source tactics tables. The public static strings hold the table name and
 * field names, and STATUS_ORIGINING (1) and STATUS_FINISH (2) are the two status values. List and
 * map fields start empty, the constructors replace some of them, and toLogString renders
 * originParams for logging.
 */
package com.quamevia.sdm.db.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 溯源
 * 
 * 
 */
public class Origin extends AbstractBean {

	private static final long serialVersionUID = -1553806877434498340L;

	/**
	 * 表名
	 */
	public static String TABLE_NAME = "origin";

	/**
	 * 状态
	 */
	public static String STATUS = "status";

	/**
	 * 开始时间
	 */
	public static String STARTTIME = "startTime";

	/**
	 * 结束时间
	 */
	public static String ENDTIME = "endTime";

	/**
	 * 溯源数据
	 */
	public static String ORIGINDATAS = "originDatas";

	/**
	 * 进行中
	 */
	public static int STATUS_ORIGINING = 1;

	/**
	 * 完成
	 */
	public static int STATUS_FINISH = 2;

	/**
	 * 数据源
	 */
	private List<Source> sources = new ArrayList<>();

	/**
	 * 溯源参数
	 */
	private List<OriginParams> originParams = new ArrayList<>();

	/**
	 * 当前平台政府
	 */
	private List<GovernmentBean> governments = new ArrayList<>();

	/**
	 * 状态
	 */
	private int status;

	/**
	 * 开始时间
	 */
	private String startTime;

	/**
	 * 结束时间
	 */
	private String endTime;

	/**
	 * 回流数据
	 */
	private List<OriginData> originDatas = new ArrayList<>();

	/**
	 * 所有机构脱敏结果
	 */
	private Map<String, List<TacticsTables>> sourceTacticsTables = new HashMap<>();

	public Origin() {
		super();
	}

	/**
	 * Replaces the default empty lists with the given ones, so a null argument leaves that field
	 * null; endTime stays null until setEndTime is called.
	 */
	public Origin(List<Source> sources, List<OriginParams> originParams,
			List<GovernmentBean> governments, int status, String startTime) {
		super();
		this.sources = sources;
		this.originParams = originParams;
		this.governments = governments;
		this.status = status;
		this.startTime = startTime;
	}

	public Origin(List<OriginParams> ops, int status, String currentTime) {
		// sources and governments are assigned to themselves, so they keep the empty lists from
		// their initializers; only originParams, status and startTime take the arguments.
		this.sources = sources;
		this.originParams = ops;
		this.governments = governments;
		this.status = status;
		this.startTime = currentTime;
	}

	/**
	 * No constructor fills sourceTacticsTables; it changes only through its setter or through the
	 * returned map.
	 */
	public Map<String, List<TacticsTables>> getSourceTacticsTables() {
		return sourceTacticsTables;
	}

	public void setSourceTacticsTables(
			Map<String, List<TacticsTables>> sourceTacticsTables) {
		this.sourceTacticsTables = sourceTacticsTables;
	}

	public List<GovernmentBean> getGovernments() {
		return governments;
	}

	public void setGovernments(List<GovernmentBean> governments) {
		this.governments = governments;
	}

	public List<OriginData> getOriginDatas() {
		return originDatas;
	}

	public void setOriginDatas(List<OriginData> originDatas) {
		this.originDatas = originDatas;
	}

	public List<Source> getSources() {
		return sources;
	}

	public void setSources(List<Source> sources) {
		this.sources = sources;
	}

	public List<OriginParams> getOriginParams() {
		return originParams;
	}

	public void setOriginParams(List<OriginParams> originParams) {
		this.originParams = originParams;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Override
	public String toLogString() {
		List<String> paramsStr = new ArrayList<>();
		// Calls toLogString on each parameter in order; a null originParams list or a null element
		// throws NullPointerException.
		for (OriginParams op : originParams) {
			paramsStr.add(op.toLogString());
		}
		return String.format("[溯源，溯源数据：%s]", paramsStr);
	}

}
