/*
 * Holds four fixed single-letter prefixes, L, C, W and H, in that order, with a map from letter to
 * position, both filled once at class load.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 港澳台通行证开头
 *
 */
public class HMTPassHead {

    /*港澳台通行证开头字符集*/
    private static final List<String> head = new ArrayList<>();
    private static final Map<String, Integer> headMap = new HashMap<>();

    /**
     * contains
     * @param str str
     * @return boolean
     */
    public static boolean contains(String str){
        // The list scan is case-sensitive, so lowercase l is not found.
        return head.contains(str);
    }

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
        head.add("L");
        head.add("C");
        head.add("W");
        head.add("H");

    }

    /**
     * indexOf
     *
     * @param value
     * @return index
     */
    public static int indexOf(String value) {
        // Returns the letter's order, L at 0 through H at 3, or -1 for any other string, including
        // a lowercase letter or a multi-letter string.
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
        // Positions 0 to 3 are valid; others throw from the list.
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
