/*
 * Prints what check in com.quamevia.strategy.DataMasking returns for two date-like strings, both
 * with code 7.
 */
package com.quamevia.fpe.test;

public class TestCheck {

  public static void main(String[] args) {
    try {
      System.out.println(com.quamevia.strategy.DataMasking.check("2018-09-03", 7));
      System.out.println(com.quamevia.strategy.DataMasking.check("Wed Sep 12 22:51:05 CST 2018", 7));
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

}
