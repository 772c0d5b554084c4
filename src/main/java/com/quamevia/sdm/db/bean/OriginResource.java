/*
 * Holds a resource id and a catalog path with no logic; OriginSeed names the catalog through the
 * dotted key originResource.catalog.
 */
package com.quamevia.sdm.db.bean;

/**
 * 溯源资源
 */
public class OriginResource {

	/**
	 * 资源id
	 */
	private String resourceId;

	/**
	 * 目录路径
	 */
	private String catalog;

	public String getCatalog() {
		return catalog;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
}
