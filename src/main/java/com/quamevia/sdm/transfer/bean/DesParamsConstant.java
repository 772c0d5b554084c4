/*
 * Holds the integer codes shared across the transfer layer: request operation codes, source and
 * target kinds, masking tactic types, database and file kinds, encryption settings, operation
 * return codes and task statuses, grouped into nested classes. A few members also map codes to
 * data. isOK tells whether a code is a known operation request. SystemTacicsType exposes fixed
 * lists of tactic codes, and DatabaseType, FileType and the outer tactic map turn codes into
 * display strings. Each map and list is filled in a static initializer when its class loads, and a
 * lookup of a code with no entry yields null.
 */
package com.quamevia.sdm.transfer.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DesParamsConstant {

	/**
	 * 256 sits just below the operation block and is not accepted by isOK, which starts at
	 * TEST_DB.
	 */
	public static final int MASK = 256;// 脱敏

	/**
	 * Operation request codes run without gaps from 257 to 279. A new one must also be added to
	 * the chain in isOK, or isOK returns false for it.
	 */
	public static final int TEST_DB= 257;// 连接测试
	public static final int QUERY_DB_TABLES = 258;// 查库的表
	public static final int START_DB_MASKING = 259;// 启动数据库脱敏
	public static final int QUERY_DB_MASKING = 260;// 查询数据库脱敏
	public static final int PAUSE_DB_MASKING = 261;// 暂停数据库脱敏
	public static final int RESUME_DB_MASKING = 262;// 恢复数据库脱敏
	public static final int STOP_DB_MASKING = 263;// 停止数据库脱敏
	public static final int HEART_CODE = 264; // 心跳
	public static final int RECOVER_FILE_TO_DB = 265; // 将目标库恢复为原始值
	public static final int ERROR_HANDLE = 266; // 错误处理
	public static final int QUERY_INCR_INFO = 267; // 查询增量任务信息
	public static final int QUERY_FILE_TABLES = 268;// 查看目录下文件列表
	public static final int COPY_DB_TABLES = 269; // 复制库表结构
	public static final int QUERY_MASK_TASK_DETAILS = 270; // 查询脱敏任务详情
	public static final int QUERY_SPARK_DETAILS = 271; // 查询运行任务详情(增量|快照)
	public static final int QUERY_DB_BY_SQLS = 272; // 通过sql查询数据库
	public static final int AUTO_TACITCS = 273; // 自动识别字段
	public static final int FILE_MASK = 274;// 文件脱敏
	public static final int QUERY_INFO = 275; // 查看
	public static final int QUERY_RUNTIME_INFO = 276; // 查看任务运行时信息
	public static final int QUERY_REALTIME_USAGE_INFO = 277; // 查看实时资源使用情况
	public static final int QUERY_FTP_FILES_INFO = 278;// 查看ftp任务文件信息
	public static final int QUERY_TABLE_DDLS=279; // 批量查询数据表DDL语句

	/**
	 * Returns true for exactly the 23 codes 257 through 279, each tested by equality. For example,
	 * 256 (MASK) and 280 give false, while 275 (QUERY_INFO) gives true. The order of the tests
	 * does not change the result, since any single match returns true.
	 */
	public static final boolean isOK(int flag) {
		if (flag == TEST_DB 
				|| flag == QUERY_DB_TABLES
				|| flag == START_DB_MASKING 
				|| flag == QUERY_DB_MASKING 
				|| flag == PAUSE_DB_MASKING
				|| flag == RESUME_DB_MASKING 
				|| flag == STOP_DB_MASKING 
				|| flag == HEART_CODE
				|| flag == RECOVER_FILE_TO_DB 
				|| flag == ERROR_HANDLE 
				|| flag == QUERY_INCR_INFO 
				|| flag == QUERY_FILE_TABLES 
				|| flag == COPY_DB_TABLES 
				|| flag == QUERY_MASK_TASK_DETAILS
				|| flag == QUERY_SPARK_DETAILS 
				|| flag == QUERY_DB_BY_SQLS 
				|| flag == AUTO_TACITCS 
				|| flag == FILE_MASK
				|| flag == QUERY_RUNTIME_INFO 
				|| flag == QUERY_REALTIME_USAGE_INFO
				|| flag == QUERY_INFO 
				|| flag == QUERY_FTP_FILES_INFO
				|| flag==QUERY_TABLE_DDLS) {
			return true;
		}
		return false;
		
	}

	/**
	 * Kinds of masking output. Unlike SourceType, this starts at 0 for local masking, while 1
	 * through 7 name the same kinds as the source codes.
	 */
	public static final class TargetType {
		public static final int LOCALMASK = 0;// 本地脱敏
		public static final int DATABSE = 1;// 数据库
		public static final int FILE = 2;// 文件
		public static final int HDFS =3;//HDFS
		public static final int HIVE=4;//HIVE
		public static final int HBASE=5;//HBASE
		public static final int INCEPTOR = 6;// INCEPTOR
		public static final int KAFKA = 7;// KAFKA
	}
	/**
	 * Tactic type codes: 1–15 and 17–39 are plain tactics, 16 is not assigned, and 199–204 are the
	 * fuzzy-masking codes. The lists below group base codes by feature, and none of them holds a
	 * 199+ code.
	 */
	public static final class SystemTacicsType {
		/**
		 * 身份证
		 */
		public static final int IDCARD = 1;
		/**
		 * 邮箱
		 */
		public static final int EMAIL = 2;
		/**
		 * 中文地址
		 */
		public static final int ADDRESS = 3;
		/**
		 * 座机号码
		 */
		public static final int TELLPHONENUMBER = 4;
		/**
		 * 银行卡号
		 */
		public static final int BANKCARD = 5;
		/**
		 * 中文姓名
		 */
		public static final int CHNAME = 6;
		/**
		 * 日期脱敏
		 */
		public static final int DATETIME = 7;
		/**
		 * 国际移动设备身份码（IMEI
		 */
		public static final int IMEI = 8;
		/**
		 * 金额
		 */
		public static final int MONEY = 9;
		/**
		 * 对公账号
		 */
		public static final int BROUGHT_TO_ACCOUNT = 10;
		/**
		 * 组织机构代码
		 */
		public static final int ORGANIZATION_CODE = 11;
		/**
		 * 邮政编码
		 */
		public static final int POSTALCODE = 12;
		/**
		 * 公司名称
		 */
		public static final int COMPANY_NAME = 13;
		/**
		 * 警官证
		 */
		public static final int POLICE_ID_CARD = 14;
		/**
		 * 手机号
		 */
		public static final int PHONENUMBER = 15;
		/**
		 * 字符乱序
		 */
		public static final int RANDOMORDER = 17;
		/**
		 * 随机替换
		 */
		public static final int RANDOMREPLACE = 18;
		/**
		 * 汉字脱敏
		 */
		public static final int CHINESE = 19;
		/**
		 * 随机生成不定长度字符串
		 */
		public static final int RANDOMADD = 20;
		/**
		 * 设置空值
		 */
		public static final int SET_EMPTY = 21;
		/**
		 * 大写
		 */
		public static final int UPPERCASE = 22;
		/**
		 * 小写
		 */
		public static final int LOWERCASE = 23;
		/**
		 * 营业执照
		 */
		public static final int BUSINESS_LICENSE = 24;
		/**
		 * MAC
		 */
		public static final int MAC = 25;
		/**
		 * 纳税人识别编码
		 */
		public static final int TAXPAYER_IDENTIFICATION_CODE = 26;
		/**
		 * 开户许可证
		 */
		public static final int OPENING_PERMIT = 27;

		/**
		 * 股票代码
		 */
		public static final int STOCK_CODE = 28;

		/**
		 * 基金代码
		 */
		public static final int FUND_CODE = 29;

		/**
		 * 基金名称
		 */
		public static final int FUND_NAME = 30;

		/**
		 * VIN码
		 */
		public static final int VIN = 31;
		/**
		 * 证券证件
		 */
		public static final int CERTIFICATE = 32;

		/**
		 * 港澳台通行证
		 */
		public static final int HMTPASS = 33;
		/**
		 * HASH
		 */
		public static final int HASH = 34;

		/**
		 * 车牌
		 */
		public static final int PLATE_NUMBER = 35;
		/**
		 * IP
		 */
		public static final int IP = 36;
		/**
		 * 省
		 */
		public static final int ADDRESS_PROVICE = 37;
		/**
		 * 市
		 */
		public static final int ADDRESS_CITY = 38;
		/**
		 * 区
		 */
		public static final int ADDRESS_COUNTY = 39;

		/**
		 * 身份证模糊脱敏
		 */
		public static final int VAGUE_IDCARD = 200;

		/**
		 * 银行卡模糊脱敏
		 */
		public static final int VAGUE_BANKCARD = 201;

		/**
		 * 手机号模糊脱敏
		 */
		public static final int VAGUE_PHONENUMBER = 202;

		/**
		 * 座机号码模糊脱敏
		 */
		public static final int VAGUE_TELLPHONENUMBER = 203;

		/**
		 * 邮箱
		 */
		public static final int VAGUE_EMAIL = 204;
		/**
		 * 模糊脱敏
		 */
		public static final int VAGUE_TACTICS = 199;


		/**
		 * The 28 codes accepted by isAutoRecognition. Among others, it leaves out 10
		 * (BROUGHT_TO_ACCOUNT), 32, 34 and the transform codes 17–23.
		 */
		private static final List<Integer> autoRecognitionTypes = new ArrayList<>();
		/**
		 * 14 codes. The first 13 match the first 13 entries of the main list in the same order,
		 * and the last is BROUGHT_TO_ACCOUNT, which the main list lacks.
		 */
		private static final List<Integer> autoRecognitionTypes_jd = new ArrayList<>();
		/**
		 * Holds the base codes 1, 2, 4, 5 and 15, not the 200–204 fuzzy codes, so a VAGUE_* value
		 * is never found in it.
		 */
		private static final List<Integer> autoRecognitionType_vague = new ArrayList<>();
		/**
		 * 11 codes. It includes MONEY, DATETIME, ORGANIZATION_CODE and others that the fuzzy list
		 * does not hold.
		 */
		private static final List<Integer> restoreTacticsType = new ArrayList<>();
		
		static {
			// Runs once when SystemTacicsType loads. ArrayList keeps insertion order, so each
			// getter returns codes in the order added here.
			autoRecognitionTypes.add(SystemTacicsType.IDCARD);
			autoRecognitionTypes.add(SystemTacicsType.EMAIL);
			autoRecognitionTypes.add(SystemTacicsType.POLICE_ID_CARD);
			autoRecognitionTypes.add(SystemTacicsType.DATETIME);
			autoRecognitionTypes.add(SystemTacicsType.CHNAME);
			autoRecognitionTypes.add(SystemTacicsType.TELLPHONENUMBER);
			autoRecognitionTypes.add(SystemTacicsType.ADDRESS);
			autoRecognitionTypes.add(SystemTacicsType.POSTALCODE);
			autoRecognitionTypes.add(SystemTacicsType.BANKCARD);
			autoRecognitionTypes.add(SystemTacicsType.PHONENUMBER);
			autoRecognitionTypes.add(SystemTacicsType.ORGANIZATION_CODE);
			autoRecognitionTypes.add(SystemTacicsType.COMPANY_NAME);
			autoRecognitionTypes.add(SystemTacicsType.IMEI);
			autoRecognitionTypes.add(SystemTacicsType.MONEY);
			autoRecognitionTypes.add(SystemTacicsType.BUSINESS_LICENSE);
			autoRecognitionTypes.add(SystemTacicsType.OPENING_PERMIT);
			autoRecognitionTypes.add(SystemTacicsType.TAXPAYER_IDENTIFICATION_CODE);
			autoRecognitionTypes.add(SystemTacicsType.MAC);
			autoRecognitionTypes.add(SystemTacicsType.PLATE_NUMBER);
			autoRecognitionTypes.add(SystemTacicsType.VIN);
			autoRecognitionTypes.add(SystemTacicsType.HMTPASS);
			autoRecognitionTypes.add(SystemTacicsType.FUND_CODE);
			autoRecognitionTypes.add(SystemTacicsType.STOCK_CODE);
			autoRecognitionTypes.add(SystemTacicsType.FUND_NAME);
			autoRecognitionTypes.add(SystemTacicsType.IP);
			autoRecognitionTypes.add(SystemTacicsType.ADDRESS_PROVICE);
			autoRecognitionTypes.add(SystemTacicsType.ADDRESS_CITY);
			autoRecognitionTypes.add(SystemTacicsType.ADDRESS_COUNTY);

			autoRecognitionTypes_jd.add(SystemTacicsType.IDCARD);
			autoRecognitionTypes_jd.add(SystemTacicsType.EMAIL);
			autoRecognitionTypes_jd.add(SystemTacicsType.POLICE_ID_CARD);
			autoRecognitionTypes_jd.add(SystemTacicsType.DATETIME);
			autoRecognitionTypes_jd.add(SystemTacicsType.CHNAME);
			autoRecognitionTypes_jd.add(SystemTacicsType.TELLPHONENUMBER);
			autoRecognitionTypes_jd.add(SystemTacicsType.ADDRESS);
			autoRecognitionTypes_jd.add(SystemTacicsType.POSTALCODE);
			autoRecognitionTypes_jd.add(SystemTacicsType.BANKCARD);
			autoRecognitionTypes_jd.add(SystemTacicsType.PHONENUMBER);
			autoRecognitionTypes_jd.add(SystemTacicsType.ORGANIZATION_CODE);
			autoRecognitionTypes_jd.add(SystemTacicsType.COMPANY_NAME);
			autoRecognitionTypes_jd.add(SystemTacicsType.IMEI);
			autoRecognitionTypes_jd.add(SystemTacicsType.BROUGHT_TO_ACCOUNT);

			autoRecognitionType_vague.add(SystemTacicsType.IDCARD);
			autoRecognitionType_vague.add(SystemTacicsType.EMAIL);
			autoRecognitionType_vague.add(SystemTacicsType.TELLPHONENUMBER);
			autoRecognitionType_vague.add(SystemTacicsType.BANKCARD);
			autoRecognitionType_vague.add(SystemTacicsType.PHONENUMBER);


			restoreTacticsType.add(SystemTacicsType.IDCARD);
			restoreTacticsType.add(SystemTacicsType.EMAIL);
			restoreTacticsType.add(SystemTacicsType.TELLPHONENUMBER);
			restoreTacticsType.add(SystemTacicsType.BANKCARD);
			restoreTacticsType.add(SystemTacicsType.ORGANIZATION_CODE);
			restoreTacticsType.add(SystemTacicsType.PHONENUMBER);
			restoreTacticsType.add(SystemTacicsType.BROUGHT_TO_ACCOUNT);
			restoreTacticsType.add(SystemTacicsType.IMEI);
			restoreTacticsType.add(SystemTacicsType.POSTALCODE);
			restoreTacticsType.add(SystemTacicsType.MONEY);
			restoreTacticsType.add(SystemTacicsType.DATETIME);

		}

		/**
		 * Scans the 28 boxed values in order. The int argument autoboxes to Integer and matches by
		 * equals, so 36 (IP) returns true and 10 returns false.
		 */
		public static boolean isAutoRecognition(int tacticsType) {
			return autoRecognitionTypes.contains(tacticsType);
		}

		/**
		 * Returns the shared list itself, not a copy. An add or remove through it changes what
		 * isAutoRecognition and every later caller see.
		 */
		public static List<Integer> getAutoRecognition(){
			return autoRecognitionTypes;
		}
		/**
		 * Same sharing as getAutoRecognition: the returned list is the stored one.
		 */
		public static List<Integer> getAutoRecognitionJd(){
			return autoRecognitionTypes_jd;
		}

		/**
		 * Returns the stored fuzzy list, so changes made through it are seen by all callers.
		 */
		public static List<Integer> getAutoRecognitionVague(){return autoRecognitionType_vague;}

		/**
		 * Returns the stored restore list, with the same sharing as the other getters.
		 */
		public static List<Integer> getRestoreTacticsType(){return restoreTacticsType;}
	}
	/**
	 * Looks up the display label for a tactic code. The map covers only 1–15 and 17–20, so 16, 21
	 * (SET_EMPTY) and every later code return null.
	 */
	public static String getTacticsTypelable(int tacticsType) {
		return tacticsTypeVal.get(tacticsType);
	}
	/**
	 * Keyed by literal numbers that mirror the SystemTacicsType values, so changing a constant's
	 * value does not move its label. The static block below fills it after this initializer has
	 * run, because it follows it in the class text.
	 */
	private static Map<Integer, String> tacticsTypeVal = new HashMap<Integer, String>();
	static {
		tacticsTypeVal.put(1, "身份证");
		tacticsTypeVal.put(2, "邮箱");
		tacticsTypeVal.put(3, "中文地址");
		tacticsTypeVal.put(4, "座机号码");
		tacticsTypeVal.put(5, "银行卡号");
		tacticsTypeVal.put(6, "中文姓名");
		tacticsTypeVal.put(7, "日期脱敏");
		tacticsTypeVal.put(8, "国际移动设备身份码脱敏");
		tacticsTypeVal.put(9, "金额");
		tacticsTypeVal.put(10, "对公账号");
		tacticsTypeVal.put(11, "组织机构代码");
		tacticsTypeVal.put(12, "邮政编码");
		tacticsTypeVal.put(13, "公司名称");
		tacticsTypeVal.put(14, "警官证");
		tacticsTypeVal.put(15, "手机号");
		tacticsTypeVal.put(17, "字符乱序");
		tacticsTypeVal.put(18, "随机替换");
		tacticsTypeVal.put(19, "汉字脱敏");
		tacticsTypeVal.put(20, "随机生成不定长度字符串");
	}

	/**
	 * Whether a tactic applies to the whole table (1) or to rows picked by a query (2).
	 */
	public static final class TacticsTableType {
		public static final int TABLE_ALL_DATA = 1;// 全表
		public static final int TABLE_BY_SQL = 2;// query
	}

	public static final class SourceType {
		public static final int DATABSE = 1;// 数据库
		public static final int FILE = 2;// 文件
		
		public static final int HDFS = 3;// hdfs文件
		public static final int HIVE = 4;// hive
		public static final int HBASE = 5;// hbase
		public static final int INCEPTOR = 6;// inceptor

		/**
		 * Two constants share the value 7 here.
		 */
		public static final int API_CLIENT_SERVER = 7;// API拉取
		/**
		 * Shares 7 with API_CLIENT_SERVER, so comparing a source type against either constant
		 * matches both kinds.
		 */
		public static final int KAFKA = 7;// KAFKA
	}

	/**
	 * Code 3 writes the masked result into the source database itself instead of into a separate
	 * target.
	 */
	public static final class MaskingTargetType {
		public static final int MASKING_TARGET_TYPE_DATABASE = 1;// 目标为数据库
		public static final int MASKING_TARGET_TYPE_FILE = 2;// 目标为文件
		public static final int MASKING_TARGET_TYPE_DATABASE_SELF = 3;// 目标为数据库本身
	}

	/**
	 * Holds the same values as the first ten DatabaseType codes, but has no name map. Only
	 * DatabaseType offers getString.
	 */
	public static final class DatabaseTypeToStr{
		public static final int DATABASE_TYPE_MYSQL = 1;
		public static final int DATABASE_TYPE_MONGODB = 2;
		public static final int DATABASE_TYPE_ORACLE = 3;
		public static final int DATABASE_TYPE_SQL_SERVER_2000 = 4;
		public static final int DATABASE_TYPE_SQL_SERVER_2008 = 6;
		public static final int DATABASE_TYPE_POSTGRESQL = 5;
		public static final int DATABASE_TYPE_HIVE = 7;
		public static final int DATABASE_TYPE_GBASE = 8;
		public static final int DATABASE_TYPE_INFORMIX = 9;
		public static final int DATABASE_TYPE_LOCAL_PATH = 10;
	}
	/**
	 * Codes are not in name order: PostgreSQL is 5 and SQL Server 2008 is 6. Code 19 is not
	 * assigned.
	 */
	public static final class DatabaseType {
		/**
		 * Filled by the static block below. Codes 14 (MASK_SELF) and 22 (MASK_STREAM_SERVER) get
		 * no entry.
		 */
		private static final Map<Integer, String> map = new HashMap<>();
		public static final int DATABASE_TYPE_MYSQL = 1;
		public static final int DATABASE_TYPE_MONGODB = 2;
		public static final int DATABASE_TYPE_ORACLE = 3;
		public static final int DATABASE_TYPE_SQL_SERVER_2000 = 4;
		public static final int DATABASE_TYPE_SQL_SERVER_2008 = 6;
		public static final int DATABASE_TYPE_SQL_SERVER_2012= 11;
		public static final int DATABASE_TYPE_POSTGRESQL = 5;
		public static final int DATABASE_TYPE_HIVE = 7;
		public static final int DATABASE_TYPE_GBASE = 8;
		public static final int DATABASE_TYPE_INFORMIX = 9;
		public static final int DATABASE_TYPE_LOCAL_PATH = 10;
		public static final int DATABASE_TYPE_MASK_SELF = 14;
        public static final int DATABASE_TYPE_DB2 = 12;
        public static final int DATABASE_TYPE_SYBASE = 13;
        public static final int DATABASE_TYPE_HBASE = 15;
		public static final int DATABASE_TYPE_HDFS=16;
        public static final int DATABASE_TYPE_INCEPTOR = 17;
        public static final int DATABASE_TYPE_CACHE = 18;
        public static final int DATABASE_TYPE_MPPDB = 20;
        public static final int DATABASE_TYPE_KAFKA = 21;
        public static final int DATABASE_TYPE_MASK_STREAM_SERVER = 22;

		static {
			map.put(DATABASE_TYPE_MYSQL, "MySQL");
			map.put(DATABASE_TYPE_MONGODB, "mongoDB");
			map.put(DATABASE_TYPE_ORACLE, "Oracle");
			map.put(DATABASE_TYPE_SQL_SERVER_2000, "SQL Server2000");
			map.put(DATABASE_TYPE_SQL_SERVER_2008, "SQL Server2008");
			map.put(DATABASE_TYPE_SQL_SERVER_2012, "SQL Server2012");
			map.put(DATABASE_TYPE_POSTGRESQL, "PostgreSQL");
			map.put(DATABASE_TYPE_HIVE, "Hive");
			map.put(DATABASE_TYPE_GBASE, "GBase");
			map.put(DATABASE_TYPE_INFORMIX, "Informix");
			map.put(DATABASE_TYPE_LOCAL_PATH, "File");//本地文件存储路径
            map.put(DATABASE_TYPE_DB2, "DB2");
            map.put(DATABASE_TYPE_SYBASE, "SyBase");
            map.put(DATABASE_TYPE_INCEPTOR, "Inceptor");
			map.put(DATABASE_TYPE_CACHE, "Cache");
			map.put(DATABASE_TYPE_MPPDB, "LibrA");
			map.put(DATABASE_TYPE_HBASE, "HBase");
			map.put(DATABASE_TYPE_HDFS, "HDFS");
			map.put(DATABASE_TYPE_KAFKA, "Kafka");
		}
		/**
		 * Returns the display name, or null for a code without an entry. For example, getString(3)
		 * gives Oracle, and getString(14) gives null.
		 */
		public static String getString(int i) {
			return map.get(i);
		}
	}
	// 文件类型
	public static final class FileType {
		/**
		 * LinkedHashMap keeps insertion order, so types() iterates 1, 2, 3, 4, 5. UKNOWN (-1) is
		 * never a key.
		 */
		private static final Map<Integer, String> map = new LinkedHashMap<>();
		public static final int UKNOWN = -1;// 未知
		public static final int FILE_WORD = 1;// word
		public static final int FILE_WORD_03 = 2;// word 2003
		public static final int FILE_EXCEL = 3;// execl
		public static final int FILE_EXCEL_03 = 4;// execl 2003
		public static final int FILE_TXT = 5;// txt

		static {
			// Each value is a run of extensions, each ended by a semicolon. Type 5 therefore
			// covers both txt and json.
			map.put(FILE_WORD, "docx;");
			map.put(FILE_WORD_03, "doc;");
			map.put(FILE_EXCEL, "xlsx;");
			map.put(FILE_EXCEL_03, "xls;");
			map.put(FILE_TXT, "txt;json;");
		}

		/**
		 * Returns null for -1 or any other code without an entry.
		 */
		public static String getString(int i) {
			return map.get(i);
		}
		/**
		 * Returns the map's live key view, not a copy, so removing a key through it also removes
		 * that type from the map.
		 */
		public static Set<Integer> types() {
			return map.keySet();
		}
	}

	// 脱敏文件类型
	public static final class MaskFileType {
		public static final int TXT = 1;// txt
		public static final int CSV = 2;// csv
	}

	public static final class EncryptAlg{
		public static final int SM1 = 1;// SM1
		public static final int SM4 = 2;// SM4
	}

	public static final class EncryptMode{
		public static final int CBC = 1;// CBC
		public static final int ECB = 2;// ECB
	}

	/**
	 * 0 means success and negatives mean failures. UNDEFINE is 256, the same number as MASK, so
	 * the two cannot be told apart by value alone.
	 */
	public static final class OprateRetCode {
		public static final int UNDEFINE = 256; // 未定义操作
		public static final int SUCESS = 0; // 操作成功
		public static final int FAILED = -1; // 未知错误

		public static final int DB_NOT_SUPPORT = -2; // 数据库不支持
		public static final int CONN_FAILED = -3; // 连接失败
		public static final int CONN_AUTH_FAILED = -4; // 连接认证失败

		public static final int OVER_TASK_CNT = -5; // 任务数超限

		public static final int TASK_NOT_EXSIST = -6; // 任务不存在
	}


	
	/**
	 * Status codes 0–22. Codes 8–13 and 16–18 report setup steps and their failures, and 19–22
	 * cover waiting and FTP transfer phases.
	 */
	public static final class MaskingStatus{
		public static final int NOTSTART = 0;// 未开始
		public static final int WAITSTART = 1;// 等待开始
		public static final int PROCESSING = 2;// 处理中
		public static final int PAUSE = 3;// 暂停中
		public static final int FINISH = 4;// 已完成
		public static final int FAILED = 5;// 已失败
		public static final int STOPED = 6;// 已停止
		public static final int RECOVERING = 7;// 数据恢复中
		
		public static final int STATS = 8;// 统计中
		public static final int CLEAN_TABLES = 9;// 清理目标数据库
		public static final int CREATE_TABLES = 10;// 创建数据库
		public static final int CREATE_TABLES_PK= 11;// 数据表注入主键
		public static final int CREATE_TABLES_INDEX= 12;// 数据表注入索引
		public static final int CREATE_TABLES_FK= 13;// 数据表注入外键
		public static final int ERRORHANDLE= 14;// 错误处理
		
		public static final int RELATIONNOTMASK= 15;// 关联表但没有指定对应脱敏策略
		public static final int STATISTICS_TABLES_COUNT= 16;// 统计表数量
		public static final int CREATE_TABLE_FAILD= 17;// 创建表失败
		public static final int STATISTICS_TABLE_COUNT_FAILD= 18;// 统计表数量失败
		public static final int SUBMIT_TASK= 19;// 前台已下发任务，等待后台执行
		public static final int WAITING_RUN= 20;// 等待运行
		public static final int FTP_FILE_DOWNLOADING= 21; //FTP文件下载中
		public static final int FTP_FILE_UPLOADING= 22; // FTP文件上传中

	}
}
