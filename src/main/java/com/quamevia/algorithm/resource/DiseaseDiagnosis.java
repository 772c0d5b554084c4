/*
 * Loads a code-and-name dictionary from the disease_diagnosis_dict classpath resource, with the
 * configured encode suffix, once at class load. Each line holds a code and a name separated by |,
 * and the two go into parallel lists at the same position. After reading, the sizes are recorded
 * and a value-to-position map is built for each list. Callers can check membership, find a
 * position, or read the entry at a position.
 */
package com.quamevia.algorithm.resource;

import com.quamevia.algorithm.log.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiseaseDiagnosis {
    private static List<String> diseaseDiagnosisCode = new ArrayList<String>();
    private static Map<String, Integer> diseaseDiagnosisCodeMap = new HashMap<>();
    /**
     * Cached copy of the list size, set once after loading; it stays 0 if reading fails before
     * that point.
     */
    private static int diseaseDiagnosisCodeSize;
    private static List<String> diseaseDiagnosisName = new ArrayList<String>();
    private static Map<String, Integer> diseaseDiagnosisNameMap = new HashMap<>();
    private static int diseaseDiagnosisNameSize;


    public static int getDiseaseDiagnosisCodeSize() {
        return diseaseDiagnosisCodeSize;
    }

    public static int getDiseaseDiagnosisNameSize() {
        return diseaseDiagnosisNameSize;
    }

    public static String getDiseaseDiagnosisCode(int index){
        return diseaseDiagnosisCode.get(index);
    }

    public static String getDiseaseDiagnosisName(int index){
        return diseaseDiagnosisName.get(index);
    }

    /**
     * Checks the map rather than the list, so membership is a hash lookup.
     */
    public static boolean containsDiseaseDiagnosisCode(String value){
        return diseaseDiagnosisCodeMap.get(value) != null;
    }

    public static boolean containsDiseaseDiagnosisName(String value){
        return diseaseDiagnosisNameMap.get(value) != null;
    }

    public static int indexOfDiseaseDiagnosisCode(String value){
        Integer integer = diseaseDiagnosisCodeMap.get(value);
        if(null == integer){
            return -1;
        }

        return integer;
    }

    public static int indexOfDiseaseDiagnosisName(String value){
        Integer integer = diseaseDiagnosisNameMap.get(value);
        if(null == integer){
            return -1;
        }

        return integer;
    }


    static{
        init();
    }

    private static void init(){
        String encode = AlgorithmProperty.getEncode();
        String code = AlgorithmProperty.getCode();
        InputStream is = DiseaseDiagnosis.class.getClassLoader().getResourceAsStream("disease_diagnosis_dict"+encode+".txt");
        BufferedReader reader = null;
        String buffString = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while ((buffString = reader.readLine()) != null) {
                if("GBK".equals(code.toUpperCase())) {
                    buffString = new String(buffString.getBytes(),"utf-8");
                    buffString = new String(buffString.getBytes("gbk"));
                }
                // Only the first two fields are kept; for X|Y|Z, the code is X, the name is Y and
                // Z is ignored.
                String[] split = buffString.split("\\|");
                // 跳过不含“编码|名称”两项的行
                if(split.length < 2){
                    continue;
                }
                // Code and name are added together, so position i in one list always pairs with
                // position i in the other.
                diseaseDiagnosisCode.add(split[0]);
                diseaseDiagnosisName.add(split[1]);
            }
            diseaseDiagnosisCodeSize = diseaseDiagnosisCode.size();
            diseaseDiagnosisNameSize = diseaseDiagnosisName.size();
            // Runs only after every line is read, so the maps are filled from the finished lists.
            // A repeated code or name maps to its last position; a name at rows 3 and 7 gives
            // indexOfDiseaseDiagnosisName = 7.
            initListMap();
        }catch (Exception e){
            // A failure while reading lines is logged. Because sizes and maps are set only after
            // the loop, they then stay at 0 and empty.
            LogUtils.error("", e);
        }finally {
            try {
                is.close();
            }catch (IOException e){

            }finally {
                try {
                    reader.close();
                } catch (Exception e) {

                }
            }
        }

    }

    private static void initListMap(){
        int size = diseaseDiagnosisCode.size();
        for(int i = 0; i < size; i++){
            diseaseDiagnosisCodeMap.put(diseaseDiagnosisCode.get(i), i);
        }

        size = diseaseDiagnosisName.size();
        for(int i = 0; i < size; i++){
            diseaseDiagnosisNameMap.put(diseaseDiagnosisName.get(i), i);
        }
    }
}
