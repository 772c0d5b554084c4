/*
 * Console driver for masking code. main prints the byte length of a sample string and the result
 * of KindCheck.interceptStr on two sample strings. Each test helper builds an options bean with a
 * fixed secret key and a column holding one tactic of type 1 with a chosen tactic-type number. It
 * then calls process on com.quamevia.strategy.DataMasking in encrypt or decrypt mode and prints
 * what comes back.
 */
package com.quamevia.fpe.test;

import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.util.KindCheck;

import java.sql.Date;
import java.sql.Types;
import java.util.ArrayList;

public class Test {

	public static void main(String[] args) {
		// getBytes uses the platform default charset, so the printed count for non-ASCII text
		// differs between, for example, UTF-8 and GBK defaults.
		System.out.println("示例市示范区样本路12号".getBytes().length);
		System.out.println(KindCheck.interceptStr("示例市示范区样本路12号", "示例市示范区样本路十二号"));
	}

	public static void testIdCard(String idCard) {
		EncryptOptionBean encryptOptionBean = new EncryptOptionBean();
		encryptOptionBean.setSecretKey("123456789");
		TacticsColumn tcaddress = new TacticsColumn();
		tcaddress.setColumnSize(0);
		// The value goes in through setTransValue here, as in every helper except testAddress,
		// which uses setValue.
		tcaddress.setTransValue(idCard);
		tcaddress.setDatabaseType(0);
		tcaddress.setTactics(new ArrayList<BasicTactics>());
		BasicTactics basicTactics = new BasicTactics();
        basicTactics.setTacticsType(1);
        basicTactics.setType(1);
        tcaddress.getTactics().add(basicTactics);
     // Runs in DECRYPT mode; masked is dereferenced below, so a null result would throw a
     // NullPointerException.
     Object masked = com.quamevia.strategy.DataMasking.process(tcaddress, encryptOptionBean, FpeMode.DECRYPT);
        System.out.println("masked type:"+masked.getClass());
        System.out.println("masked before:"+idCard);
        System.out.println("masked value:"+masked);
	}
	public static void testPhone(String phone) {
		EncryptOptionBean encryptOptionBean = new EncryptOptionBean();
		encryptOptionBean.setSecretKey("123456789");
		TacticsColumn tcaddress = new TacticsColumn();
		tcaddress.setColumnSize(0);
		tcaddress.setTransValue(phone);
		tcaddress.setDatabaseType(2);
		tcaddress.setTactics(new ArrayList<BasicTactics>());
		BasicTactics basicTactics = new BasicTactics();
        basicTactics.setTacticsType(4);
        basicTactics.setType(1);
        tcaddress.getTactics().add(basicTactics);
     // Same shape as testIdCard, but with database type 2 and tactic-type 4.
     Object masked = com.quamevia.strategy.DataMasking.process(tcaddress, encryptOptionBean, FpeMode.DECRYPT);
        System.out.println("masked type:"+masked.getClass());
        System.out.println("masked before:"+phone);
        System.out.println("masked value:"+masked);
	}

	/**
	 * Overloaded with the String version below; this one passes a java.util.Date and marks the
	 * column as SQL DATE, while the other uses column type 0.
	 */
	public static void testDate(java.util.Date date) {
		EncryptOptionBean encryptOptionBean = new EncryptOptionBean();
		encryptOptionBean.setSecretKey("123456789");
		TacticsColumn tcaddress = new TacticsColumn();
		tcaddress.setColumnSize(0);
		tcaddress.setTransValue(date);
		tcaddress.setDatabaseType(0);
		tcaddress.setColumnType(Types.DATE);
		tcaddress.setTactics(new ArrayList<BasicTactics>());
		BasicTactics basicTactics = new BasicTactics();
        basicTactics.setTacticsType(7);
        basicTactics.setType(1);
        tcaddress.getTactics().add(basicTactics);
     Object masked = com.quamevia.strategy.DataMasking.process(tcaddress, encryptOptionBean, FpeMode.ENCRYPT);
        System.out.println("masked type:"+masked.getClass());
        System.out.println("masked before:"+date);
        System.out.println("masked value:"+masked);
	}
	public static void testDate(String date) {
		EncryptOptionBean encryptOptionBean = new EncryptOptionBean();
		encryptOptionBean.setSecretKey("123456789");
		TacticsColumn tcaddress = new TacticsColumn();
		tcaddress.setColumnSize(0);
		tcaddress.setTransValue(date);
		tcaddress.setDatabaseType(0);
		tcaddress.setColumnType(0);
		tcaddress.setTactics(new ArrayList<BasicTactics>());
		BasicTactics basicTactics = new BasicTactics();
        basicTactics.setTacticsType(7);
        basicTactics.setType(1);
        tcaddress.getTactics().add(basicTactics);
     Object masked = com.quamevia.strategy.DataMasking.process(tcaddress, encryptOptionBean, FpeMode.ENCRYPT);
        System.out.println("masked type:"+masked.getClass());
        System.out.println("masked before:"+date);
        System.out.println("masked value:"+masked);
	}

	private static void testMoney() {
		EncryptOptionBean encryptOptionBean = new EncryptOptionBean();
        encryptOptionBean.setSecretKey("123456789");
        TacticsColumn tcaddress = new TacticsColumn();
        tcaddress.setColumnSize(0);
        // The value is a boxed Double, so the strategy receives a number, not text.
        tcaddress.setTransValue(45651.36);
        tcaddress.setDatabaseType(2);
        tcaddress.setTactics(new ArrayList<BasicTactics>());
        BasicTactics basicTactics = new BasicTactics();
        basicTactics.setTacticsType(12);
        basicTactics.setType(1);

        tcaddress.getTactics().add(basicTactics);
     Object masked = com.quamevia.strategy.DataMasking.process(tcaddress, encryptOptionBean, FpeMode.ENCRYPT);
        System.out.println(masked.getClass());
        System.out.println(masked);
	}
	
	private static void testAddress(String value) {
		EncryptOptionBean encryptOptionBean = new EncryptOptionBean();
        encryptOptionBean.setSecretKey("123456789");
        TacticsColumn tcaddress = new TacticsColumn();
        // Only this helper sets a column size above zero and sets the value with setValue.
        tcaddress.setDatabaseType(20);
        tcaddress.setColumnSize(50);
        tcaddress.setValue(value);
        tcaddress.setTactics(new ArrayList<BasicTactics>());
        BasicTactics basicTactics = new BasicTactics();
        basicTactics.setTacticsType(3);
        basicTactics.setType(1);
        tcaddress.getTactics().add(basicTactics);
        Object masked = com.quamevia.strategy.DataMasking.process(tcaddress, encryptOptionBean, FpeMode.ENCRYPT);
        
        // Unlike the other helpers, this one prints only the value, not its class.
        System.out.println(masked);
	}
	
	private static Date date2;

	
}
