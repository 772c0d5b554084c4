/*
 * Keeps thirty-one fixed two-digit codes in order, 11 through 65 with gaps, plus a map from code
 * to position; both are filled in the static block when the class loads. The list matches the one
 * in DoctorPracticeCertificateCounty, but the two are separate copies, so a change to one does not
 * reach the other.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医师资格证书第5、6位
 *
 */
public class DoctorQualificationCertificate5_6 {
    private static final List<String> head = new ArrayList<>();
    private static final Map<String, Integer> headMap = new HashMap<>();

    static {
        // 初始化（key+value）
        initHead();
        initHeadMap();
    }

    private static void initHeadMap() {
        int index = 0;

        for (String string : head) {
            headMap.put(string, index++);
        }
    }

    private static void initHead() {
        head.add("11");
        head.add("12");
        head.add("13");
        head.add("14");
        head.add("15");
        head.add("21");
        head.add("22");
        head.add("23");
        head.add("31");
        head.add("32");
        head.add("33");
        head.add("34");
        head.add("35");
        head.add("36");
        head.add("37");
        head.add("41");
        head.add("42");
        head.add("43");
        head.add("44");
        head.add("45");
        head.add("46");
        head.add("50");
        head.add("51");
        head.add("52");
        head.add("53");
        head.add("54");
        head.add("61");
        head.add("62");
        head.add("63");
        head.add("64");
        head.add("65");

    }

    /**
     * indexOf
     *
     * @param value
     * @return index
     */
    public static int indexOf(String value) {
        // A string of another length, or with surrounding spaces, is not found; indexOf("34")
        // returns 11, while indexOf(" 34") returns -1.
        Integer integer = headMap.get(value);
        if (null == integer) {
            return -1;
        }
        return integer;
    }

    /**
     * get
     *
     * @param index
     * @return String
     */
    public static String get(int index) {
        return head.get(index);
    }

    /**
     * size
     *
     * @return int
     */
    public static int size() {
        // Returns 31 for this list, the upper bound for get.
        return head.size();
    }
}
