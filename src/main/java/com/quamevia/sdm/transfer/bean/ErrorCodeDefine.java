/*
 * Defines numeric task error codes as long constants and, in CodeToString, a map from each code to
 * its Chinese message. The codes form three groups: -1, 0 and 1 for the overall outcome,
 * 0x101–0x116 for reading, writing and converting data, and 0x12d–0x134 for connection checks. The
 * map is keyed by literal values rather than by the constants, so a constant's value and its map
 * entry must be changed together. Every constant declared here currently has an entry.
 */
package com.quamevia.sdm.transfer.bean;

import java.util.HashMap;
import java.util.Map;

public final class ErrorCodeDefine {
	    /**
	     * The class only carries static members, and this private constructor keeps it from being
	     * instantiated.
	     */
	    private ErrorCodeDefine() {}

	    /**
	     * Long literals are used throughout, so these codes compare directly with the Long keys of
	     * codeToString.
	     */
	    public static final long UNKONW_ERROR = -1L; // 未知错误

	    public static final long NORMAL = 0L;   // 正常完成
	    public static final long SPARK_TASK_ERROR = 1L; // 运行过程中出错

	    public static final long QUERY_SOURCE_TABLE_ERROR = 0x101L; // 查询源表结构失败
	    public static final long QUERY_TARGET_TABLE_ERROR = 0x102L; // 查询目标表结构失败

	    public static final long QUERY_SOURCE_DATA_ERROR = 0x103L; // 查询源数据失败
	    public static final long WRITE_TARGET_DATA_ERROR = 0x104L; // 写入目标数据库失败

	    public static final long QUERY_SOURCE_FILE_ERROR = 0x105L; // 读取源文件失败
	    public static final long WRITE_TARGET_FILE_ERROR = 0x106L; // 写入目标文件失败

	    public static final long CREATE_TARGET_TABLE_ERROR = 0x107L; // 创建目标表失败
	    public static final long QUERY_TABLE_FK_ERROR = 0x108L; // 获取表外键关联关系失败

	    public static final long TRUNCATE_TABLE_DATA_ERROR = 0x109L; // 清空表数据失败

	    public static final long CONVERT_XLSX_ERROR = 0x10AL; // 转换为xlsx文件失败
	    public static final long CONVERT_XML_ERROR = 0x10BL; // 转换为xml文件失败
	    public static final long RUN_SHELL_ERROR = 0x10CL; // 执行系统命令失败
	    public static final long CONVERT_XML_TO_TXT_ERROR = 0x10DL; // 转换txt文件失败
	    public static final long CREATE_TARGET_FILE_DIR_ERROR = 0x10EL; // 目标目录创建失败

	    public static final long CONN_SRC_ERROR = 0x10FL;  // 连接源数据库失败
	    public static final long CONN_TGT_ERROR = 0x110L;  // 连接目标数据库失败

        /**
         * Codes 0x111–0x116 continue the task-step range begun at 0x101.
         */
        public static final long SOURCE_TARGET_NO_EQUAL = 0x111L;  // 源和目标数据库列数不一致
        public static final long CREATE_CONN_ERROR = 0x112L;
        public static final long UNSUPPORT_FILE = 0x113L;  // 不支持的文件类型
        public static final long MASK_FILE_FAILED = 0x114L;
        public static final long CREATE_FILE_FAILED = 0x115L;
        public static final long MASK_FILE_EMPTY = 0x116L;
  
    //MongoDB数据库连接失败
	public static final long CONNECT_MONGODB_ERROR = 0x12dL;
	        //ping 不通
	public static final long IP_IS_PING_ERROR = 0x12eL;
	        //ping通，端口不通
	public static final long IP_PORT_IS_NOT_OPEN = 0x12fL;
	        //权限不足
	public static final long AUTH_ERROR = 0x130L;
	        //数据库不存在
	public static final long BAD_DATABASE = 0x131L;
	        //实例名不存在
	public static final long BAD_DATABASE_INSTANCE_NAME= 0x132L;
	        //HDFS连接失败
	public static final long HDFS_CONNECTION_ERROR= 0x133L;

	public static final long FTP_CONNECTION_ERROR= 0x134L;

	/**
	 * Lookups must pass a long or Long: get(0x101L) gives the source-table message, while an int
	 * key boxes to Integer and never equals a Long key. An unknown code returns null.
	 */
	public static class CodeToString {
		        /**
		         * This public static map is filled once when CodeToString loads. Any code with
		         * access to the class can add or replace messages in it.
		         */
		        public static Map<Long, String> codeToString = new HashMap<Long, String>();
		        static {
		            // 以下元素需要与 ErrorCodeDefine常量定义保持一致，具体定义请参考 ErrorCodeDefine类
		            codeToString.put(0L, "已完成");
		            // The message text does not always match the constant's own comment, for
		            // example for 0x109 and 0x10D, so callers show the wording given here.
		            codeToString.put(-1L, "操作失败");
		            codeToString.put(1L, "子任务失败");
		            codeToString.put(0x101L, "查询源表结构失败");
		            codeToString.put(0x102L, "查询目标表结构失败");
		            
		            codeToString.put(0x103L, "查询源数据失败");
		            codeToString.put(0x104L, "写入目标数据库失败");
		            
		            codeToString.put(0x105L, "读取源文件失败");
		            codeToString.put(0x106L, "写入目标文件失败");
		            
		            codeToString.put(0x107L, "创建目标表失败");
		            codeToString.put(0x108L, "查询表间关联关系失败");
		            codeToString.put(0x109L, "覆盖目标表数据失败");
		            codeToString.put(0x10AL, "转换为XLSX文件时失败");
		            codeToString.put(0x10BL, "转换为XML文件时失败");
		            codeToString.put(0x10CL, "执行系统命令异常");
		            codeToString.put(0x10DL, "初始化XML文件失败");
		            codeToString.put(0x10EL, "目标目录创建失败");
		            codeToString.put(0x10FL, "连接源数据库失败");
		            codeToString.put(0x110L, "连接目标数据库失败");
		            // This entry sits among the 0x1xx codes, but a HashMap does not keep insertion
		            // order, so its place here has no effect.
		            codeToString.put(0x12dL, "连接MongoDb失败");
                    codeToString.put(0x111L, "源与目标列数不匹配");
                    codeToString.put(0x112L, "创建数据库连接失败");
                    codeToString.put(0x113L, "不支持的文件类型");
                    codeToString.put(0x114L, "文件脱敏失败");
                    codeToString.put(0x115L, "创建文件失败");
                    codeToString.put(0x116L, "没有需要处理的文件");
		            
                    // Messages for the connection-check codes IP_IS_PING_ERROR through
                    // FTP_CONNECTION_ERROR, in ascending order.
                    codeToString.put(0x12eL, "ping不通");
                    codeToString.put(0x12fL, "ping通，端口不通");
                    codeToString.put(0x130L, "权限不足");
                    codeToString.put(0x131L, "数据库不存在");
                    codeToString.put(0x132L, "实例名不存在");
                    codeToString.put(0x133L, "HDFS连接失败");
                    codeToString.put(0x134L, "FTP服务器连接失败");


		 }};

}
