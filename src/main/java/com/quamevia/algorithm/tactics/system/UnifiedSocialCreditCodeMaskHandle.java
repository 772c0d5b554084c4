/*
 * Masks 18-character unified social credit codes by running MmtaAlgorithm over the nine characters
 * at indexes 8–16, keeping the first eight and the final check character; reHandle decrypts the
 * same slice. support accepts a value only if it matches the pattern and its last character is the
 * valid mod-31 check character for the first 17. The constructor inspects a sample value and sets
 * three flags that only bulid reads, choosing between an 18-character code with a computed check
 * character and an 8-plus-1 form.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;
import com.quamevia.ui.util.BtxaUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * # 统一社会信用代码,通常是18位长度,这里屏蔽长度为9位的这种情况
 * [a-zA-Z0-9]{9}|[a-zA-Z0-9]{18}|[a-zA-Z0-9]{8}-[a-zA-Z0-9]
 * 
 *
 */
public class UnifiedSocialCreditCodeMaskHandle extends AMaskHandle {
	private static final long serialVersionUID = -2880471529605596085L;
	private int type = 46;
	/**
	 * matches() must cover the whole string, so accepted values are 9 characters, 18 characters,
	 * or 8 characters plus a hyphen plus 1 (10 in total).
	 */
	private static final Pattern org_rex = Pattern.compile("[a-zA-Z0-9]{9}|[a-zA-Z0-9]{18}|[a-zA-Z0-9]{8}-[a-zA-Z0-9]");
	
	/*私有静态变量*/
	private static String baseCode="0123456789ABCDEFGHJKLMNPQRTUWXY";//基础校验码
	/**
	 * Each weight is 3 to the power of its position, mod 31: 3^4 = 81 and 81 mod 31 = 19. There
	 * are 17 of them, one for each character before the check character.
	 */
	private static int[] wi={1,3,9,27,19,26,16,17,20,29,25,13,8,24,10,30,28};//权数
	/**
	 * Filled by the static block with each of the 31 baseCode characters mapped to its index 0–30;
	 * lowercase letters and I, O, S, V, Z have no entry.
	 */
	private static Map<Character,Integer> codes=new HashMap<Character,Integer>();
	
	//根据样例值确定生成格式
	private boolean hasLowerChar = false;
	/**
	 * bulid reads these flags; the constructor changes them only when it is given a non-null
	 * sample.
	 */
	private boolean isMoreThan9 = true;//无样例时按18位生成
	private boolean hasThin = false;
	
	//静态代码块
	static{
		char[] baseCodeArray=baseCode.toCharArray();
		for(int i=0;i<baseCode.length();i++){
			codes.put(baseCodeArray[i], i);
		}
	}
	
	public UnifiedSocialCreditCodeMaskHandle(AlgorithmBean algorithmBean,Object value) {
		super(algorithmBean);
		if (null!=value) {
			String dataString = String.valueOf(value).trim();
			if(BtxaUtil.isNotEmptyString(dataString)){
				// A 9-character or hyphenated 10-character sample selects the short format; an
				// 18-character sample keeps the long one.
				isMoreThan9 = dataString.length() > 10;
			}
			
			Pattern compile = Pattern.compile(".*[a-z]{1,}.*");
			Matcher matcher = compile.matcher(dataString);
			if(matcher.find()){
				hasLowerChar = true;
			}
			
			hasThin = dataString.indexOf("-") != -1;
		}
		
	}

	@Override
	public MaskResultBean handle(Object value) {
		String dataString=String.valueOf(value).trim();
		if(dataString.isEmpty()){
			return new MaskResultBean(true,value,type);	
		}
		// 9- and 10-character forms pass the pattern but come back unchanged with success false;
		// the check character is not verified here, unlike in support.
		if(!isOrganizationCode(dataString) || dataString.length() != 18){//9位的不处理
			return new MaskResultBean(false, value,type);
		}
		//中间的9位,加密
		String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(8, 17),algorithmBean);
		
		// The check character at index 17 is appended unchanged after the encrypted middle.
		String result = dataString.substring(0, 8) + encrypt + dataString.substring(17);
		
		return new MaskResultBean(true,result,type);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		String dataString=String.valueOf(value).trim();
		if(dataString.isEmpty()){
			return new MaskResultBean(true,value,type);	
		}
		if(!isOrganizationCode(dataString) || dataString.length() != 18){//9位的不处理
			return new MaskResultBean(false, value,type);
		}
		//中间的9位解密
		String decrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(8, 17),algorithmBean);
		String result = dataString.substring(0, 8) + decrypt + dataString.substring(17);
		return new MaskResultBean(true,result,type);
	}

	@Override
	public boolean support(Object value) {
		String trim = String.valueOf(value).trim();
		boolean organizationCode = isOrganizationCode(trim);
		
		if(!organizationCode){
			return false;
		}
		//看是否为18位长度
		return isOrganizationCodeFor18(trim);
		
	}
	
	/**
	 * 判断是否为组织机构代码
	 * @param datasString
	 * @return
	 */
	protected boolean isOrganizationCode(String datasString){
		return 	org_rex.matcher(datasString).matches();
	}
	
	private boolean isOrganizationCodeFor18(String businessCode){
		char[] businessCodeArray=businessCode.toCharArray();
		// Rejecting any length other than 18 first guarantees that indexes 0–17 exist below.
		if(businessCodeArray.length!=18){
			return false;
		}
		Character check = businessCodeArray[17];//最后一位校验码
		/*判断最后一位校验码是否有效*/
		if(baseCode.indexOf(check)==-1){
			return false;
		}
		
		int sum=0;//求和
		for(int i=0;i<17;i++){
			Character key = businessCodeArray[i];
			// Every character must be in baseCode, so a code containing lowercase letters fails
			// here even though the pattern accepts it.
			if(baseCode.indexOf(key)==-1){
				return false;
			}
			sum+=codes.get(key)*wi[i];
		}
		
		
		// Worked example: with sum = 100, 100 % 31 = 7 and (31 - 7) % 31 = 24, which is baseCode's
		// 'Q'. With sum = 62 the remainder is 0 and the outer % 31 turns 31 back into 0.
		int value=(31-sum%31)%31;//余数为0时校验码为0
		return value==codes.get(check);
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public MaskResultBean bulid() {
		NumberCharRandomBulidUtil instance = NumberCharRandomBulidUtil.getInstance();
		String result;
		if(isMoreThan9){
			result = "";
			// Draws 17 characters only from baseCode, so each of them has a weight entry in the
			// check.
			while (result.length() < 17) {
				result += baseCode.charAt(instance.rand(baseCode.length()));//只取基础校验码中的字符
			}
			// Each value from 0 to 30 maps to exactly one baseCode character, so this loop always
			// finds and appends one check character.
			for (char c : baseCode.toCharArray()) {
				if (isOrganizationCodeFor18(result + c)) {//末位取校验码
					result += c;
					break;
				}
			}
		}else{
			if(hasLowerChar){
				result = instance.numberAndUpperCharBulid(8);
			}else {
				result = instance.numberAndUpperCharBulid(8);
			}
			
			// The hyphen is added only if the sample had one, producing the 10-character form that
			// the pattern's third alternative accepts.
			if(hasThin){
				result += "-"; 
			}
			
			if(hasLowerChar){
				result += instance.numberAndUpperCharBulid(1);
			}else {
				result += instance.numberAndUpperCharBulid(1);
			}
		}

		return new MaskResultBean(true,result,type);
	}
}
