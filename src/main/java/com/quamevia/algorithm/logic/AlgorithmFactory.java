/*
 * Maps integer type codes to the shared instance of an algorithm class: build covers String
 * algorithms and buildDate covers Calendar ones. Each method switches over its own cases, so a
 * code means only what the method receiving it maps it to. A code with no case gives null, and
 * callers must check for null before use.
 */
package com.quamevia.algorithm.logic;

import java.util.Calendar;

public class AlgorithmFactory {
	
    /**
     * NOPROCESS is accepted by both methods and maps to a different class in each; the other codes
     * here are handled only by build.
     */
    public static final int NOPROCESS_ALGORITHM_TYPE 	= 0;
    public static final int MMTA_ALGORITHM_TYPE 		= 2;
    public static final int PHONENUMBERHEAD_TYPE 		= 3;
    public static final int CALLNUMBERHEAD_TYPE 		= 4;
    
    
    /**
     * Field-specific codes handled by build.
     */
    public static final int AREA_CODE_ALGORITHM_TYPE		= 101;
    public static final int IDCARD_BIRTHDAY_ALGORITHM_TYPE	= 102;
    public static final int IDCARD_CHECK_CODE_TYPE			= 103;
    public static final int BANK_CODE_CHECK_CODE_TYPE		= 104;
    public static final int BANK_CODE_HEAD_TYPE				= 105;
    public static final int CHNAME_FIRST_TYPE				= 106;
    public static final int CHNAME_SECOND_TYPE				= 107;

    /**
     * Read by buildDate; build has no case for 108 or 109 and returns null for them.
     */
    public static final int DATE_YEAR_TYPE					= 107;
    public static final int DATE_MONTH_TYPE					= 108;
    public static final int DATE_DAY_TYPE					= 109;
    /**
     * Codes 110 to 112 are handled by build.
     */
    public static final int IMEI_CODE_CHECK_CODE_TYPE		= 110;
    public static final int POST_CODE_SHENG_TYPE			= 111;
    
    public static final int NUMBER_RANDOM_MONEY				= 112;

    /**
     * 根据算法类型构建算法
     */
    public static IAlgorithm<String> build(int type) {
        // Each case stores the class's getInstance result, so repeated calls return the same
        // object.
        IAlgorithm<String> algorithm = null;
        switch (type) {
            case NOPROCESS_ALGORITHM_TYPE:
                algorithm = NoProcessAlgorithm.getInstance();
                break;
            case MMTA_ALGORITHM_TYPE:
                algorithm = MmtaAlgorithm.getInstance();
                break;
            case PHONENUMBERHEAD_TYPE:
                algorithm = PhoneNumberHeadAlgorithm.getInstance();
                break;
            case CALLNUMBERHEAD_TYPE:
                algorithm = CallNumberHeadAlgorithm.getInstance();
                break;
            case AREA_CODE_ALGORITHM_TYPE:
                algorithm = AreaCodeAlgorithm.getInstance();
                break;
            case IDCARD_BIRTHDAY_ALGORITHM_TYPE:
                algorithm = IdCardBirthdayAlgorithm.getInstance();
                break;
            case IDCARD_CHECK_CODE_TYPE:
            	algorithm = IdCardCheckCodeAlgorithm.getInstance();
                break;
            case BANK_CODE_CHECK_CODE_TYPE:
            	algorithm = BankCodeCheckCodeAlgorithm.getInstance();
                break;
            case BANK_CODE_HEAD_TYPE:
            	algorithm = BankCodeAlgorithm.getInstance();
                break;
            case CHNAME_FIRST_TYPE:
            	algorithm = FirstCHNameAlgorithm.getInstance();
                break;
            case CHNAME_SECOND_TYPE:
            	algorithm = SecondCHNameAlgorithm.getInstance();
                break;
            case IMEI_CODE_CHECK_CODE_TYPE:
            	algorithm = IMEICheckCodeAlgorithm.getInstance();
                break;
            case POST_CODE_SHENG_TYPE:
            	algorithm = PostCodeShengAlgorithm.getInstance();
                break;
            case NUMBER_RANDOM_MONEY:
            	algorithm = NumberRandomAlgorithm.getInstance();
                break;
            // Unmatched codes, including 1, 108 and 109, return null instead of throwing.
            default:
                algorithm = null;
                break;
        }
        return algorithm;
    }  
    
    public static IAlgorithm<Calendar> buildDate(int type) {
        IAlgorithm<Calendar> algorithm = null;
        switch (type) {
            case NOPROCESS_ALGORITHM_TYPE:
                algorithm = NoProcessDateAlgorithm.getInstance();
                break;
            case DATE_YEAR_TYPE:
            	algorithm = DateYearAlgorithm.getInstance();
                break;
            case DATE_MONTH_TYPE:
            	algorithm = DateMonthAlgorithm.getInstance();
                break;
            case DATE_DAY_TYPE:
            	algorithm = DateDayAlgorithm.getInstance();
                break;
            // Any code other than 0, 107, 108 or 109 returns null.
            default:
                algorithm = null;
                break;
        }
        return algorithm;
    }  
}
