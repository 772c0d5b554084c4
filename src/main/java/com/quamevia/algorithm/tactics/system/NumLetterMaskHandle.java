/*
 * Encrypts text through MmtaAlgorithm then ChineseAlgorigthm, restores it with their decrypt
 * calls, and tags results with type 44. The constructor reads a sample value to learn which of
 * digits, lowercase and uppercase ASCII letters it contains, which of them it starts with, and how
 * long it is. bulid then produces a random value of that shape. Chinese characters in the sample
 * do not affect the profile.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.ChineseAlgorigthm;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;
import com.quamevia.ui.util.BtxaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字+字母
 */
public class NumLetterMaskHandle extends AMaskHandle {
  private static final long serialVersionUID = 9199329888381804011L;
  //进行脱敏类型
  private int type = 44;
  /**
   * Holds only codes 1 (digit), 2 (lowercase) and 3 (uppercase), in that order, so bulidChar's
   * branch for 4 is never reached from this class.
   */
  List<Integer> dataTypes = new ArrayList<>();
  /**
   * Set to 1, 2 or 3 when the sample opens with a digit, lowercase or uppercase letter. A sample
   * opening with a Chinese character or symbol leaves it 0, and bulid then uses the range
   * generator.
   */
  private int startWith;
  private int minLength = 4;
  private int maxLength = 10;

  /**
   * Example: "Ab9" yields dataTypes [1, 2, 3], startWith 3 and minLength 1; with maxLength 0 the
   * default of 10 stays.
   */
  public NumLetterMaskHandle(AlgorithmBean algorithmBean,Object datas, int maxLength) {
    super(algorithmBean);
    //分析原文长度，构造生成构造类
    if(null != datas) {
      String orgDatas = String.valueOf(datas).trim();
      if(BtxaUtil.isNotEmptyString(orgDatas)) {
        Matcher matcher1 = Pattern.compile(".*[0-9]{1,}.*").matcher(orgDatas);
        Matcher matcher2 = Pattern.compile("[0-9]{1,}.*").matcher(orgDatas);
        Matcher matcher3 = Pattern.compile(".*[a-z]{1,}.*").matcher(orgDatas);
        Matcher matcher4 = Pattern.compile("[a-z]{1,}.*").matcher(orgDatas);
        Matcher matcher5 = Pattern.compile(".*[A-Z]{1,}.*").matcher(orgDatas);
        Matcher matcher6 = Pattern.compile("[A-Z]{1,}.*").matcher(orgDatas);
        Matcher matcher7 = Pattern.compile(".*[\u4E00-\u9FA5]{1,}.*").matcher(orgDatas);
        Matcher matcher8 = Pattern.compile("[\u4E00-\u9FA5]{1,}.*").matcher(orgDatas);
        if(matcher1.find()) {
          dataTypes.add(1);
        }
        if(matcher2.lookingAt()) {
          startWith=1;
        }
        if(matcher3.find()) {
          dataTypes.add(2);
        }
        if(matcher4.lookingAt()) {
          startWith=2;
        }
        if(matcher5.find()) {
          dataTypes.add(3);
        }
        if(matcher6.lookingAt()) {
          startWith=3;
        }
        if(matcher7.find()) {
        }
        if(matcher8.find()) {
        }
        // The sample length minus 2, never below 0.
        this.minLength = (orgDatas.length() - 2) < 0 ? 0 : orgDatas.length() - 2;
      }
    }
    this.maxLength = maxLength > 0 ? maxLength : this.maxLength;
    // If the given maxLength is below the sample-derived minimum, the minimum becomes maxLength -
    // 2 (floored at 0); for example, maxLength 1 gives 0.
    if(this.maxLength < minLength) {
      int length = (this.maxLength - 2) < 0 ? 0 : this.maxLength - 2;
      this.minLength = length;
    }
  }

  /**
   * Input that is empty after trimming is returned as given and reported as success.
   */
  @Override
  public MaskResultBean handle(Object datas) {
    String datasString = String.valueOf(datas).trim();
    if(datasString.isEmpty()) {
      return new MaskResultBean(true, datas, type);
    }
    String result = MmtaAlgorithm.getInstance().encrypt(datasString, algorithmBean);
    result = ChineseAlgorigthm.getInstance().encrypt(result, algorithmBean);
    return new MaskResultBean(true, result, type);
  }

  /**
   * Decrypts with Mmta then Chinese, the same sequence handle encrypts with.
   */
  @Override
  public MaskResultBean reHandle(Object datas) {
    String datasString = String.valueOf(datas).trim();
    if(datasString.isEmpty()) {
      return new MaskResultBean(true, datas, type);
    }
    String result = MmtaAlgorithm.getInstance().decrypt(datasString, algorithmBean);
    result = ChineseAlgorigthm.getInstance().decrypt(result, algorithmBean);
    return new MaskResultBean(true, result, type);
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public MaskResultBean bulid() {
    StringBuilder fina = new StringBuilder();
    //第一个字符一定要与原文保持一样
    if(startWith > 0) {
      bulidChar(fina, 2, startWith);
      // rand is taken from maxLength - 2, and the loop adds rand + 1 characters; for maxLength 6
      // and rand 0 the result is 3 characters long.
      int rand = NumberCharRandomBulidUtil.getInstance().rand(maxLength - 2);
      if(maxLength > 2) {
        int size = dataTypes.size();
        for(int i = 0;i <= rand;i++) {
          // A non-zero startWith means its own class matched, so dataTypes has at least one entry
          // to pick from.
          int randIndex = dataTypes.get(NumberCharRandomBulidUtil.getInstance().rand(size));
          bulidChar(fina, 1, randIndex);
        }
      }
    } else {
      // Uses the minLength..maxLength range set in the constructor.
      fina.append(NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(minLength, maxLength));
    }
    return new MaskResultBean(true, fina.toString(), type);
  }
  
  private void bulidChar(StringBuilder fina,int length,int rand) {
    if(rand == 1) {
      fina.append(NumberCharRandomBulidUtil.getInstance().numberBulid(length));
    } else if(rand == 2) {
      fina.append(NumberCharRandomBulidUtil.getInstance().lowerBulid(length));
    } else if(rand == 3) {
      fina.append(NumberCharRandomBulidUtil.getInstance().upperBulid(length));
    } else if(rand == 4) {
      fina.append(NumberCharRandomBulidUtil.getInstance().chineseBulid(length));
    }
  }
}
