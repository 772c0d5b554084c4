/*
 * Handler with type code 24 for 15-digit numbers. It keeps the first six digits and the last one,
 * and encrypts or decrypts the eight digits between them through MmtaAlgorithm. support also
 * requires the last digit to equal the check digit from validateCheckCode, while handle and
 * reHandle only test the 15-digit pattern. bulid makes 14 digits and then searches for the check
 * character that completes them.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 营业执照 .
 * @title: BusinessLicenseMaskHandle
 * @projectName MMTA
 */
public class BusinessLicenseMaskHandle extends AMaskHandle implements Serializable {
    private static final long serialVersionUID = 3609971324432388274L;

    private int type = 24;

    private Pattern reg = Pattern.compile("^\\d{15}$");

    /**
     * Instantiates a new business license mask handle.
     * @param algorithmBean the algorithm bean
     */
    public BusinessLicenseMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }

    @Override
    public MaskResultBean handle(Object value) {
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value, type);
        }
        if (!validate(dataString)) {
            return new MaskResultBean(false, value, type);
        }
        // For example, "110108000000016" becomes "110108", then the encrypted "00000001", then
        // "6".
        String encrypt = MmtaAlgorithm.getInstance().encrypt(dataString.substring(6, 14), algorithmBean);
        String fina = dataString.substring(0,6)  + encrypt + dataString.substring(14);
        return new MaskResultBean(true, fina, type);
    }

    @Override
    public MaskResultBean reHandle(Object value) {
        // Not trimmed, so a value with surrounding spaces fails the pattern and is reported as a
        // failure.
        String dataString = String.valueOf(value);
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value, type);
        }
        if (!validate(dataString)) {
            return new MaskResultBean(false, value, type);
        }
        String encrypt = MmtaAlgorithm.getInstance().decrypt(dataString.substring(6, 14), algorithmBean);
        String fina = dataString.substring(0,6) + encrypt + dataString.substring(14);
        return new MaskResultBean(true, fina, type);
    }

    @Override
    public boolean support(Object value) {
        String dataString = String.valueOf(value);
        int length = dataString.length();
        // The && stops short when validate fails, which guards charAt(length - 1) against an empty
        // string.
        return validate(dataString) && validateCheckCode(dataString.substring(0,length -1)
                .toCharArray(), dataString.charAt(length - 1));
    }

    protected boolean validate(String dataString) {
        return reg.matcher(dataString).matches();
    }

    /**
     * Walks the digits with pj starting at 10 (because cj is 0). For each digit, si = pj + digit,
     * s = si mod 10 (0 becomes 10), cj = 2s, and pj = cj mod 11 (0 becomes 10). After the last
     * digit the check value is 0 if pj is 1, else 11 - pj, so always 0 to 9, and it is compared
     * with c as an ASCII digit. For a first digit of 1: si = 11, s = 1, cj = 2. Input of fewer
     * than two characters always fails.
     */
    private boolean validateCheckCode(char[] chars, char c) {
        if (null != chars && chars.length > 1) {
            int ti = 0;
            int si = 0;
            int cj = 0;
            int pj  = 10;
            for (int i = 0; i < chars.length; i++) {
                ti = chars[i] - 48;
                pj = cj % 11 == 0 ? 10 : cj % 11;
                si = pj + ti;
                cj  = (0 == si % 10 ? 10 : si % 10) * 2;
                if (i == chars.length - 1) {
                    pj = cj % 11 == 0 ? 10 : cj % 11;
                    int j = pj == 1 ? 0 : (11 - pj);
                    return (j + 48 == c);
                }
            }
        }
        return false;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MaskResultBean bulid() {
        String fina = NumberCharRandomBulidUtil.getInstance().numberBulid(14);
        char c = '0';
        // Counts c up from '0' until the check passes. Because the expected check digit is always
        // '0' to '9', this stops within ten steps when fina holds at least two digits.
        while (!validateCheckCode(fina.toCharArray(), c)) {
            c++;//末位取校验码
        }
        return  new MaskResultBean(true, fina + c, type);
    }

}
