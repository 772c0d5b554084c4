/*
 * Describes one data approval request stored in "data_approval": name, data type and use, a
 * requested start and end time, a status code, the applying, approving and operating users, and
 * the resource it covers with that resource's type. The static strings are property keys, and the
 * dotted ones reach a user's name or id.
 */
package com.quamevia.sdm.db.bean;

public class DataApprovalBean extends AbstractBean {
	private static final long serialVersionUID = 5356213289098338139L;
	public static String TABLE_NAME = "data_approval";
	//0：未申请; 1：已申请未审批; 2：已审批未执行; 3：已执行未完成; 4：已完成
	public static int APPROVAL_STATUS_WAIT_APPROVAL = 0;
	public static int APPROVAL_STATUS_ALREADY_APPLY = 1;
	public static int APPROVAL_STATUS_ALREADY_APPROVAL = 2;
	public static int APPROVAL_STATUS_ALREADY_EXECUTE = 3;
	public static int APPROVAL_STATUS_ALREADY_COMPLETE = 4;
	
	/**
	 * Values for resourceType; a bean from either constructor keeps 0, which matches neither,
	 * until setResourceType is called.
	 */
	public static int RESOURCETYPE_DB_MASK = 1;
	public static int RESOURCETYPE_FILE_MASK = 2;
	
	public static String NAME = "name";
	public static String APPDATATYPE = "appDataType";
	public static String APPDATAUSE = "appDataUse";
	public static String APPSTARTTIME = "appStartTime";
	public static String APPLAYUSER = "applayUser";
	public static String APPROVALUSER = "approvalUser";
	public static String OPERATEUSER = "operateUser";
	public static String STATUS = "status";
	/**
	 * Dotted keys reach the name of the nested applicant, approver or operator; OPERATEUSER_ID
	 * reaches the operator's id.
	 */
	public static String APPLAYUSER_NAME = "applayUser.name";
	public static String APPROVALUSER_NAME = "approvalUser.name";
	public static String OPERATEUSER_NAME = "operateUser.name";
	public static String OPERATEUSER_ID = "operateUser.id";
	
	private String name;// 名称
	private String appDataType;// 数据类型
	private String appDataUse;// 数据用途
	private String appStartTime;// 申请开始时间
	private String appEndTime;// 申请结束时间
	public int status;// 状态，取值见 APPROVAL_STATUS_*
	/**
	 * The three users start as empty SystemUser objects, so their getters return non-null until a
	 * setter is passed null.
	 */
	private SystemUser applayUser = new SystemUser();// 申请人
	private SystemUser approvalUser = new SystemUser();// 审批人
	private SystemUser operateUser = new SystemUser();
	private String resourceId;
	private int resourceType;//脱敏类型
	
	public DataApprovalBean(){
		
	}
	
	/**
	 * Fills the request fields and applicant only: approvalUser and operateUser keep their empty
	 * defaults and resourceId stays null. status is stored as given, with no range check against
	 * the codes 0 to 4.
	 */
	public DataApprovalBean(String name, String appDataType, String appDataUse, String appStartTime, String appEndTime,
			int status, SystemUser applayUser){
		this.name = name;
		this.appDataType = appDataType;
		this.appDataUse = appDataUse;
		this.appStartTime = appStartTime;
		this.appEndTime = appEndTime;
		this.status = status;
		// The passed user replaces the default empty applicant, so a null argument makes
		// getApplayUser return null.
		this.applayUser = applayUser;
	}
	
	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAppDataType() {
		return appDataType;
	}

	public void setAppDataType(String appDataType) {
		this.appDataType = appDataType;
	}

	public String getAppDataUse() {
		return appDataUse;
	}

	public void setAppDataUse(String appDataUse) {
		this.appDataUse = appDataUse;
	}

	public String getAppStartTime() {
		return appStartTime;
	}

	public void setAppStartTime(String appStartTime) {
		this.appStartTime = appStartTime;
	}

	public String getAppEndTime() {
		return appEndTime;
	}

	public void setAppEndTime(String appEndTime) {
		this.appEndTime = appEndTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public SystemUser getApplayUser() {
		return applayUser;
	}

	public void setApplayUser(SystemUser applayUser) {
		this.applayUser = applayUser;
	}

	public SystemUser getApprovalUser() {
		return approvalUser;
	}

	public void setApprovalUser(SystemUser approvalUser) {
		this.approvalUser = approvalUser;
	}

	public SystemUser getOperateUser() {
		return operateUser;
	}

	public void setOperateUser(SystemUser operateUser) {
		this.operateUser = operateUser;
	}
	
}
