/*
 * Holds nine fixed two-character name endings, from 基金 through 中心, in order, with a reverse map to
 * their positions, built once at class load.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金名称结尾
 *
 */
public class FundNameEnd {

    /*基金名称结尾项*/
    private static final List<String> head = new ArrayList<>();
    private static final Map<String, Integer> headMap = new HashMap<>();

    /**
     * contains
     * @param str str
     * @return boolean
     */
    public static boolean contains(String str){
        // Scans the list linearly, which for these unique entries is equivalent to indexOf(str) >=
        // 0.
        return head.contains(str);
    }

    static {
        // 初始化（key+value）
        initHead();
        // Ordered after initHead because positions are assigned by walking the list.
        initHeadMap();
    }

    private static void initHeadMap() {
        int index = 0;

        for (String string : head) {
            headMap.put(string, index++);
        }
    }

    private static void initHead() {
        head.add("基金");
        head.add("项目");
        head.add("专项");
        head.add("计划");
        head.add("资助");
        head.add("验室");
        head.add("专款");
        head.add("金目");
        head.add("中心");
    }

    /**
     * indexOf
     *
     * @param value
     * @return index
     */
    public static int indexOf(String value) {
        // Exact whole-string match: 基金 returns 0 and 中心 returns 8, while a longer name ending in
        // 基金 returns -1.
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
