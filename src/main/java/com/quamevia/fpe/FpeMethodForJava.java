/*
 * Turns single column values into format-preserving ciphertext or masks, and back again, either by
 * data type or over a character range the caller chooses. The public fpe sends custom requests to
 * fpeForCustom and maps the numeric tactics type to one per-type method. Most of those methods run
 * digits and letters through the native library in hadoopFpeMethod, shift entries in the area-code
 * or address tables, or offset dates by a sum of the key bytes. The constructor creates and
 * initialises the static native object once and fills both tables for each instance. Two static
 * helpers give AES encryption with Base64 output and its reverse.
 */
package com.quamevia.fpe;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * 代替hadoop的方法内容.
 *
 */
public class FpeMethodForJava {

    /**
     * 动态库的名字.
     */
    private static String soName = "btxafpe";
    /**
     * AES需要加密的cipher.
     */
    static Cipher cipher;
    /**
     *  密钥算法名称.
     */
    static final String key_kind = "AES";
    /**
     * AES。
     */
    static final String CIPHER_ECB = "AES/ECB/PKCS5Padding";
    /**
     * 同CIPHER_ECB。
     */
    static final String CIPHER_CBC = "AES/ECB/PKCS5Padding";

    /**
     * 无填充的AES/ECB模式.
     */
    static final String CIPHER_CBC_NOPADDING = "AES/ECB/noPadding";
    /**
     * AES密钥.
     */
    static SecretKey secretKey;

