/*
 * Holds the setup and outcome of one database masking task stored in "db_masking": its name,
 * source, target and tactics, optional government and encryption options, an approval request,
 * rerun and timing options, and the result objects. The static strings are property keys for these
 * fields, and a dotted key such as "approval.status" reaches a property of the nested bean in that
 * field. toLogString builds a one-line summary by joining the log strings of the nested source,
 * tactics and target beans, then adding the government JSON and the applicant and approver when
 * they are present.
 */
package com.quamevia.sdm.db.bean;

import java.util.ArrayList;
import java.util.List;

public class DBMasking extends AbstractBean {
	private static final long serialVersionUID = 6319478899119133622L;
	/**
	 * Storage table name; the keys below match this bean's field names, or a path through one
	 * field into a nested bean.
	 */
	public static String TABLE_NAME = "db_masking";

	public static String DBMASKINGRESULT_STATUS = "dbMaskingResult.status";
	public static String DBMASKINGRESULT_ERRORINFO = "dbMaskingResult.errorInfo";
	public static String DBMASKINGRESULT_TABLEERRORINFO = "dbMaskingResult.tableErrorInfo";
	public static String DBMASKINGRESULT_PROGRESS = "dbMaskingResult.progress";
	public static String DBMASKINGRESULT_STARTTIME = "dbMaskingResult.startTime";
	public static String DBMASKINGRESULT_ENDTIME = "dbMaskingResult.endTime";
	public static String DBMASKINGRESULT_PROCESSTIME = "dbMaskingResult.processTime";
	public static String DBMASKINGRESULT_RESULTINFO = "dbMaskingResult.resultInfo";
	public static String DBMASKINGRESULT_TYPE = "dbMaskingResult.type";
	public static String DBMASKINGRESULT_SUCCESSRATE = "dbMaskingResult.successRate";

	public static String TACTICS = "tactics";
	public static String TACTICS_ALLTABLES = "tactics.allTables";
	public static String TACTICS_COVERAGE = "tactics.coverage";
	public static String TACTICS_INCREMENT = "tactics.increment";

	public static String NAME = "name";
	
	public static String GOVERNMENT_NAME = "government.name";
	public static String GOVERNMENT_KEYTABLE = "government.keytable";
	
	/**
	 * The key for the creator goes through createUser to its alias property, not to a name
	 * property.
	 */
	public static String SYSUSER_NAME = "createUser.alias";

	public static String SOURCE = "source";
	public static String TARGET = "target";
	public static String APPROVAL = "approval";
	public static String APPROVAL_APPLAYUSER_ID = "approval.applayUser.id";
	public static String APPROVAL_STATUS = "approval.status";
	public static String APPROVAL_APPROVALUSER_ID = "approval.approvalUser.id";
	public static String RECOVERDB = "recoverDb";
	public static String SOURCE_TYPE = "source.type";
	public static String TARGET_TYPE = "target.type";
	public static String COST = "cost";
	public static String MASKCOUNT = "maskCount";

	public static final String GOVERNMENT = "government";
	public static final String ENCRYPT = "encrypt";
	public static final String ERRORROW_TABLENAME = "errorRowTableName";
	public static final String DELETEFLAG = "deleteFlag";
	/**
	 * Value of deleteFlag that marks a task deleted; a new task holds 0 from the field
	 * initializer.
	 */
	public static final int DELETEED = 1;
	public static final String TIME = "time";// 执行时间
	public static final String TIMEOPTION = "timeOption";// 执行时间选项
	public static final String FILEMASHRESULT = "fileMaskResult";// 脱敏结果
	public static final String DATAAPPROVALID = "dataApprovalId";
	public static final String RELATIONID = "relationId";
	public static final String TACTICS_TACTICSMODEID = "tactics.tacticsModeId";

	private String name;
	private GovernmentBean government;
	private EncryptOptionBean encrypt;
	private SystemUser createUser;
	private Source source;
	private Tactics tactics;
	private Target target;
	private DBMaskingResult dbMaskingResult;
	private int resultSaveType;
	private Database recoverDb;
	private String cost;
	private String maskCount;
	private int deleteFlag = 0;
	/**
	 * Starts as an empty Apply because toLogString calls approval.getApplyUser() and
	 * getApprovalUser() without checking approval for null, so setApproval must also be given a
	 * non-null Apply.
	 */
	private Apply approval = new Apply();
	private String errorRowTableName;
	private boolean time;// 是否重新执行
	private boolean origin;// 重新执行时是否从数据源重新获取
	private TimeOption timeOption;
	private String dataApprovalId;
	private FileMaskResult fileMaskResult;
	/**
	 * Starts as an empty list, so a task with no relations reads as empty rather than null.
	 */
	private List<String> relationId = new ArrayList<String>();// 数据源id或者地址

