/*
 * Keeps a fixed, ordered list of seventeen name endings, such as 公司 and 银行, with a reverse map
 * from ending to position, both built once at class load. indexOf gives an ending's position or
 * -1, get reads by position, and size bounds the positions.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司名称结尾
 *
 */
public class CompanyEnd {

    private static final List<String> head = new ArrayList<>();
    private static final Map<String, Integer> headMap = new HashMap<>();

    static {
        // 初始化（key+value）
        initHead();
        // Runs second because it numbers the entries already in the list; 公司 gets 0 and 学校 gets
        // 16.
        initHeadMap();
    }

    private static void initHeadMap() {
        int index = 0;

        for (String string : head) {
            headMap.put(string, index++);
        }
    }

    private static void initHead() {
        head.add("公司");
        head.add("酒店");
        head.add("集团");
        head.add("饭店");
        head.add("宾馆");
        head.add("客栈");
        head.add("招待所");
        head.add("事务所");
        head.add("合作社");
        head.add("酒吧");
        head.add("局");
        head.add("营业部");
        head.add("支行");
        head.add("分行");
        head.add("银行");
        head.add("厂");
        head.add("学校");

    }

    /**
     * indexOf
     *
     * @param value
     * @return index
     */
    public static int indexOf(String value) {
        // Matching is exact on the whole string, so a full name ending in 公司 is not found unless
        // the caller passes only the ending.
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
