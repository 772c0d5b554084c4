/*
 * Describes one masking strategy: how it matches data (mode), what it does to matches (type), and
 * at which stage it applies. Each of these is an int code from the constants. The same bean also
 * carries file-based and replacement settings, child strategies, plugin details, and runtime match
 * results and counts. The string constants repeat field names so that other code can refer to the
 * fields as keys.
 */
package com.quamevia.sdm.db.bean;

import java.util.ArrayList;
import java.util.List;

import org.bt.zealy.btxa_plugin.Plugin;

/**
 * 基本数据策略
 */
public class BasicTactics extends AbstractBean{
	private static final long serialVersionUID = -2501627008849305189L;

	/**
	 * Public and not final, so reassignment changes the table name everywhere.
	 */
	public static String TABLE_NAME = "basic_tactics";

	//自定义策略
	public static final int TACTICS_CUSTOMER = 0;
	//系统内置
	public static final int TACTICS_SYSTEM = 1;
	//系统内置（定制）
	public static final int TACTICS_SYSTEM_CUSTOMER = 2;

	/**
	 * Key constants such as this one repeat the field names (name, tacticsMode, type, tacticsType,
	 * comment).
	 */
	public static final String TACTICS_NAME = "name";

	//策略数据标志
	public static final String MASKINGKEYWORDINFO = "maskingKeywordInfo";
	//关键字策略
	public static final int TACTICS_MODE_KEYWORD = 1;
	//正则策略
	public static final int TACTICS_MODE_REG = 2;
	//长度策略
	public static final int TACTICS_MODE_LEN = 3;
	//插件策略
	public static final int TACTICS_MODE_PLUGIN = 4;
	
	//请求结构化数据
	public static final int TACTICS_DIC_TYPE_DATA_DICT = 1;
	//请求非结构化数据
	public static final int TACTICS_DIC_TYPE_COLUMN_DICT = 2;

	/**
	 * 添加策略错误类型：库中已存在
	 */
	public static final int ADD_TYPE_ERROR_PROCESS = 1;

	//加密
	public static final int TACTICS_ENCRYPT = 1;
	//替换
	public static final int TACTICS_REPLACE = 2;
	//FPE
	public static final int TACTICS_FPE = 3;
	//MMTA加密
	public static final int TACTICS_MMTA = 4;
	//码移
	public static final int TACTICS_CODESHIFT = 5;
	//脱敏结果为空
	public static final int TACTICS_SET_EMPTY = 6;
	//大写
	public static final int TACTICS_UPPERCASE = 7;
	//小写
	public static final int TACTICS_LOWERCASE = 8;
	//解密
	public static final int TACTICS_DECRYPT = 9;

	public static final String TACTICSMODE="tacticsMode";

	public static final String TYPE = "type";

	public static final String TACTICSTYPE = "tacticsType";

	/**
	 * Dotted key for the sysTac value inside tacticsRegInfo, not a top-level field.
	 */
	public static final String GROUPTACTICS = "tacticsRegInfo.sysTac";

	public static final String COMMENT = "comment";

	private String name;//策略名称

	/**
	 * Takes a TACTICS_MODE_* code: 1 keyword, 2 regex, 3 length or 4 plugin. An unset value stays
	 * 0, which matches none of them.
	 */
	private int tacticsMode;//策略类型（关键字策略,正则策略,长度策略）

	/**
	 * No initializer, so this is null until set, unlike maskStatus, matchInfo, unMatchInfo and
	 * child.
	 */
	private List<MaskingKeywordInfo> maskingKeywordInfo;

	private TacticsRegInfo tacticsRegInfo;

	private int length;//脱敏长度

	private List<TacticsLen> tacticsLens;

	/**
	 * Takes a TACTICS_* operation code from 1 (encrypt) to 9 (decrypt).
	 */
	private int type;//操作类型（加密,替换,FPE,MMTA加密,码移）

	/**
	 * Takes TACTICS_CUSTOMER 0, TACTICS_SYSTEM 1 or TACTICS_SYSTEM_CUSTOMER 2. The default 0 reads
	 * as custom.
	 */
	private int tacticsType;//策略挂载阶段（自定义阶段或者内置阶段）

	/**
	 * ADD_TYPE_ERROR_PROCESS (1) is the only code defined for this field.
	 */
	private int addType;//自定义策略添加错误信息

	/**
	 * Starts as an empty list, so the getter returns a list that is not null until a setter
	 * replaces it.
	 */
	private List<Integer> maskStatus = new ArrayList<>();//需要脱敏的加密，码移值的状态

	private String path;//文件路径


	private String splitStr;//文件分隔符

	/**
	 * Replacement sub-strategies. This starts null, unlike child.
	 */
	private List<BasicTactics> basicTactics;//替换策略集合

	private String replacePath;//替换策略文件路径

	private String simpleSplitStr;//单行替换策略文件分隔符

	private String replacementValue;//指定值替换

	private String comment;//注释

	private String IDCardMode;

	private int autoPercent;//自动抽样率

	/**
	 * The getter returns this same list, so callers can add hits directly. The same holds for
	 * unMatchInfo.
	 */
	private List<Object> matchInfo = new ArrayList<>();//命中数据列表

