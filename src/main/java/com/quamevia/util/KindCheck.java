/*
 * Holds regular expressions for common personal and business data kinds, and predicates that test
 * a string against them. Most predicates use String.matches, which must cover the whole input,
 * while isAddress and isCompanyName use find and accept a keyword anywhere in the text. getKindReg
 * hands out search patterns by numeric kind, some with anchors removed or digit lookarounds added,
 * so that they can locate values inside longer text.
 */
package com.quamevia.util;

import com.quamevia.algorithm.resource.CHName;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本类除了提供一些常用的正则表达式外，还提供了一些基本的方法来判断数据是否合规。
 *
 */
public class KindCheck {

    // 15位和18位身份证号码的正则表达式
    static String Idcard_15 = "^[1-9]\\d{7}" + "((0\\d)|(1[0-2]))" + "(([0|1|2]\\d)|3[0-1])"
            + "\\d{3}$";
    static String Idcard_18 = "^[1-9]\\d{5}[1-9]\\d{3}" + "((0\\d)|(1[0-2]))" + "(([0|1|2]\\d)|3[0-1])"
            + "\\d{3}([0-9]|x|X)$";

    // 邮箱的正则表达式
    static String email = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

    // 全数字的正则表达式
    static String allnumber_reg = "^\\d+$";
    // 座机的正则表达式
    static String callnumber = "^\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{7}|\\d{11}$";
    // 时间的正则表达式
    static String time = "(\\d{1,4}[-|\\/|年|\\.]\\d{1,2}[-|\\/|月|\\.]\\d{1,2}([日|号])?(\\s)*(\\d{1,2}([点|时])?((:)?\\d{1,2}(分)?((:)?\\d{1,2}(秒)?)?)?)?(\\s)*(PM|AM)?)";

    // 电话的正则表达式
    static String tellphone = "^(1)\\d{10}$";

    // 金额类型的正则表达式
    static String money = "[0-9]{1,10}\\.[0-9]{1,8}|-[0-9]{1,10}\\.[0-9]{1,8}";
    // 军官证号的正则表达式
    static String police_cardreg = "南字第(\\d{8})号|北字第(\\d{8})号|沈字第(\\d{8})号|兰字第(\\d{8})号|成字第(\\d{8})号|济字第(\\d{8})号|广字第(\\d{8})号|海字第(\\d{8})号|空字第(\\d{8})号|参字第(\\d{8})号|政字第(\\d{8})号|后字第(\\d{8})号|装字第(\\d{8})号";

    // 组织机构代码的正则表达式
    static String org_rex = "[a-zA-Z0-9]{9}|[a-zA-Z0-9]{18}|[a-zA-Z0-9]{8}-[a-zA-Z0-9]";

    // /地址的正则表达式
    static String addrReg = "省|市|自治|区|镇|县|乡|村|街|路|号|居委会|中旗|后旗|前旗";
    static Pattern addrPattern = Pattern.compile(addrReg);

    static String companyReg = "公司|酒店|集团|饭店|宾馆|客栈|招待所|事务所|合作社|酒吧|局|营业部|支行|分行|银行|厂|学校";
    static Pattern companyPattern = Pattern.compile(companyReg);

    public static String getKindReg(int kind) {

        if (kind == 1) {
            // Cutting the first and last characters removes the ^ and $ anchors, so the pattern
            // can find an ID inside a longer string. The 18-digit form comes first, so it is tried
            // before the 15-digit one.
            return Idcard_18.substring(1, Idcard_18.length() - 1) + "|"
                    + Idcard_15.substring(1, Idcard_15.length() - 1);

        } else if (kind == 2) {
            return email;

        } else if (kind == 4) {
            // The lookarounds stop an 11-digit match from being taken out of a longer run of
            // digits.
            return "(?<!\\d)(1)\\d{10}(?!\\d)";

        } else if (kind == 7) {
            return time;

        } else if (kind == 9) {
            return money;

        } else if (kind == 14) {
            return police_cardreg;

        } else if (kind == 15) {
            return "\\d{3}-\\d{8}|\\d{4}-\\d{7}";
        } else {
            return null;
        }
    }

