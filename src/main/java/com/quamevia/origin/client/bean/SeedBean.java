/*
 * Carries the identity of one data flow (resource owner, resource user and catalog) plus an
 * optional flow id and data payload, and turns it into form fields for HTTP requests. Fields start
 * as empty strings, so only the constructors and setters can make them null.
 */
package com.quamevia.origin.client.bean;

import okhttp3.FormBody;

public class SeedBean {
	private String resourceOwer = "";
	private String resourceUser = "";
	private String resourceCatalog = "";
	private String flowId="";
	
	private String data="";
	
	public SeedBean() {}

	public SeedBean(String resourceOwer, String resourceUser, String resourceCatalog, String data) {
		this.resourceOwer = resourceOwer;
		this.resourceUser = resourceUser;
		this.resourceCatalog = resourceCatalog;
		this.data=data;
	}
	
	public SeedBean(String resourceOwer, String resourceUser, String resourceCatalog, String data,String flowId) {
		this.resourceOwer = resourceOwer;
		this.resourceUser = resourceUser;
		this.resourceCatalog = resourceCatalog;
		this.data=data;
		this.flowId=flowId;
	}
	
	public SeedBean(String resourceUser) {
		this.resourceUser = resourceUser;
	}
	
	public SeedBean(String resourceOwer, String resourceUser, String resourceCatalog) {
		this.resourceOwer = resourceOwer;
		this.resourceUser = resourceUser;
		this.resourceCatalog = resourceCatalog;
	}
	
	

	/**
	 * Falls back to owner_user_catalog when no flow id is set. For example, owner A, user B and
	 * catalog C with an empty flow id give A_B_C.
	 */
	public String getFlowId() {
		if(flowId==null||flowId.equals("")) {
			return getResourceOwer()+"_"+getResourceUser()+"_"+getResourceCatalog();
		}
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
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

	public String getResourceCatalog() {
		return resourceCatalog;
	}

	public void setResourceCatalog(String resourceCatalog) {
		this.resourceCatalog = resourceCatalog;
	}
	
	

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
	/**
	 * Copies only owner, user and catalog, so flow id and data go back to empty strings.
	 */
	public SeedBean remoteBean() {
		return new SeedBean(this.resourceOwer,this.resourceUser,this.resourceCatalog);
	}
	
	
	/**
	 * Like remoteBean, but keeps the data payload.
	 */
	public SeedBean markBean() {
		return new SeedBean(this.resourceOwer,this.resourceUser,this.resourceCatalog,this.data);
	}
	
	public FormBody.Builder toHttpBulid() {
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("resourceOwer", this.resourceOwer);
		formBuilder.add("resourceUser", this.resourceUser);
		formBuilder.add("resourceCatalog", this.resourceCatalog);
		// Sends the raw field, not the composite key from getFlowId, so an unset flow id goes out
		// as an empty string.
		formBuilder.add("flowId", this.flowId);
		// Null data, such as from the five-argument constructor used by MaskBind, is sent as an
		// empty string.
		formBuilder.add("data", this.data==null?"":this.data);
		return formBuilder;
	}
	
	
}
