/*
 * Loads the chinese1000 classpath resource, with the configured encode suffix, once when the class
 * loads. Each whole line becomes one entry, kept in file order and in a line-to-index map. indexOf
 * therefore matches an exact line, not a single character.
 */
package com.quamevia.algorithm.resource;

import com.quamevia.algorithm.log.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Chinese1000 {

    private static List<String> nameword = new ArrayList<String>();
    private static Map<String,Integer> chineseIndex = new HashMap<String, Integer>();

    //得到所有常用汉字
    public static List<String> getNameword(){
        return nameword;
    }

    public static int indexOf(String str){
        Integer integer = chineseIndex.get(str);
        if(integer == null) return -1;
        else return integer;
    }

    static{
        init();
    }

    private static void init(){
        String encode = AlgorithmProperty.getEncode();
        String code = AlgorithmProperty.getCode();
        InputStream is = Chinese1000.class.getClassLoader().getResourceAsStream("chinese1000"+encode+".txt");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String tmp = "";
            int index = 0;
            while ((tmp = reader.readLine()) != null) {
                // Applies the same GBK re-encoding as the other loaders, line by line, when the
                // configured code is GBK.
                if("GBK".equals(code.toUpperCase())) {
                    tmp = new String(tmp.getBytes(),"utf-8");
                    tmp = new String(tmp.getBytes("gbk"));
                }
                nameword.add(tmp);
                // index counts every line read, so a duplicate line maps to its last line number;
                // lines A, B, A give indexOf(A) = 2.
                chineseIndex.put(tmp, index++);
            }
        }catch (Exception e){
            LogUtils.error("", e);
        }finally {
            try {
                reader.close();
            }catch (Exception e){

            }
        }

    }

}
