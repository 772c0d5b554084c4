/*
 * Holds 43 three-digit prefixes in a fixed order and maps each prefix to its position and back.
 * The static block fills the list and then builds the position map from it. This class has no
 * contains method; callers can check indexOf for -1 instead.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberHead
{
    private static final List<String> phoneNumberHead = new ArrayList<String>();
    
    private static final Map<String, Integer> phoneNumberHeadMap = new HashMap<String, Integer>();
    
    static
    {
        initPhoneNumberHead();
        initPhoneNumberHeadMap();
    }
    
    /**
     * Must follow initPhoneNumberHead because it iterates the finished list; each prefix gets its
     * 0-based insertion position.
     */
    private static void initPhoneNumberHeadMap()
    {
        int index = 0;
        for (String string : phoneNumberHead)
        {
            phoneNumberHeadMap.put(string, index++);
        }
    }
    
    /**
     * The last three entries are appended after the 18x block, so the list is not in numeric
     * order: "166" sits at position 40, after "189" at 39. Appending keeps existing positions
     * stable, while inserting in the middle would shift them.
     */
    private static void initPhoneNumberHead()
    {
        phoneNumberHead.add("130");
        phoneNumberHead.add("131");
        phoneNumberHead.add("132");
        phoneNumberHead.add("133");
        phoneNumberHead.add("134");
        phoneNumberHead.add("135");
        phoneNumberHead.add("136");
        phoneNumberHead.add("137");
        phoneNumberHead.add("138");
        phoneNumberHead.add("139");
        
        phoneNumberHead.add("145");
        phoneNumberHead.add("146");
        phoneNumberHead.add("147");
        
        phoneNumberHead.add("150");
        phoneNumberHead.add("151");
        phoneNumberHead.add("152");
        phoneNumberHead.add("153");
        phoneNumberHead.add("155");
        phoneNumberHead.add("156");
        phoneNumberHead.add("157");
        phoneNumberHead.add("158");
        phoneNumberHead.add("159");
        
        phoneNumberHead.add("170");
        phoneNumberHead.add("171");
        phoneNumberHead.add("172");
        phoneNumberHead.add("173");
        phoneNumberHead.add("175");
        phoneNumberHead.add("176");
        phoneNumberHead.add("177");
        phoneNumberHead.add("178");
        
        phoneNumberHead.add("180");
        phoneNumberHead.add("181");
        phoneNumberHead.add("182");
        phoneNumberHead.add("183");
        phoneNumberHead.add("184");
        phoneNumberHead.add("185");
        phoneNumberHead.add("186");
        phoneNumberHead.add("187");
        phoneNumberHead.add("188");
        phoneNumberHead.add("189");
        
        phoneNumberHead.add("166");
        phoneNumberHead.add("198");
        phoneNumberHead.add("199");
    }
    
    public static int indexOf(String value)
    {
        // Lookup is by exact string, so "1300" or "13" return -1.
        Integer integer = phoneNumberHeadMap.get(value);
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
        // Valid indexes are 0 to 42; any other index throws IndexOutOfBoundsException.
        return PhoneNumberHead.phoneNumberHead.get(index);
    }
    
    public static int size()
    {
        return PhoneNumberHead.phoneNumberHead.size();
    }
    
}
