/*
 * Holds 33 single-character prefixes in a fixed order, with membership, position and reverse
 * lookups built once in the static block. The list is filled first and the position map is derived
 * from it, so indexOf("京") is 0 and get(0) is "京".
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlateNumberHead
{
    private static final List<String> head = new ArrayList<String>();
    
    private static final Map<String, Integer> headMap = new HashMap<String, Integer>();
    
    static
    {
        initHead();
        initHeadMap();
    }
    
    public static boolean contains(String str)
    {
        // Linear scan over the list; every entry is one character, so a longer string never
        // matches.
        return head.contains(str);
    }
    
    /**
     * Runs after initHead because it reads the list; positions run from 0 to 32 in insertion
     * order.
     */
    private static void initHeadMap()
    {
        int index = 0;
        for (String string : head)
        {
            headMap.put(string, index++);
        }
    }
    
    private static void initHead()
    {
        head.add("京");
        head.add("津");
        head.add("沪");
        head.add("渝");
        head.add("冀");
        head.add("豫");
        head.add("云");
        head.add("辽");
        head.add("黑");
        head.add("湘");
        head.add("皖");
        head.add("鲁");
        head.add("新");
        head.add("苏");
        head.add("浙");
        head.add("赣");
        head.add("鄂");
        head.add("桂");
        head.add("甘");
        head.add("晋");
        head.add("蒙");
        head.add("陕");
        head.add("吉");
        head.add("闽");
        head.add("贵");
        head.add("粤");
        head.add("青");
        head.add("藏");
        head.add("川");
        head.add("宁");
        head.add("琼");
        head.add("使");
        head.add("领");
    }
    
    public static int indexOf(String value)
    {
        // Returns -1 for anything absent from the list, including null.
        Integer integer = headMap.get(value);
        if (null == integer)
        {
            return -1;
        }
        else
        {
            return integer;
        }
    }
    
    public static String get(int index)
    {
        return PlateNumberHead.head.get(index);
    }
    
    public static int size()
    {
        return PlateNumberHead.head.size();
    }
    
}
