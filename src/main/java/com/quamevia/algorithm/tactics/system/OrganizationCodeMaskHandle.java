/*
 * Masks organisation codes in 9-character, 18-character or 8+hyphen+1 form by encrypting
 * characters 1 to 7 with MmtaAlgorithm, keeping the first character and everything from index 8
 * on. support accepts a value only if it matches one of those forms and its check character passes
 * the weighted mod-11 test in isOrganizationCodeFor9. The constructor records the sample's length
 * class, lowercase use and hyphen. bulid uses the length and hyphen flags to generate a random
 * code whose check character passes that test.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;
import com.quamevia.ui.util.BtxaUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 机构代码
 */
public class OrganizationCodeMaskHandle extends AMaskHandle {
  private static final long serialVersionUID = -7475156709702201474L;
  //进行脱敏类型
  private int type = 11;
  /**
   * matches() must cover the whole string, so the alternatives accept exactly 9 or 18
   * alphanumerics, or 8 alphanumerics, a hyphen and one more.
   */
  private final static Pattern org_rex = Pattern.compile("[a-zA-Z0-9]{9}|[a-zA-Z0-9]{18}|[a-zA-Z0-9]{8}-[a-zA-Z0-9]");
  /**
   * Weights for the first eight characters of the 9-character code in the check-character sum.
   */
  private static int[] power = { 3, 7, 9, 10, 5, 8, 4, 2 };
  private boolean hasLowerChar = false;
  /**
   * Set when the trimmed sample is longer than 10 characters, which means the 18-character form; a
   * hyphenated 10-character sample stays false.
   */
  private boolean isMoreThan9 = false;
  /**
   * Tells bulid to add a hyphen before the check character.
   */
  private boolean hasThin = false;

  public OrganizationCodeMaskHandle(AlgorithmBean algorithmBean,Object datas) {
    super(algorithmBean);
  //分析原文长度，构造生成构造类
    if(null != datas) {
      String orgDatas = String.valueOf(datas).trim();
      if(BtxaUtil.isNotEmptyString(orgDatas)) {
        isMoreThan9 = orgDatas.length() > 10;
      }
      Matcher matcher3 = Pattern.compile(".*[a-z]{1,}.*").matcher(orgDatas);
      if(matcher3.find()) {
        hasLowerChar = true;
      }
      //记录原文是否用-分隔
      hasThin = orgDatas.indexOf("-") != -1;
    }
  }

  @Override
  public MaskResultBean handle(Object datas) {
    String datasString = String.valueOf(datas).trim();
    if(datasString.isEmpty()) {
      return new MaskResultBean(true, datas, type);
    }
    // Only the pattern is checked here, not the check character, so a value with a wrong check
    // character is still masked.
    if(!isOrganizationCode(datasString)) {
      return new MaskResultBean(false, datas, type);
    }
    // Example: "123456788" keeps "1", encrypts "2345678" and keeps "8". For the hyphenated form
    // the kept tail is "-" plus the check character.
    String encrypt = MmtaAlgorithm.getInstance().encrypt(datasString.substring(1, 8), algorithmBean);
    String result = datasString.substring(0,1) + encrypt + datasString.substring(8);
    return new MaskResultBean(true, result, type);
  }

  @Override
  public MaskResultBean reHandle(Object datas) {
    String datasString = String.valueOf(datas).trim();
    if(datasString.isEmpty()) {
      return new MaskResultBean(true, datas, type);
    }
    if(!isOrganizationCode(datasString)) {
      return new MaskResultBean(false, datas, type);
    }
    String decrypt = MmtaAlgorithm.getInstance().decrypt(datasString.substring(1, 8), algorithmBean);
    String result = datasString.substring(0,1) + decrypt + datasString.substring(8);
    return new MaskResultBean(true, result, type);
  }

  @Override
  public boolean support(Object datas) {
    String datasString = String.valueOf(datas).trim();
    boolean organizationCode = isOrganizationCode(datasString);
    if(!organizationCode) {
      return false;
    }
    // Both the pattern and the check character must pass.
    return isOrganizationCodeFor9(datasString);
  }
  
  protected boolean isOrganizationCode(String datasString) {
    Matcher matcher = org_rex.matcher(datasString);
    return matcher.matches();
  }
  
  /**
   * Precondition: after removing hyphens the text needs at least 9 characters, else substring
   * throws StringIndexOutOfBoundsException. Example: "12345678" sums to 3+14+27+40+25+48+28+16 =
   * 201, and 201 % 11 = 3, so 11 - 3 = 8 and "123456788" passes.
   */
  public static boolean isOrganizationCodeFor9(String datasString) {
    String temp = datasString.toUpperCase(); // 将字母全部转换为大写字母
    if (temp.contains("-")) {
      temp = temp.replace("-", ""); // 如果含有 '-' 则去掉
    }
    if (temp.length() == 18) {
      temp = temp.substring(8, 17); // 18位统一代码的第9-17位为组织机构代码
    }
    String pre8 = temp.substring(0, 8); // 截取前8位
    char[] pre8chars = pre8.toCharArray(); // 将前八位转换为数组：
    String code = temp.substring(8, 9); // 截取第9位机构代码则为第9位
    int intTemp = 0; // 存储整型的值
    int sum = 0; // 存储乘积的和
    for (int i = 0; i < pre8chars.length; i++) { // 进行8次循环
      // After upper-casing, characters above '9' (code 57) are letters, mapped A=10, B=11 and so
      // on.
      if (pre8chars[i] > 57) {
        intTemp = (pre8chars[i] - 65) + 10; // 将字母转换为对应的数字
      } else {
        intTemp = Integer.parseInt(pre8chars[i] + ""); // char 转整型只能先将char 转为String
      }
      sum += (intTemp * power[i]); // 进行加权求和
    }

    String codeTEmp = "";
    // A remainder of 1 gives 10, written as "X"; a remainder of 0 gives 11, written as "0".
    if (11 - (sum % 11) == 10) { // 当前位的验证码
      codeTEmp = "X"; 
    } else if (11 - (sum % 11) == 11) {
      codeTEmp = "0";
    } else {
      codeTEmp = (11 - (sum % 11)) + "";
    }
    return code.equals(codeTEmp);
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public MaskResultBean bulid() {
    NumberCharRandomBulidUtil instance = NumberCharRandomBulidUtil.getInstance();
    String result;
    // Long form: 16 random characters now, then the check character at index 16 and one more
    // random character, 18 in total.
    if(isMoreThan9) {
      if(hasLowerChar) {
        result = instance.numberAndUpperCharBulid(16);
      } else {
        result = instance.numberAndUpperCharBulid(16);
      }
    } else {
      if(hasLowerChar) {
        result = instance.numberAndUpperCharBulid(8);
      } else {
        result = instance.numberAndUpperCharBulid(8);
      }
      if(hasThin) {
        result = result + "-";
      }
    }
    //组织机构代码的校验码，18位时其后再接1位
    for (char c : "0123456789X".toCharArray()) {
      // For the long form the trailing "0" pads the candidate to 18 characters, so the checked
      // span is characters 8 to 15 of result plus c. The computed check is always one of 0-9 or X,
      // so exactly one candidate matches and a character is always appended.
      if (isOrganizationCodeFor9(result + c + (isMoreThan9 ? "0" : ""))) {
        result = result + c;
        break;
      }
    }
    if(isMoreThan9) {
      // Filler at index 17, outside the checked span.
      result = result + instance.numberAndUpperCharBulid(1);
    }
    return new MaskResultBean(true, result, type);
  }
}
