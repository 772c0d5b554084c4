/*
 * Keeps three single-letter prefixes in a fixed order. Callers can test membership, map a prefix
 * to its position and back, and read the count. The static block fills the list first and then
 * derives the index map from it, so indexOf("L") is 1 and get(1) is "L".
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpeningPermitHead
{
    private static final List<String> head = new ArrayList<>();
    
    private static final Map<String, Integer> headMap = new HashMap<String, Integer>();
    
    static
    {
        initHead();
        initHeadMap();
    }
    
    public static boolean contains(String str)
    {
        return head.contains(str);
    }
    
    private static void initHeadMap()
    {
        int index = 0;
        for (String string : head)
        {
            // Each prefix maps to its list position, so positions run from 0 to size()-1.
            headMap.put(string, index++);
        }
    }
    
    private static void initHead()
    {
        head.add("J");
        head.add("L");
        head.add("Z");
    }
    
    public static int indexOf(String value)
    {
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
    
    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to 2.
     */
    public static String get(int index)
    {
        return OpeningPermitHead.head.get(index);
    }
    
    public static int size()
    {
        return OpeningPermitHead.head.size();
    }
    
}
