/*
 * Records a tracing seed: who owns and who uses a resource, its tactics, the resource itself, a
 * used flag and a flow id. The constants hold the table name and field keys, and
 * ORIGINRESOURCE_CATALOG reaches into the nested originResource through a dotted path.
 */
package com.quamevia.sdm.db.bean;

/**
 * 溯源策略原始数据种子
 * 
 */
public class OriginSeed extends AbstractBean {

	private static final long serialVersionUID = -3728696125102138074L;

	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "origin_seed";

	/**
	 * 资源拥有者
	 */
	public static final String RESOURCEOWER = "resourceOwer";

	/**
	 * 资源使用者
	 */
	public static final String RESOURCEUSER = "resourceUser";

	/**
	 * 原始资源路径
	 */
	public static final String ORIGINRESOURCE_CATALOG = "originResource.catalog";

	/**
	 * 流程id
	 */
	public static final String FLOWID = "flowId";

	/**
	 * 资源拥有者
	 */
	private String resourceOwer;

	/**
	 * 资源使用者
	 */
	private String resourceUser;

	/**
	 * 溯源策略
	 */
	private OriginTactics originTactics = new OriginTactics();

	/**
	 * 政务资源
	 */
	private OriginResource originResource = new OriginResource();

	/**
	 * 是否被使用
	 */
	private boolean use;

	/**
	 * 流程id
	 */
	private String flowId;

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	/**
	 * use starts false, so a new seed counts as unused until setUse(true) is called.
	 */
	public boolean isUse() {
		return use;
	}

	public void setUse(boolean use) {
		this.use = use;
	}

	/**
	 * originTactics and originResource start as fresh objects, so their getters return non-null
	 * unless a setter is passed null.
	 */
	public OriginTactics getOriginTactics() {
		return originTactics;
	}

	public void setOriginTactics(OriginTactics originTactics) {
		this.originTactics = originTactics;
	}

	public String getResourceOwer() {
		return resourceOwer;
	}

	public void setResourceOwer(String resourceOwer) {
		this.resourceOwer = resourceOwer;
	}

	public String getResourceUser() {
		return resourceUser;
	}

	public void setResourceUser(String resourceUser) {
		this.resourceUser = resourceUser;
	}

	public OriginResource getOriginResource() {
		return originResource;
	}

	public void setOriginResource(OriginResource originResource) {
		this.originResource = originResource;
	}
}
