/*
 * Caches word lists read from disk, keyed by the path string passed to add. add reads a file or a
 * whole directory tree, splits each line on a delimiter and keeps the non-empty pieces. get
 * returns the stored list, or throws when nothing usable was stored. The cache is a
 * ConcurrentHashMap, so separate paths can be added and read without external locking.
 */
package com.quamevia.algorithm.resource;

import com.quamevia.algorithm.exception.AlgorithmException;
import com.quamevia.algorithm.log.LogUtils;
import com.quamevia.ui.util.BtxaUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataDict {

    private static Map<String, List<String>> dataDict = new ConcurrentHashMap<>();

    /**
     * dataDict to list
     * @param path path
     * @return list
     */
    public static List<String> get(String path) {
        List<String> list = dataDict.get(path);
        // An empty list counts as missing. This covers a path whose read failed or that held no
        // non-empty pieces, because add stores an empty list in both cases.
        if (null != list && !list.isEmpty()) {
            return list;
        } else {
            throw new AlgorithmException("data dict is null! file path is " + path);
        }
    }

    /**
     * dataDict add
     * @param path data dict path
     * @param splitStr split
     */
    public static void add(String path, String splitStr) {
        // The delimiter is a regular expression for String.split. A null, empty or bare |
        // delimiter falls back to an escaped pipe, because an unescaped | matches the empty string
        // and would split every character apart.
        splitStr = null != splitStr && !"".equals(splitStr) && !"|".equals(splitStr) ? splitStr : "\\|";
        List<String> dataDicts = new ArrayList<>();
        try {
            readFile(new File(path), splitStr, dataDicts);
            LogUtils.info("file path " + path + " , data is " + Arrays.toString(dataDicts.toArray()) + " .");
        } catch (Exception e) {
            LogUtils.error("file path " + path + " is not exit.", e);
        }
        // The list is stored even after a failure, replacing any earlier list for the same path.
        dataDict.put(path, dataDicts);
    }

    /**
     * read file
     * @param file file or directory file
     * @param splitStr split
     * @param dataDict data dict
     */
    private static void readFile(File file, String splitStr,  List<String> dataDict) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // Directories are read recursively, and each child's pieces are appended to the
                // same list in listFiles order.
                for (File child : listFiles) {
                    readFile(child, splitStr, dataDict);
                }
            } else {

                fis = new FileInputStream(file);
                isr = new InputStreamReader(fis);
                br = new BufferedReader(isr);
                String line = "";
                while ((line = br.readLine()) != null) {
                    // Limit -1 keeps trailing empty pieces, which the emptiness check below then
                    // drops; with the default delimiter, a|b|| yields a and b.
                    String[] split = line.split(splitStr, -1);
                    for (String string : split) {
                        if (BtxaUtil.isNotEmptyString(string)) {
                            dataDict.add(string);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("data dict read file " + file.getPath() + " fail", e);
        } finally {
            if (null != br) {
                try {
                    br.close();
                    br = null;
                } catch (Exception e) {
                }
            }
            if (null != isr) {
                try {
                    isr.close();
                    isr = null;
                } catch (Exception e) {
                }
            }
            if (null != fis) {
                try {
                    fis.close();
                    fis = null;
                } catch (Exception e) {
                }
            }
        }
    }
}
