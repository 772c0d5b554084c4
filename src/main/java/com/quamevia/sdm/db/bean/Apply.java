/*
 * Holds one approval request: what resource it covers, its type and status, who applied and who
 * approved, plus reasons and times. The string constants name fields, including dotted paths into
 * the nested users. The int constants give the values that type and status take.
 */
package com.quamevia.sdm.db.bean;

/**
 * 数据审批申请数据封装对象
 */
public class Apply extends AbstractBean {
	private static final long serialVersionUID = -1907294561317285039L;
	public final static String TABLE_NAME = "apply";// 表名
	/**
	 * Dotted keys reach into the nested SystemUser objects, for example applyUser.name for the
	 * applicant's name.
	 */
	public final static String APPLYUSER_NAME = "applyUser.name";// 申请人名称key
	public final static String STATUS = "status";// 审批状态key
	public final static String RESOURCEID = "resourceId";// 资源id key
	public final static String RESOURCENAME = "resourceName";// 资源名key
	public final static String APPROVALUSER_NAME = "approvalUser.name";// 审批人名称 key
	public final static String DATAAPPROVALREASON = "dataApprovalReason";// 数据重新审批时的审批理由
	public final static String APPROVALUSER_ID = "approvalUser.id";// 审批人id key
	public final static String APPLYUSER_ID = "applyUser.id";// 申请人id key

	/**
	 * Values for status, running from 0 (can apply) to 3 (rejected). These are public and not
	 * final, so any code can reassign them.
	 */
	public static int APPROVAL_STATUS_CAN_APPLY = 0; // 可申请状态
	public static int APPROVAL_STATUS_ALREADY_APPLY = 1; // 已申请状态
	public static int APPROVAL_STATUS_ALREADY_APPROVAL = 2; // 已审批状态
	public static int APPROVAL_STATUS_ALREADY_REJECT = 3; // 已拒绝状态

	/**
	 * Values for type. The defined codes are 1, 2, 4 and 5.
	 */
	public static int APPROVALTYPE_MASK = 1; // 脱敏数据需要审批
	public static int APPROVALTYPE_HISTORY_MASK = 2;// 历史库脱敏数据需要审批
	public static int APPROVALTYPE_DATA_APPROVAL = 4; // 重新审批
	public static int APPROVALTYPE_DDM = 5; // 需要申请动态数据脱敏

	/**
	 * Key for the type field, matching its field name like the other string keys.
	 */
	public final static String TYPE = "type";// 审批对象类型 key
	private String resourceId;// 资源id
	private String resourceName;// 资源名
	private int type;// 审批对象类型
	private int status;// 审批状态
	private SystemUser applyUser;// 申请人
	private SystemUser approvalUser;// 审批人
	private String dataApprovalReason;// 重新审批的理由
	private String rejectReason;// 拒绝理由
	/**
	 * Times are kept as plain strings, with no format enforced here.
	 */
	private String applayTime;// 申请时间
	private String approvalTime;// 审批时间
	private String rejectTime;// 拒绝时间

	public Apply() {
		super();
	}

	/**
	 * Sets only the identity, type, status and applicant. The approver, reasons and times stay
	 * null until their setters are called.
	 */
	public Apply(String resourceId, String resourceName, int type, int status, SystemUser applyUser) {
		super();
		this.resourceId = resourceId;
		this.resourceName = resourceName;
		this.type = type;
		this.status = status;
		this.applyUser = applyUser;
	}

	/**
	 * The accessor keeps the applayTime spelling, so bean-based mapping sees the property as
	 * applayTime.
	 */
	public String getApplayTime() {
		return applayTime;
	}

	public void setApplayTime(String applayTime) {
		this.applayTime = applayTime;
	}

	public String getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(String approvalTime) {
		this.approvalTime = approvalTime;
	}

	public String getRejectTime() {
		return rejectTime;
	}

	public void setRejectTime(String rejectTime) {
		this.rejectTime = rejectTime;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getDataApprovalReason() {
		return dataApprovalReason;
	}

	public void setDataApprovalReason(String dataApprovalReason) {
		this.dataApprovalReason = dataApprovalReason;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public SystemUser getApplyUser() {
		return applyUser;
	}

	public void setApplyUser(SystemUser applyUser) {
		this.applyUser = applyUser;
	}

	public SystemUser getApprovalUser() {
		return approvalUser;
	}

	public void setApprovalUser(SystemUser approvalUser) {
		this.approvalUser = approvalUser;
	}

}
