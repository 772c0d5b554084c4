/*
 * Provides two code tables with the same API shape. The first is a fixed list of 59 two-character
 * codes built in the static block; the second is read line by line from the classpath resource
 * post_code_1-4.txt. Each table keeps a list for position-to-code lookups, a map from code to
 * position, and a cached size. contains, indexOf, get and size serve the fixed table, and the
 * methods ending in 14 serve the file-based one.
 */
package com.quamevia.algorithm.resource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostCode
{
    private static final List<String> postCardSheng = new ArrayList<>();
    
    private static final Map<String, Integer> postCardMap = new HashMap<>();
    
    /**
     * Cached count of the fixed table, which is 59 once the static block finishes.
     */
    private static int SIZE = 0;
    
    private static final List<String> postCode14 = new ArrayList<>();
    
    private static final Map<String, Integer> postCode14Map = new HashMap<>();
    
    /**
     * Cached count of the file table. It is set only after the whole file is read, so a read
     * failure leaves it at 0 even if some lines were already stored.
     */
    private static int POST_CODE_14_SIZE = 0;
    
    /**
     * The list starts with "10" to "40" before "01", so positions follow this order, not numeric
     * order: "01" is at position 4.
     */
    static
    {
        postCardSheng.add("10");
        postCardSheng.add("20");
        postCardSheng.add("30");
        postCardSheng.add("40");
        postCardSheng.add("01");
        postCardSheng.add("02");
        postCardSheng.add("03");
        postCardSheng.add("04");
        postCardSheng.add("05");
        postCardSheng.add("07");
        postCardSheng.add("11");
        postCardSheng.add("12");
        postCardSheng.add("13");
        postCardSheng.add("15");
        postCardSheng.add("16");
        postCardSheng.add("21");
        postCardSheng.add("22");
        postCardSheng.add("23");
        postCardSheng.add("24");
        postCardSheng.add("25");
        postCardSheng.add("27");
        postCardSheng.add("31");
        postCardSheng.add("32");
        postCardSheng.add("33");
        postCardSheng.add("34");
        postCardSheng.add("35");
        postCardSheng.add("36");
        postCardSheng.add("41");
        postCardSheng.add("42");
        postCardSheng.add("43");
        postCardSheng.add("44");
        postCardSheng.add("45");
        postCardSheng.add("46");
        postCardSheng.add("47");
        postCardSheng.add("51");
        postCardSheng.add("52");
        postCardSheng.add("53");
        postCardSheng.add("54");
        postCardSheng.add("55");
        postCardSheng.add("56");
        postCardSheng.add("57");
        postCardSheng.add("61");
        postCardSheng.add("62");
        postCardSheng.add("63");
        postCardSheng.add("64");
        postCardSheng.add("65");
        postCardSheng.add("66");
        postCardSheng.add("67");
        postCardSheng.add("71");
        postCardSheng.add("72");
        postCardSheng.add("73");
        postCardSheng.add("74");
        postCardSheng.add("75");
        postCardSheng.add("81");
        postCardSheng.add("83");
        postCardSheng.add("84");
        postCardSheng.add("85");
        postCardSheng.add("86");
        postCardSheng.add("99");
        // Map values are list positions, so indexOf and get are inverses for every code in the
        // list.
        for (int i = 0; i < postCardSheng.size(); i++)
        {
            postCardMap.put(postCardSheng.get(i), i);
        }
        // init runs last in the static block, so the fixed table is complete even if loading the
        // file fails.
        PostCode.SIZE = postCardSheng.size();
        init();
    }
    
    public static boolean contains(String str)
    {
        // Uses the map instead of scanning the list.
        return postCardMap.get(str) != null;
    }
    
    public static int indexOf(String str)
    {
        Integer integer = postCardMap.get(str);
        if (integer == null)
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
        // Valid indexes are 0 to 58.
        return postCardSheng.get(index);
    }
    
    public static int size()
    {
        return SIZE;
    }
    
    public static boolean contains14(String str)
    {
        return postCode14Map.get(str) != null;
    }
    
    public static int indexOf14(String str)
    {
        Integer integer = postCode14Map.get(str);
        if (integer == null)
        {
            return -1;
        }
        else
        {
            return integer;
        }
    }
    
    public static String get14(int index)
    {
        return postCode14.get(index);
    }
    
    public static int size14()
    {
        return POST_CODE_14_SIZE;
    }
    
    /**
     * Each line becomes one entry exactly as read, minus its line terminator, so an empty line is
     * stored as an empty code. A repeated line keeps its later position in the map, while the list
     * and size14 count both copies.
     */
    private static void init()
    {
        // The resource is looked up through the class loader of AreaCode.
        InputStream is = AreaCode.class.getClassLoader().getResourceAsStream("post_code_1-4.txt");
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader(is));
            String buffString;
            int index = 0;
            buffString = reader.readLine();
            while (buffString != null)
            {
                postCode14.add(buffString);
                postCode14Map.put(buffString, index);
                index++;
                buffString = reader.readLine();
            }
            PostCode.POST_CODE_14_SIZE = postCode14.size();
        }
        catch (Exception e)
        {
            // Errors are printed rather than rethrown, so class initialization completes with
            // whatever was loaded.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                reader.close();
            }
            catch (Exception e)
            {
            }
        }
    }
}
