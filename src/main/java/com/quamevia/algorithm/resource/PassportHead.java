/*
 * Holds 68 prefixes of one or two characters in a fixed, non-alphabetical order. It offers
 * membership, prefix-to-position, position-to-prefix and count lookups. The static block builds
 * the list and then the position map from it, so both agree. Positions follow insertion order, not
 * sort order: "P" is at 17 because 17 entries come before it.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassportHead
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
        // Does a linear list scan, while indexOf uses the map; both give the same membership
        // answer.
        return head.contains(str);
    }
    
    /**
     * Must run after initHead because it reads the finished list. A string added twice would keep
     * its later position here.
     */
    private static void initHeadMap()
    {
        int index = 0;
        for (String string : head)
        {
            headMap.put(string, index++);
        }
    }
    
    /**
     * The order here is the position contract used by indexOf and get, so inserting a line shifts
     * the position of every entry after it. Single letters such as "P", "S" and "D" are entries of
     * their own, separate from two-character ones like "S0" or "D5".
     */
    private static void initHead()
    {
        head.add("14");
        head.add("15");
        head.add("G0");
        head.add("G1");
        head.add("G2");
        head.add("G3");
        head.add("G4");
        head.add("G5");
        head.add("G6");
        
        head.add("D0");
        head.add("D1");
        head.add("D2");
        head.add("D3");
        head.add("D4");
        
        head.add("G7");
        head.add("G8");
        head.add("G9");
        
        head.add("P");
        head.add("S");
        
        head.add("EX");
        head.add("EY");
        head.add("EZ");
        
        head.add("S0");
        head.add("S1");
        head.add("S2");
        
        head.add("E7");
        head.add("E8");
        head.add("E9");
        head.add("EA");
        head.add("EB");
        head.add("EC");
        head.add("ED");
        head.add("EE");
        head.add("EF");
        
        head.add("S6");
        head.add("S7");
        head.add("S8");
        head.add("S9");
        
        head.add("D");
        head.add("D5");
        head.add("D6");
        head.add("D7");
        head.add("D8");
        head.add("D9");
        
        head.add("E1");
        
        head.add("S3");
        head.add("S4");
        head.add("S5");
        
        head.add("E2");
        head.add("E3");
        head.add("E4");
        head.add("E5");
        head.add("E6");
        
        head.add("EQ");
        head.add("ER");
        head.add("ES");
        head.add("ET");
        head.add("EU");
        head.add("EG");
        head.add("EH");
        head.add("EJ");
        head.add("EK");
        head.add("EL");
        head.add("EM");
        head.add("EN");
        head.add("EP");
        head.add("EV");
        head.add("EW");
    }
    
    public static int indexOf(String value)
    {
        // Any string not in the list, null included, yields -1, since HashMap accepts a null key
        // lookup.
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
        // Valid indexes are 0 to 67; any other index throws IndexOutOfBoundsException.
        return PassportHead.head.get(index);
    }
    
    public static int size()
    {
        return PassportHead.head.size();
    }
    
}
