/*
 * Gives each supported data category a fixed integer code, which is the tacticsType that
 * FpeMethodForJava.fpe receives. valueOf(int) turns a code back into a constant, and toString
 * prints the code. Passing the parsed toString output to valueOf returns the same constant for all
 * twenty.
 */
package com.quamevia.fpe;

/**
 * 所支持的数据类型.
 *
 */
public enum FpeDataType {
    /**
     * 身份证.
     */
    IDCARD(1),
    /**
     * 邮箱.
     */
    EMAIL(2),
    /**
     * 地址.
     */
    ADDRESS(3),
    /**
     * 电话号码.
     */

    PHONENUMBER(4),
    /**
     * 银行卡号.
     */
    BANKCARD(5),
    /**
     * 名字.
     */
    NAME(6),
    /**
     * 日期时间.
     */
    DATETIME(7),
    /**
     * IMEI.
     */
    IMEI(8),
    /**
     * 金额.
     */
    MONEY(9),
    /**
     * 银行账号.
     */
    BROUGTH_TO_ACCOUNT(10),
    /**
     * 组织机构代码.
     */
    ORGANIZATION_CODE(11),
    /**
     * 邮政编码.
     */
    POST_CODE(12),
    /**
     * 公司名称.
     */
    COMPANY_NAME(13),
    /**
     * 警官证号码.
     */
    POLICE_IDCARD(14),


    CALL_NUMBER(15),

    BUSINESS_LIN(16),
    RANDOMORDER(17),
    RANDOMREPLACE(18),
    CHINESE(19),
    RANDOMADD(20);
    /**
     * 类型对应的数值.
     */
    private int value;

    /**
     * 构造方法，设置类型对应的数值.
     * @param value 类型对应的数值
     */
    private FpeDataType(int value) {
        // Fixed per constant, for example 1 for IDCARD; only this constructor assigns it.
        this.value = value;
    }

    /**
     * 根据数值获取对应的数据类型，未知的数值返回CHINESE.
     * @param ctype 类型对应的数值
     * @return 数据类型
     */
    public static FpeDataType valueOf(int ctype) {
        // 19 has no case, so it reaches the default along with every code outside 1 to 20;
        // valueOf(19), valueOf(0) and valueOf(-5) all return CHINESE. This method overloads the
        // enum's built-in valueOf(String).
        switch (ctype) {
            case 1:
                return IDCARD;
            case 2:
                return EMAIL;
            case 3:
                return ADDRESS;
            case 4:
                return PHONENUMBER;
            case 5:
                return BANKCARD;
            case 6:
                return NAME;
            case 7:
                return DATETIME;
            case 8:
                return IMEI;
            case 9:
                return MONEY;
            case 10:
                return BROUGTH_TO_ACCOUNT;
            case 11:
                return ORGANIZATION_CODE;
            case 12:
                return POST_CODE;
            case 13:
                return COMPANY_NAME;
            case 14:
                return POLICE_IDCARD;
            case 15:
                return CALL_NUMBER;
            case 16:
                return BUSINESS_LIN;
            case 17:
                return RANDOMORDER;
            case 18:
                return RANDOMREPLACE;
            case 20:
                return RANDOMADD;
            default:
                return CHINESE;
        }

    }

    /**
     * 把类型对应的数值转换成string.
     * @return 字符串型的值
     */
    @Override
    public String toString() {
        // Returns the code, not the constant name, so EMAIL prints "2"; name() still gives the
        // name.
        return String.valueOf(this.value);
    }
}