	private List<Object> unMatchInfo = new ArrayList<>();//未命中数据列表

	private int matchCnt;//匹配次数

	private boolean hideStatus;// 隐藏状态

	private String oldValue;

	private String newValue;

	/**
	 * Only the value 1 makes matchTypeContains return true.
	 */
	private int matchType;//关键字查询方式 1.or方式 2.(当前默认为)and方式

	//关键字策略全值策略的子策略
	private List<BasicTactics> child;

	private Object caseValue;//大小写策略中，小写转大写，大写转小写的值用此变量存储

	private int columnLength;//当前列的长度

	/**
	 * The field and its accessors keep the pulgin spelling, so bean mapping sees the property as
	 * pulgin.
	 */
	private Plugin pulgin;//插件策略的插件信息

	public BasicTactics() {
		super();
		// child always starts empty after construction, but setChild can replace it with null.
		child  = new ArrayList<BasicTactics>();
	}

	public int getColumnLength() {
		return columnLength;
	}

	public void setColumnLength(int columnLength) {
		this.columnLength = columnLength;
	}

	public Plugin getPulgin() {
		return pulgin;
	}

	public void setPulgin(Plugin pulgin) {
		this.pulgin = pulgin;
	}

	public Object getCaseValue() {
		return caseValue;
	}

	public void setCaseValue(Object caseValue) {
		this.caseValue = caseValue;
	}

	public String getReplacementValue() {
		return replacementValue;
	}

	public void setReplacementValue(String replacementValue) {
		this.replacementValue = replacementValue;
	}

	public int getAutoPercent() {
		return autoPercent;
	}

	public String getSimpleSplitStr() {
		return simpleSplitStr;
	}

	public void setSimpleSplitStr(String simpleSplitStr) {
		this.simpleSplitStr = simpleSplitStr;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public List<Integer> getMaskStatus() {
		return maskStatus;
	}


	public void setMaskStatus(List<Integer> maskStatus) {
		this.maskStatus = maskStatus;
	}


	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public String getReplacePath() {
		return replacePath;
	}

	public void setReplacePath(String replacePath) {
		this.replacePath = replacePath;
	}

	public List<BasicTactics> getBasicTactics() {
		return basicTactics;
	}

	public void setBasicTactics(List<BasicTactics> basicTactics) {
		this.basicTactics = basicTactics;
	}

	public void setAutoPercent(int autoPercent) {
		this.autoPercent = autoPercent;
	}

	public int getAddType() {
		return addType;
	}

	public void setAddType(int addType) {
		this.addType = addType;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getTacticsType() {
		return tacticsType;
	}

	public void setTacticsType(int tacticsType) {
		this.tacticsType = tacticsType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getTacticsMode() {
		return tacticsMode;
	}

	public void setTacticsMode(int tacticsMode) {
		this.tacticsMode = tacticsMode;
	}

	public List<MaskingKeywordInfo> getMaskingKeywordInfo() {
		return maskingKeywordInfo;
	}

	public void setMaskingKeywordInfo(List<MaskingKeywordInfo> maskingKeywordInfo) {
		this.maskingKeywordInfo = maskingKeywordInfo;
	}

	public List<TacticsLen> getTacticsLens() {
		return tacticsLens;
	}

	public void setTacticsLens(List<TacticsLen> tacticsLens) {
		this.tacticsLens = tacticsLens;
	}

	public TacticsRegInfo getTacticsRegInfo() {
		return tacticsRegInfo;
	}

	public void setTacticsRegInfo(TacticsRegInfo tacticsRegInfo) {
		this.tacticsRegInfo = tacticsRegInfo;
	}

	public List<Object> getMatchInfo() {
		return matchInfo;
	}

	public void setMatchInfo(List<Object> matchInfo) {
		this.matchInfo = matchInfo;
	}

	public List<Object> getUnMatchInfo() {
		return unMatchInfo;
	}

	public void setUnMatchInfo(List<Object> unMatchInfo) {
		this.unMatchInfo = unMatchInfo;
	}

	public int getMatchCnt() {
		return matchCnt;
	}

	public void setMatchCnt(int matchCnt) {
		this.matchCnt = matchCnt;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toLogString() {
		String format = "[策略信息，策略名称：%s, 策略信息：%s]";
		// A null name or comment prints as "null" in the log text.
		return String.format(format, name, comment);
	}

	public String getIDCardMode() {
		return IDCardMode;
	}

	public void setIDCardMode(String iDCardMode) {
		// The parameter is iDCardMode, and it is assigned to the capitalized field IDCardMode.
		IDCardMode = iDCardMode;
	}

	public String getSplitStr() {
		return splitStr;
	}

	public void setSplitStr(String splitStr) {
		this.splitStr = splitStr;
	}


	public List<BasicTactics> getChild() {
		return child;
	}

	public void setChild(List<BasicTactics> child) {
		this.child = child;
	}

	public boolean isHideStatus() {
		return hideStatus;
	}

	public void setHideStatus(boolean hideStatus) {
		this.hideStatus = hideStatus;
	}

	public int getMatchType() {
		return matchType;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public boolean matchTypeContains(){
		// For example, matchType 1 gives true, while 2 or the unset default 0 gives false.
		if(matchType ==1) return true;
		else return false;
	}

}
