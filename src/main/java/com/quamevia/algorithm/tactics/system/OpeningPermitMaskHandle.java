/*
 * Masks 14-character account permit numbers (J, L or Z followed by 13 digits) by encrypting only
 * the seven characters at indexes 5 to 11 with MmtaAlgorithm. The first five and last two
 * characters are kept. reHandle decrypts the same window, and bulid builds a fresh value from a
 * random head plus 13 random digits. A value failing the pattern is returned unchanged with
 * success false.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.logic.OpeningPermitHeadAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 开户许可证
 */
public class OpeningPermitMaskHandle extends AMaskHandle {
  private static final long serialVersionUID = -2923491076086092209L;
  //进行脱敏类型
  private int type = 27;
  /**
   * Whole-string pattern: one of J, L, Z, then exactly 13 digits, 14 characters in all.
   */
  private final static Pattern reg = Pattern.compile("^[JLZ]{1}\\d{13}$");

  public OpeningPermitMaskHandle(AlgorithmBean algorithmBean) {
    super(algorithmBean);
  }

  @Override
  public MaskResultBean handle(Object datas) {
    String datasString = String.valueOf(datas).trim();
    if(datasString.isEmpty()) {
      return new MaskResultBean(true, datas, type);
    }
    if(!validate(datasString)) {
      return new MaskResultBean(false, datas, type);
    }
    // For "J1234567890123" the kept head is "J1234", the encrypted part is "5678901" and the kept
    // tail is "23".
    String encrypt = MmtaAlgorithm.getInstance().encrypt(datasString.substring(5, 12), algorithmBean);
    String result = datasString.substring(0, 5) + encrypt + datasString.substring(12);
    return new MaskResultBean(true, result, type);
  }

  @Override
  public MaskResultBean reHandle(Object datas) {
    String datasString = String.valueOf(datas).trim();
    if(datasString.isEmpty()) {
      return new MaskResultBean(true, datas, type);
    }
    // The masked value is checked against the same pattern, so decryption only proceeds when the
    // input still has a leading letter and 13 digits.
    if(!validate(datasString)) {
      return new MaskResultBean(false, datas, type);
    }
    String decrypt = MmtaAlgorithm.getInstance().decrypt(datasString.substring(5, 12), algorithmBean);
    String result = datasString.substring(0, 5) + decrypt + datasString.substring(12);
    return new MaskResultBean(true, result, type);
  }

  @Override
  public boolean support(Object datas) {
    String datasString = String.valueOf(datas).trim();
    return validate(datasString);
  }
  
  protected boolean validate(String datasString) {
    Matcher matcher = reg.matcher(datasString);
    return matcher.matches();
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public MaskResultBean bulid() {
    StringBuilder fina = new StringBuilder();
    // 开户许可证头部
    String randomBulid = OpeningPermitHeadAlgorithm.getInstance().randomBulid(null, algorithmBean);
    fina.append(randomBulid);
    String numberRandom = NumberCharRandomBulidUtil.getInstance().numberBulid(13);
    fina.append(numberRandom);
    return new MaskResultBean(true, fina.toString(), type);
  }
}