    //校验18位身份证合规性
    public static boolean isIdCard_18(String data) {
        if (data.matches(Idcard_18)) {
            // Characters 6-10 hold the year, 10-12 the month and 12-14 the day. The month is
            // shifted to 0-11, so a month of 00, which the pattern allows, becomes -1 and is
            // rejected. Date.getYear counts from 1900, hence the +1900 to get the current year.
            int year = Integer.parseInt(data.substring(6, 10));
            int month = Integer.parseInt(data.substring(10, 12)) - 1;
            int date = Integer.parseInt(data.substring(12, 14));
            if (year > (new Date()).getYear() + 1900 || month > 11 || date > 31 || month < 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    //校验15位身份证合规性
    public static boolean isIdCard_15(String data) {
        if (data.matches(Idcard_15)) {
            int year;
            if (Integer.parseInt("20"+data.substring(6, 8))<(new Date()).getYear()){
                year = Integer.parseInt("20"+data.substring(6, 8));
            }else {
                year = Integer.parseInt("19"+data.substring(6, 8));
            }

            // Same layout as the 18-digit form but with a two-digit year, so the month and day sit
            // at 8-10 and 10-12.
            int month = Integer.parseInt(data.substring(8, 10)) - 1;
            int date = Integer.parseInt(data.substring(10, 12));
            if (year > (new Date()).getYear() + 1900 || month > 11 || date > 31 || month < 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    //校验身份证合规性
    public static boolean isIdCard(String data) {

          return isIdCard_18(data) || isIdCard_15(data);

    }

    //校验邮箱合规性
    public static boolean isEmail(String data){
        return data.matches(email);
    }

    //校验座机号码合规性
    public static boolean isCallnumber(String data) {
        // matches requires the whole input, so the accepted forms are 3+8 or 4+7 digits joined by
        // a dash, or 7 or 11 bare digits, e.g. 010-12345678.
        return data.matches(callnumber);
    }

    //校验社保号或者医保号的合规性
    public static boolean isBroughtToAccount(String data) {
        return data.matches(allnumber_reg) && data.length() >= 9;
    }

    //校验人名合规性
    public static boolean isChName(String data) {
        // The length test comes first, so an empty string never reaches substring.
        return data.length() >= 1 && CHName.getThName().contains(data.substring(0, 1)) && data.length() <= 6;
    }

    //校验手机号码合规性
    public static boolean isTellPhoneNumber(String data) {
        return data.matches(tellphone);
    }

    //校验银行卡合规性
    public static boolean isBankCard(String data) {
        return data.matches(allnumber_reg) && data.length() >= 12;
    }

    //校验金额合规性
    public static boolean isMoney(String data) {
        // A decimal point is required: -12.5 passes, 12 does not.
        return data.matches(money);
    }
    //校验金额合规性
    public static boolean isMoney_baking(String data) {
        return data.matches(money) && data.indexOf(".") != -1;
    }

    //校验邮政编码合规性
    public static boolean isPostCode(String data) {
        return data.matches(allnumber_reg) && data.length() == 6;
    }
    //校验组织机构代码合规性
    public static boolean isOrganizationCode (String data){
        // Accepts 9 or 18 letters and digits, or 8 of them followed by a dash and one more.
        return data.matches(org_rex);
    }
    //校验IMEI合规性
    public static boolean isImei (String data){
        return (data.matches(allnumber_reg)) && (data.length() == 15 || data.length() == 16 || data.length() == 17);
    }
    //校验军官证号合规性
    public static boolean isPoliceCar (String data) {
        return data.matches(police_cardreg);
    }

    //校验时间合规性
    public static boolean isTime(String data){
        return data.matches(time);
    }

    //校验地址合规性
    public static boolean isAddress(String dataString){
        Matcher matcher = addrPattern.matcher(dataString);
        return matcher.find();
    }

    public static boolean isAllNumber(String data){
        return data.matches(allnumber_reg);
    }

    /**
     * First cuts dataString to value's character count. Then it drops one trailing character per
     * recursive call until its byte count, taken from getBytes with the default charset, is no
     * more than value's. Under a UTF-8 default, value abcd (4 bytes) against four 3-byte
     * characters goes 12, 9, 6, then 3 bytes, leaving one character.
     */
    public static String interceptStr(String value, String dataString){
        /**
         * 截取到不超过value的字符长度
         */
        if (value.length()<dataString.length()){
            dataString = dataString.substring(0,value.length());
        }
        /**
         * 字节长度仍超过value时逐个字符截短
         */
        if (value.getBytes().length<dataString.getBytes().length){
            dataString = dataString.substring(0,dataString.length()-1);
            return interceptStr(value,dataString);
        } else {
            return dataString;
        }
    }
    //企业名称判断
    public static boolean isCompanyName(String data){
        return companyPattern.matcher(data).find();
    }

}
