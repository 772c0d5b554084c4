/*
 * Loads a table of codes from the classpath resource stock_code_head.txt, one code per line, when
 * the class is initialized. It offers position, membership, reverse and count lookups on that
 * table. The list stores the lines in file order, the map gives each line its position, and SIZE
 * caches the count.
 */
package com.quamevia.algorithm.resource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockCodeHead
{
    private static List<String> STOCKCODEHEAD = new ArrayList<String>();
    
    private static Map<String, Integer> STOCKCODEHEAD_MAP = new HashMap<String, Integer>();
    
    /**
     * Set only after the whole file is read, so a read failure leaves it at 0 while some lines may
     * already be stored.
     */
    private static int SIZE = 0;
    
    static
    {
        init();
    }
    
    public static int indexOf(String value)
    {
        Integer integer = STOCKCODEHEAD_MAP.get(value);
        if (null == integer)
        {
            return -1;
        }
        else
        {
            return integer;
        }
    }
    
    public static boolean contains(String value)
    {
        // Uses a map lookup rather than a list scan.
        return STOCKCODEHEAD_MAP.get(value) != null;
    }
    
    public static int size()
    {
        return StockCodeHead.SIZE;
    }
    
    public static String get(int index)
    {
        return STOCKCODEHEAD.get(index);
    }
    
    private static void init()
    {
        // Loads only while the list is empty; the list is then replaced by a new empty one before
        // filling.
        if (STOCKCODEHEAD.isEmpty())
        {
            STOCKCODEHEAD = new ArrayList<String>();
            InputStream is = AreaCode.class.getClassLoader().getResourceAsStream("stock_code_head.txt");
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new InputStreamReader(is));
                String buffString = null;
                int index = 0;
                buffString = reader.readLine();
                while (buffString != null)
                {
                    // A repeated line is stored twice in the list, while the map keeps its later
                    // position.
                    STOCKCODEHEAD.add(buffString);
                    STOCKCODEHEAD_MAP.put(buffString, index);
                    index++;
                    buffString = reader.readLine();
                }
                StockCodeHead.SIZE = StockCodeHead.STOCKCODEHEAD.size();
            }
            catch (Exception e)
            {
                // Errors are printed, not rethrown, so the class still finishes initializing.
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
}
