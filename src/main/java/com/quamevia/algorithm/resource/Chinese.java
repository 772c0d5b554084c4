/*
 * Loads a classpath text file of characters once, when the class loads, and splits its whole
 * content into single characters. The characters are kept both in load order and in a
 * character-to-position map. The resource name is the chinese.resource property, then the
 * configured encode suffix, then .txt.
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

public class Chinese {

    private static List<String> nameword = new ArrayList<String>();
    private static Map<String, Integer> chineseIndex = new HashMap<String, Integer>();

    //得到所有常用汉字
    public static List<String> getNameword() {
        return nameword;
    }

    public static int indexOf(String str) {
        Integer integer = chineseIndex.get(str);
        if (integer == null) return -1;
        else return integer;
    }

    static {
        init();
    }

    private static void init() {
        String encode = AlgorithmProperty.getEncode();
        String code = AlgorithmProperty.getCode();
        String sourceName = AlgorithmProperty.getString("chinese.resource");
        InputStream is = Chinese.class.getClassLoader().getResourceAsStream(sourceName + encode + ".txt");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String tmp = "";
            while ((tmp = reader.readLine()) != null) {
                // When the configured code is GBK, each line is re-encoded: its platform-default
                // bytes are read as UTF-8, then encoded as GBK and decoded again with the platform
                // default.
                if ("GBK".equals(code.toUpperCase())) {
                    tmp = new String(tmp.getBytes(), "utf-8");
                    tmp = new String(tmp.getBytes("gbk"));
                }
                // Lines are joined with no separator, so line breaks never become entries and
                // positions count across the whole file.
                sb.append(tmp);
            }
            String string = sb.toString();
            int length = string.length();
            for (int i = 0; i < length; i++) {
                String substring = string.substring(i, i + 1);
                nameword.add(substring);
                // A repeated character appears twice in nameword, while the map keeps only its
                // later position; for content 甲乙甲, indexOf(甲) returns 2.
                chineseIndex.put(substring, i);
            }
        } catch (Exception e) {
            // Any failure, including a missing resource, is only logged, and the list keeps
            // whatever was added before it.
            LogUtils.error("", e);
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }

    }

}
