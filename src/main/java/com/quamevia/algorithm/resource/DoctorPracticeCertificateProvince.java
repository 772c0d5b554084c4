/*
 * Holds a fixed, ordered set of eleven two-character codes (10, 20, 30 and 41 to 48) with a
 * reverse map to their positions, built once at class load. indexOf, get and size work over them.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执业证点开头
 *
 */
public class DoctorPracticeCertificateProvince {
    private static final List<String> head = new ArrayList<>();
    private static final Map<String, Integer> headMap = new HashMap<>();

    static {
        // 初始化（key+value）
        initHead();
        // Runs after initHead so the map sees every code.
        initHeadMap();
    }

    private static void initHeadMap() {
        int index = 0;

        for (String string : head) {
            headMap.put(string, index++);
        }
    }

    private static void initHead() {
        head.add("10");
        head.add("20");
        head.add("30");
        head.add("41");
        head.add("42");
        head.add("43");
        head.add("44");
        head.add("45");
        head.add("46");
        head.add("47");
        head.add("48");

    }

    /**
     * indexOf
     *
     * @param value
     * @return index
     */
    public static int indexOf(String value) {
        // Unlisted codes such as 40 or 49 return -1, and listed ones return their order, so 41
        // gives 3 and 48 gives 10.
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
        return head.size();
    }
}