    /**
     * Static, so one native object serves every instance; only a constructor that finds it null
     * loads the library and runs init.
     */
    private static HadoopFpeMethod hadoopFpeMethod = null;
    /**
     * 身份证中地址信息.
     */
    private List<String> areaCodeList = null;
    /**
     * 地址加密时用到的省市县表.
     */
    private List<String> addressList = null;
    /**
     * 加权因子.
     */
    private int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};
    /**
     * 校验码.
     */
    private char[] checkCode = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 格式化时间.
     */
    private FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyyMMdd");

    /**
     * 加载并初始化动态库，读取身份证地区码表和省市县地址表.
     */
    public FpeMethodForJava() {
        if (hadoopFpeMethod == null) {
            byte[] EncryptModeArray = {55, 51, 0, 0};
            hadoopFpeMethod = new HadoopFpeMethod(soName);
            hadoopFpeMethod.init(EncryptModeArray);
        }
        // An instance field, so always null here: each new instance rereads out.txt, one entry per
        // line, and the ID card method shifts by list position.
        if (areaCodeList == null) {
            areaCodeList = new ArrayList<>();
            // Without out.txt on the classpath, is is null, the reader constructor throws, the
            // trace is printed and the list stays empty.
            InputStream is =getClass().getClassLoader().getResourceAsStream("out.txt");
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(is));
                String buffString = reader.readLine();
                while (buffString != null) {
                    areaCodeList.add(buffString);
                    buffString = reader.readLine();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (Exception e) {
                    //无需回执.
                }
            }
        }

        if (addressList == null) {
            addressList = new ArrayList<>();
            InputStream is = getClass()
                    .getClassLoader()
                    .getResourceAsStream("provice_city_county.txt");
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(is));
                String buffString = reader.readLine();
                while (buffString != null) {
                    // Tab-separated fields are joined without a separator, so province, city and
                    // county form one string, which fpeForAddress looks for inside an input.
                    String[] tmpArray = buffString.split("\t");
                    StringBuilder sb = new StringBuilder();
                    for (String tmp : tmpArray) {
                        sb.append(tmp);
                    }
                    addressList.add(sb.toString());
                    buffString = reader.readLine();
                }
            } catch (Exception e) {
                // A read error ends the constructor early and keeps the lines already added; the
                // finally block still closes the reader.
                return;
            } finally {
                try {
                    reader.close();
                } catch (Exception e) {
                    //无需回执.
                }
            }
        }

    }

    /**
     * 进行各种加密的方式与调用.
     *
     * @param isCustom 是否用户自定义
     * @param fpeDataString 对应hive的列值
     * @param start 如果需要自定义时，截取开始位置
     * @param end 如果需要自定义时，截取结束位置
     * @param secretKey 密钥
     * @param secretIv 密钥，在自定义时，可以不传
     * @param tacticsType 已有的，默认规则的类别,在自定义时，可以不传
     * @param mode 加密或者解密
     * @return 最终加密后的结果
     */
    public String fpe(boolean isCustom, String fpeDataString, int start, int end, String secretKey,
                      String secretIv, int tacticsType, FpeMode mode) {
        // Mapped even for custom requests, which do not use it.
        FpeDataType dataTypeTmp = FpeDataType.valueOf(tacticsType);
        String res = fpeDataString;
        if (isCustom) {
            res = fpeForCustom(fpeDataString, start, end, secretKey, secretIv, mode);
        } else {
            res = fpe(fpeDataString, secretKey, secretIv, dataTypeTmp, mode);
        }

        return res;
    }

    /**
     * 判断加密类型,call .so  method.
     *
     * @param fpeDataString 需要进行加密的对应列值
     * @param fpeKey 密钥
     * @param fpeIV IV向量
     * @param dataType 加密的类型
     * @param mode 加密或者解密
     * @return 加密或者解密后的明文或者密文，不支持的类型返回null
     */
    private String fpe(
            String fpeDataString,
            String fpeKey,
            String fpeIV,
            FpeDataType dataType,
            FpeMode mode) {

        String res = null;
        // Only seven types have a branch; any other, including the CHINESE that valueOf gives for
        // unknown codes, leaves res null.
        if (dataType == FpeDataType.IDCARD) {
            res = this.fpeForIdCard(fpeDataString, fpeKey, fpeIV, mode);
        } else if (dataType == FpeDataType.EMAIL) {
            res = this.fpeForEmail(fpeDataString, fpeKey, fpeIV, mode);
        } else if (dataType == FpeDataType.ADDRESS) {
            res = this.fpeForAddress(fpeDataString, fpeKey, fpeIV, mode);
        } else if (dataType == FpeDataType.PHONENUMBER) {
            res = this.fpeForPhoneNumber(fpeDataString, fpeKey, fpeIV, mode);
        } else if (dataType == FpeDataType.BANKCARD) {
            res = this.fpeForBankCard(fpeDataString, fpeKey, fpeIV, mode);
        } else if (dataType == FpeDataType.NAME) {
                res = this.fpeForName(fpeDataString, fpeKey, fpeIV, mode);
        } else if (dataType == FpeDataType.DATETIME) {
            res = this.fpeForDateTime(fpeDataString, fpeKey, fpeIV, mode);
        }
        return res;
    }

    /**
     * 对第start位（从1开始）到第end位之间的内容进行保留格式加密或者解密.
     * 根据内容中的字符决定进制：纯数字为10进制，数字和字母为62进制，含符号为95进制；
     * 含其他字符时返回原数据.
     *
     * @param fpeDataString 需要进行加密的列数据
     * @param start 起始位置
     * @param end 终止位置
     * @param fpeKey 密钥
     * @param fpeIV IV向量
     * @param mode 加密或者解密
     * @return 返回加密或者解密后的结果
     */
    private String fpeForCustom(String fpeDataString,
                                int start,
                                int end,
                                String fpeKey,
                                String fpeIV,
                                FpeMode mode
    ) {
        // start is 1-based and inclusive, end is an exclusive index: "abcdef" with start 2 and end
        // 4 gives front "a", middle "bcd", behind "ef".
        start--;
        String front = fpeDataString.substring(0, start);
        String middle = fpeDataString.substring(start, end);
        String behind = fpeDataString.substring(end);
        byte[] dataBytes = middle.getBytes();

        int radixTmp = 0;
        // One bit per class: 1 for a digit, 2 upper-case, 4 lower-case, 8 space or symbol; their
        // OR picks the radix below.
        for (byte ch : dataBytes) {
            // The OR of the two differences is negative if either one is, so the test holds
            // exactly when the byte lies in the range.
            if ((ch - '0' | '9' - ch) >= 0) {
                radixTmp |= 1;
            } else if ((ch - 'A' | 'Z' - ch) >=0 ){
                radixTmp |= 2;
            } else if ((ch - 'a' | 'z' - ch) >= 0) {
                radixTmp |= 4;
            } else if ((ch - ' ' | '`' - ch) >= 0) {
                // 空格及符号
                radixTmp |= 8;
            } else {
                // After digits and upper-case letters are taken, the ' ' to '`' range leaves space
                // and the symbols up to '`'; '{' to '~', control bytes and negative non-ASCII
                // bytes stop the scan here.
                radixTmp = 0;
                break;
            }
        }
        // Examples: "0420" gives 1, radix 10; "Ab3" gives 7 and "ab" gives 4, both radix 62; "a-1"
        // gives 13, radix 95. An empty middle keeps 0.
        int radix = 0;
        if (radixTmp == 1) {
            //数字.
            radix = 10;
        } else if (radixTmp > 0 && radixTmp <= 7) {
            //数字，大小写字母.
            radix = 62;
        } else if (radixTmp >= 8) {
            //可打印字符.
            radix = 95;
        }
        if (radix == 0) {
            return fpeDataString;
        }

        if (mode == FpeMode.ENCRYPT) {
            // The result is read back from dataBytes, which the call rewrites in place.
            hadoopFpeMethod.encryptBytes(dataBytes, fpeKey, fpeIV, radix);
        } else {
            hadoopFpeMethod.decryptBytes(dataBytes, fpeKey, fpeIV, radix);
        }
        middle = new String(dataBytes);
        return front + middle + behind;
    }

    /**
     * 身份证加密.
     * 前6位地区码按密钥在地区码表中平移，第7-14位出生日期按密钥偏移天数，
     * 第15、16位做10进制保留格式加密，第17位保留，最后重新计算校验码.
     *
     * @param fpeDataString  需要进行加密的身份证列数据
     * @param fpeKey 密钥
     * @param fpeIV  IV向量
     * @param mode   加密或者解密
     * @return 返回加密或者解密后的结果
     */
    private String fpeForIdCard(String fpeDataString, String fpeKey, String fpeIV, FpeMode mode) {
        // Needs at least 17 characters: area code at 0-6, birth date at 6-14, digits at 14-16, and
        // a kept character at 16; the old check character is dropped and recomputed.
        String areaCode = fpeDataString.substring(0, 6);
        int areaCodeIndex = areaCodeList.indexOf(areaCode);

        // Signed byte sum, for example key "ab" gives 97 + 98 = 195.
        int keyValue = 0;
        byte[] keyBytes = fpeKey.getBytes();
        for (int i = 0; i < keyBytes.length; i++) {
            keyValue += keyBytes[i];
        }

        if (mode == FpeMode.ENCRYPT) {
            areaCodeIndex = (areaCodeIndex + keyValue) % areaCodeList.size();
        } else {
            // % keeps the sign of the left operand, so a negative result gets the size added: 10
            // codes, index 3 and sum 195 give (3 - 195) % 10 = -2, then 8; encrypting 8 gives 203
            // % 10 = 3.
            areaCodeIndex = (areaCodeIndex - keyValue) % areaCodeList.size();
            if (areaCodeIndex < 0) {
                areaCodeIndex += areaCodeList.size();
            }
        }
        areaCode = areaCodeList.get(areaCodeIndex);


        int year = Integer.parseInt(fpeDataString.substring(6, 10));
        int month = Integer.parseInt(fpeDataString.substring(10, 12));
        int day = Integer.parseInt(fpeDataString.substring(12, 14));

        // Calendar months are zero-based.
        month--;

        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day, but only yyyyMMdd is printed; the lenient calendar
        // rolls impossible dates over into the next month.
        calendar.set(year, month, day);
        // Encryption moves the date back by the key sum in days and decryption moves it forward:
        // with sum 195, 19900101 becomes 19890620.
        if (mode == FpeMode.ENCRYPT) {
            calendar.add(Calendar.DATE, keyValue * -1);
        } else {
            calendar.add(Calendar.DATE, keyValue);
        }
        String birthDay = fastDateFormat.format(calendar);

        //10进制加密。
        byte[] tmpBytes = fpeDataString.substring(14, 16).getBytes();

        // Digits 15 and 16 go through the native radix-10 cipher in place.
        if (mode == FpeMode.ENCRYPT) {
            hadoopFpeMethod.encryptBytes(tmpBytes, fpeKey, fpeIV, 10);
        } else {
            hadoopFpeMethod.decryptBytes(tmpBytes, fpeKey, fpeIV, 10);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(areaCode).append(birthDay).append(new String(tmpBytes)).append(fpeDataString.charAt(16));
        // The 17 rebuilt characters use the first 17 of the 18 weights, summed modulo 11 at each
        // step; the remainder indexes checkCode, so 2 yields 'X'.
        int sum = 0;
        for (int i = 0; i < sb.length(); i++) {
            sum = (sum + (sb.charAt(i) - '0') * weight[i]) % 11;
        }
        sb.append(checkCode[sum]);
        return sb.toString();
    }

    /**
     * 邮箱加密，对第一个'.'之前（没有'.'时为全部）的数字和字母进行保留格式加密，其余字符保留.
     *
     * @param fpeDataString 需要加密的数据
     * @param fpeKey 密钥
     * @param fpeIV  IV向量，可以不传
     * @param mode   加密或者解密
     * @return 根据加密与解密模式，得到的结果字符串，失败时返回原数据。
     */
    private String fpeForEmail(String fpeDataString, String fpeKey, String fpeIV, FpeMode mode) {

        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < fpeDataString.length() && fpeDataString.indexOf('.') != i) {
            char ch = fpeDataString.charAt(i);
            if (('0' <= ch && ch <= '9') || ('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z')) {
                sb.append(ch);
            }
            i++;
        }
        byte[] dataBytes = sb.toString().getBytes();
        int ok = 0;
        //'A'-'Z''a'-'z''1'-'9''0',
        if (mode == FpeMode.ENCRYPT) {
            // The radix 62 alphabet covers digits and both letter cases, matching the collected
            // characters.
            ok = hadoopFpeMethod.encryptBytes(dataBytes, fpeKey, fpeIV, 62);
        } else {
            ok = hadoopFpeMethod.decryptBytes(dataBytes, fpeKey, fpeIV, 62);
        }
        if (ok != 0) {
            return fpeDataString;
        }
        sb = new StringBuilder(fpeDataString);
        i = 0;
        int dataIndex = 0;
        // The same scan writes cipher bytes back into the alphanumeric positions in order, so '_',
        // '@' and everything from the first dot keep their places.
        while (i < fpeDataString.length() && fpeDataString.indexOf('.') != i) {
            char ch = fpeDataString.charAt(i);
            if (('0' <= ch && ch <= '9') || ('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z')) {
                sb.setCharAt(i, (char) dataBytes[dataIndex++]);
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * 在地址表中查找fpeDataString所含的省市县，按密钥平移后返回新的省市县. 并在最后加上三个星号
     *
     * @param fpeDataString 需要进行加密的地址
     * @param fpeKey        密钥
     * @param fpeIV         IV向量
     * @param mode          加密或者解密
     * @return 返回加密或者解密后的结果
     */
    private String fpeForAddress(String fpeDataString, String fpeKey, String fpeIV, FpeMode mode) {
        // Same signed byte sum as the ID card method.
        int keyValue = 0;
        byte[] keyBytes = fpeKey.getBytes();
        for (int i = 0; i < keyBytes.length; i++) {
            keyValue += keyBytes[i];
        }
        int oldIndex = 0;
        // oldIndex stops at the first entry contained in the input; with no match it equals the
        // table size, which the modulo treats like index 0.
        for (String address : addressList) {
            if (fpeDataString.contains(address)) {
                break;
            }
            oldIndex++;
        }

        int newIndex;
        if (mode == FpeMode.ENCRYPT) {
            newIndex = (oldIndex + keyValue) % addressList.size();
        } else {
            newIndex = (oldIndex - keyValue) % addressList.size();
            if (newIndex < 0) {
                newIndex += addressList.size();
            }
        }

        // Only the shifted entry is kept; the rest of the input is not carried over.
        String address = addressList.get(newIndex);
        return address + "***";
    }

    /**
     * 将手机号第7位之后的数字做简单异或处理.
     *
     * @param fpeDataString 需要进行加密的手机号
     * @param fpeKey        密钥
     * @param fpeIV         IV向量
     * @param mode          加密或者解密
     * @return 返回加密或者解密后的结果
     */
    private String fpeForPhoneNumber(String fpeDataString,
                                     String fpeKey,
                                     String fpeIV,
                                     FpeMode mode) {

        // Key, IV and mode are not read: XOR with 1234 undoes itself, so "13800001234" becomes
        // "13800000000" and a second pass restores it. A tail that is not an integer makes
        // parseInt throw.
        String encrp = fpeDataString.substring(7);
        int digits = Integer.parseInt(encrp);
        digits = digits ^ 1234;
        StringBuilder sb = new StringBuilder(fpeDataString.substring(0, 7));
        // Example: 8960 ^ 1234 = 10194, so 8962 is used; 8962 ^ 1234 = 10192 also exceeds, which
        // gives 8960 back.
        if (digits > 9999) {
            //异或1234后超出4位时改为异或2，结果仍为4位，再做一次同样处理即还原
            digits = Integer.parseInt(encrp) ^ 2;
        }
        // %04d gives at least four digits, so the cut to 11 characters never runs short.
        sb.append(String.format("%04d", digits));
        return sb.toString().substring(0, 11);
    }

    /**
     * 银行卡号保留格式加密.
     * 其实输入Fpedata相当于一列的值， fpedata [0-9]
     *
     * @param fpeDataString 需要进行加密的银行卡列数据，格式为data [0-9]
     * @param fpeKey        密钥
     * @param fpeIV         IV向量
     * @param mode          加密或者解密
     * @return 返回加密或者解密后的结果
     */
    private String fpeForBankCard(String fpeDataString, String fpeKey, String fpeIV, FpeMode mode) {
        // The whole value, non-digits included, goes to the radix-10 cipher; a nonzero status
        // returns the input unchanged.
        byte[] dataBytes = fpeDataString.getBytes();
        int ok = 0;
        if (mode == FpeMode.ENCRYPT) {
            ok = hadoopFpeMethod.encryptBytes(dataBytes, fpeKey, fpeIV, 10);
        } else {
            ok = hadoopFpeMethod.decryptBytes(dataBytes, fpeKey, fpeIV, 10);
        }
        if (ok != 0) {
            return fpeDataString;
        }
        return new String(dataBytes);
    }

    /**
     * to handle name data.
     * @param fpeDataString 需要加密的数据
     * @param fpeKey 密钥
     * @param fpeIV IV向量类型
     * @param mode 加密还是解密
     * @return 加密或者解密后的字符串。
     */
    private String fpeForName(String fpeDataString, String fpeKey, String fpeIV, FpeMode mode) {
        // Key, IV and mode are not read, so decrypt mode returns the same masked text; an empty
        // input makes substring throw.
        StringBuilder sb = new StringBuilder(fpeDataString.substring(0, 1));
        sb.append("**");
        return sb.toString();
    }

    /**
     * 使用AES进行加密，结果为Base64编码.
     * @param string 需要进行加密的字符串
     * @param skey 密钥
     * @return 加密后的结果密文，失败时返回null
     */
    public static String chineseAesEncrypt(String string, String skey) {
        String result = null;
        try {
            // getInstance("AES") uses the provider default, which is ECB with PKCS5 padding in the
            // standard JDK provider. A key that is not 16, 24 or 32 bytes long makes init throw
            // InvalidKeyException, so null is returned. Each call replaces the shared static
            // cipher and secretKey.
            cipher = Cipher.getInstance(key_kind);
            secretKey = new SecretKeySpec(skey.getBytes(), key_kind);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encrypt = cipher.doFinal(string.getBytes());
            result = Base64.getEncoder().encodeToString(encrypt);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 对Base64编码的AES密文进行解密.
     * @param string 需要进行解密的字符串
     * @param skey 密钥
     * @return 解密后的明文，失败时返回原字符串
     */
    public static String chineseAesDecrypt(String string,
                                           String skey) {
        try {
            cipher = Cipher.getInstance(key_kind);
            secretKey = new SecretKeySpec(skey.getBytes(), key_kind);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // Invalid Base64 makes decode throw IllegalArgumentException, which no catch block
            // here handles.
            byte[] decrypttmp = Base64.getDecoder().decode(string);
            byte[] decrypt = cipher.doFinal(decrypttmp);
            string = new String(decrypt);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * to handle datetime data.
     *
     * @param fpeDataString 进行加密的数据，格式为'yyyy-MM-dd HH:mm:ss'或'yyyyMMdd'
     * @param fpeKey        密钥
     * @param fpeIV         IV向量
     * @param mode          加密或者解密
     * @return 加密或者解密后的结果字符串
     */
    private String fpeForDateTime(String fpeDataString, String fpeKey, String fpeIV, FpeMode mode) {
        int year = 70;
        int month = 0;
        int day = 1;
        int hour = 8;
        int min = 0;
        int sec = 0;

        // Same signed byte sum, kept in a long.
        long keyValue = 0;
        long encrypt = 0;
        byte[] keyBytes = fpeKey.getBytes();
        for (int i = 0; i < keyBytes.length; i++) {
            keyValue += keyBytes[i];
        }

        // More than 14 characters means the 'yyyy-MM-dd HH:mm:ss' form; shorter input is read as
        // yyyyMMdd below.
        if (fpeDataString.length() > 14) {
            String[] split = fpeDataString.split(" ");
            String[] date = split[0].split("-");
            // A long value without a space makes split[1] throw.
            String[] time = split[1].split(":");
            // The deprecated Timestamp constructor takes years since 1900 and zero-based months,
            // read in the default time zone.
            year = Integer.parseInt(date[0]) - 1900;
            month = Integer.parseInt(date[1]) - 1;
            day = Integer.parseInt(date[2]);
            hour = Integer.parseInt(time[0]);
            min = Integer.parseInt(time[1]);
            sec = Integer.parseInt(time[2]);

            Timestamp tmpstamp = new Timestamp(year, month, day, hour, min, sec, 0);
            if (mode == FpeMode.ENCRYPT) {
                // The shift is the key sum times 66,666,000 ms in long arithmetic: sum 195 gives
                // 12,999,870,000 ms, about 150.5 days.
                encrypt = tmpstamp.getTime() - keyValue * 66666000;
            } else {
                encrypt = tmpstamp.getTime() + keyValue * 66666000;
            }

            tmpstamp = new Timestamp(encrypt);
            // The first 19 characters drop the fractional seconds from Timestamp's text.
            return tmpstamp.toString().substring(0, 19);
        }
        // Same day shift as the ID card birth date, with the key sum cast to int.
        year = Integer.parseInt(fpeDataString.substring(0, 4));
        month = Integer.parseInt(fpeDataString.substring(4, 6)) - 1;
        day = Integer.parseInt(fpeDataString.substring(6, 8));

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        if (mode == FpeMode.ENCRYPT) {
            calendar.add(Calendar.DATE, (int) keyValue * -1);
        } else {
            calendar.add(Calendar.DATE, (int) keyValue);
        }

        return fastDateFormat.format(calendar);
    }

    public static void main(String[] args) {
    }
}
