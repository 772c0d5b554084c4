/*
 * Holds a fixed, ordered table of fourteen text prefixes, each ending in 字第, with a reverse map
 * from prefix to position. Both are filled once when the class loads. Callers locate a prefix with
 * indexOf, read one back with get, and iterate using size.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证件开头
 *
 */
public class CertificateHead {

    private static final List<String> head = new ArrayList<>();
    private static final Map<String, Integer> headMap = new HashMap<>();

    static {
        // 初始化（key+value）
        initHead();
        // Must run after initHead, because the map is built by walking the list. Reversing the
        // order would leave the map empty and make every indexOf return -1.
        initHeadMap();
    }

    private static void initHeadMap() {
        int index = 0;

        for (String string : head) {
            headMap.put(string, index++);
        }
    }

    private static void initHead() {
        head.add("军字第");
        head.add("南字第");
        head.add("北字第");
        head.add("沈字第");
        head.add("兰字第");
        head.add("成字第");
        head.add("济字第");
        head.add("广字第");
        head.add("海字第");
        head.add("空字第");
        head.add("参字第");
        head.add("政字第");
        head.add("后字第");
        head.add("装字第");

    }

    /**
     * indexOf
     *
     * @param value
     * @return index
     */
    public static int indexOf(String value) {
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