	public FileMaskResult getFileMaskResult() {
		return fileMaskResult;
	}

	public void setFileMaskResult(FileMaskResult fileMaskResult) {
		this.fileMaskResult = fileMaskResult;
	}

	public String getDataApprovalId() {
		return dataApprovalId;
	}

	public void setDataApprovalId(String dataApprovalId) {
		this.dataApprovalId = dataApprovalId;
	}

	public List<String> getRelationId() {
		return relationId;
	}

	public void setRelationId(List<String> relationId) {
		this.relationId = relationId;
	}

	public boolean isTime() {
		return time;
	}

	public void setTime(boolean time) {
		this.time = time;
	}

	public boolean isOrigin() {
		return origin;
	}

	public void setOrigin(boolean origin) {
		this.origin = origin;
	}

	public TimeOption getTimeOption() {
		return timeOption;
	}

	public void setTimeOption(TimeOption timeOption) {
		this.timeOption = timeOption;
	}

	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public String getErrorRowTableName() {
		return errorRowTableName;
	}

	public void setErrorRowTableName(String errorRowTableName) {
		this.errorRowTableName = errorRowTableName;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getMaskCount() {
		return maskCount;
	}

	public void setMaskCount(String maskCount) {
		this.maskCount = maskCount;
	}

	public Apply getApproval() {
		return approval;
	}

	public void setApproval(Apply approval) {
		this.approval = approval;
	}

	public Tactics getTactics() {
		return tactics;
	}

	public void setTactics(Tactics tactics) {
		this.tactics = tactics;
	}

	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public Target getTarget() {
		return target;
	}

	public void setTarget(Target target) {
		this.target = target;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SystemUser getCreateUser() {
		return createUser;
	}

	public void setCreateUser(SystemUser createUser) {
		this.createUser = createUser;
	}

	public int getResultSaveType() {
		return resultSaveType;
	}

	public void setResultSaveType(int resultSaveType) {
		this.resultSaveType = resultSaveType;
	}

	public GovernmentBean getGovernment() {
		return government;
	}

	public void setGovernment(GovernmentBean government) {
		this.government = government;
	}

	public EncryptOptionBean getEncrypt() {
		return encrypt;
	}

	public void setEncrypt(EncryptOptionBean encrypt) {
		this.encrypt = encrypt;
	}

	public DBMaskingResult getDbMaskingResult() {
		return dbMaskingResult;
	}

	public void setDbMaskingResult(DBMaskingResult dbMaskingResult) {
		this.dbMaskingResult = dbMaskingResult;
	}

	public Database getRecoverDb() {
		return recoverDb;
	}

	public void setRecoverDb(Database recoverDb) {
		this.recoverDb = recoverDb;
	}

	@Override
	public String toLogString() {
		// The format leaves the bracket open; the optional government JSON, the applicant and
		// approver parts and the closing " ]" are appended after it, in that order.
		String format = "[任务名称：%s, %s, %s, %s";
		String result = "";
		// Both branches call toLogString on source, tactics and target without null checks, so all
		// three must be set before logging; only government may be null.
		if (government == null) {
			result = String.format(format, name, source.toLogString(), tactics.toLogString(), target.toLogString());
		} else {
			// Government is appended as JSON after a comma with no space, so name t1 with logs S,
			// T and G gives "[任务名称：t1, S, T, G,{...}" before the user parts.
			result = String.format(format, name, source.toLogString(), tactics.toLogString(), target.toLogString())
					+ "," + government.toJSONString();
		}
		// Applicant and approver are each added only when present; with neither and no government
		// the result is "[任务名称：t1, S, T, G ]".
		if (approval.getApplyUser() != null) {
			result += ", 申请人：" + approval.getApplyUser().toLogString();
		}
		if (approval.getApprovalUser() != null) {
			result += ", 审批人：" + approval.getApprovalUser().toLogString();
		}
		result += " ]";
		return result;
	}
}
