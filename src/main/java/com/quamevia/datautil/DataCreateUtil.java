/*
 * Generates random sample values: identity numbers, bank card numbers, postal codes, phone
 * numbers, names, addresses and emails. Each generator uses a fresh Random. Names, addresses and
 * emails draw on one shared MmtaMethodForJava for its name lists and replacement methods.
 */
package com.quamevia.datautil;

import com.quamevia.fpe.FpeMode;
import com.quamevia.fpe.MmtaMethodForJava;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DataCreateUtil {
	
	private static MmtaMethodForJava mmta = new MmtaMethodForJava(null);

	/**
	 * checkCode is indexed by the weighted digit sum modulo 11, so a remainder of 2 gives 'X'.
	 * weight holds one factor per position.
	 */
	private static char[] checkCode = {'1','0','X','9','8','7','6','5','4','3','2'};
	private static int []weight={7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2,1};
	public static  String IdCardCreate(List<String>  areaCodeList) {
		Random rn = new Random();
		StringBuilder sBuilder = new StringBuilder();
		Date nowtime=new Date();
		//随机地域
		int r1 = rn.nextInt(areaCodeList.size());
		sBuilder.append(areaCodeList.get(r1));
		//随机生日
		Calendar calendar = Calendar.getInstance();
		// getYear counts from 1900, so adding 1900 gives the calendar year. The date is then moved
		// back by up to 3649 days.
		calendar.set(nowtime.getYear()+1900, nowtime.getMonth(), nowtime.getDate());
		calendar.add(Calendar.DATE, -rn.nextInt(365*10)); // 日期减rn.nextInt(365*10)天
		sBuilder.append(new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()));
		// 拼接地域和生日
		//拼接后三位
		for (int i = 0; i < 3; i++) {
			sBuilder.append(rn.nextInt(10));
		}
		
		int sum = 0;
		for (int i = 0; i < sBuilder.length(); i++) {
			// With a six-character area code, this loop weighs 17 characters. Each character
			// becomes a digit by subtracting '0', and the sum stays reduced modulo 11 so it can
			// index checkCode directly.
			sum=(sum+ (sBuilder.charAt(i)-'0')*weight[i])%11;
		}
		sBuilder.append(checkCode[sum]);
		return sBuilder.toString();
	}
	
	public static  String BankCardCreate() {
		Random rn = new Random();
		StringBuilder sBuilder = new StringBuilder();
		// "62" plus 15 digits gives a 17-digit number.
		sBuilder.append("62");
		for (int i = 0; i < 15; i++) {
			sBuilder.append(rn.nextInt(10));
		}
		return sBuilder.toString();
	}
	
	
	
	
	public static  String PostCardCreate() {

		Random rn = new Random();
		StringBuilder sBuilder = new StringBuilder();
		// The first digit is 1 to 9 and five more follow, giving six digits with no leading zero.
		sBuilder.append(rn.nextInt(9)+1);
		for (int i = 0; i <5; i++) {
			sBuilder.append(rn.nextInt(10));
		}
		return sBuilder.toString();
	}
	public static  String PhoneCreate() {
	
		Random rn = new Random();
		StringBuilder sBuilder = new StringBuilder();
		// "1" plus ten random digits makes 11 digits.
		sBuilder.append("1");
		for (int i = 0; i <10; i++) {
			sBuilder.append(rn.nextInt(10));
		}
		return sBuilder.toString();
	}

	
	public static String nameCreate() {
		Random rn = new Random();
		StringBuilder sBuilder = new StringBuilder();
		//百分之一造概率 出现复姓
		int i = rn.nextInt(100);
		int n=rn.nextInt(5000);
		int m=rn.nextInt(6000)%mmta.secondNameString.length();
		int a=rn.nextInt(6000)%mmta.secondNameString.length();
		if(i==99) {
			sBuilder.append(mmta.firstNameComplexString.get(n%mmta.firstNameComplexString.size()));
		}else if (i<10) {
			sBuilder.append(mmta.firstNameLevel2String.get(n%mmta.firstNameLevel2String.size()));
		}else {
			sBuilder.append(mmta.firstNameLevel1String.get(n%mmta.firstNameLevel1String.size()));
		}
		// An i divisible by 3 gives a two-character given name, otherwise one character. Each
		// character comes from secondNameString at the random index m or a.
		if(i%3==0) {
		    sBuilder.append(mmta.secondNameString.substring(m,m+1));
			sBuilder.append(mmta.secondNameString.substring(a,a+1));
		}else {
		    sBuilder.append(mmta.secondNameString.substring(m,m+1));
		}
		return sBuilder.toString();
	}
	public static String addressCreate() {
		// Delegates to btxaMask with fixed arguments in ENCRYPT mode.
		return mmta.btxaMask(false,"成都市", 0, 0, "123", "235", 3, FpeMode.ENCRYPT);
	}

	public static String emailCreate() {
		Random rn = new Random();
		StringBuilder sBuilder = new StringBuilder();
		int num = rn.nextInt(100);
		for (int i = 0; i <9 ; i++) {
			// Nine calls to randomReplaceForString build the part before the @.
			sBuilder.append(mmta.randomReplaceForString("A"));
		}
		sBuilder.append("@");
		
		// num is tested against 5 before 3, so a num of 15 picks the first domain.
		if(num%5==0) {
			sBuilder.append("qq.com");
		}else if (num%3==0) {
			sBuilder.append("163.com");
		}else {
			sBuilder.append("fox.com");
		}
		return sBuilder.toString();
		
	}


}
