/*
 * Holds a fixed table of 35 two-character identity-number prefixes and the region name for each.
 * The table is built once in the static initializer and read through static lookups. The list
 * keeps the prefixes in insertion order for membership tests. One map goes from prefix to region
 * name, and a second map is the inverse, built from the first two. Lookups on either map return
 * null for an unknown key, and contains returns false.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDCardSheng
{
    private static final List<String> idCardSheng = new ArrayList<>();
    
    private static final Map<String, String> idCardShengToAddress = new HashMap<>();
    
    private static final Map<String, String> addressShengToIdCard = new HashMap<>();
    
    /**
     * The three steps must run in this order. The inverse map reads both the prefix list and the
     * forward map, so running it earlier would leave it empty or holding only a null key.
     */
    static
    {
        // 加载证件号前两个字段
        initIdCardSheng();
        
        // 加载证件号前两个字段对应的省市信息
        initIdCardShengToAddress();
        
        // 加载省市信息对应的证件号前两个字段
        initAddressShengToIdCard();
    }
    
    /**
     * Inverts the forward map by walking the prefix list: for "32" it stores "江苏省" -> "32". All
     * region names in the table are distinct, so every prefix gets its own entry; a repeated name
     * would keep only the prefix listed last.
     */
    private static void initAddressShengToIdCard()
    {
        for (String string : idCardSheng)
        {
            addressShengToIdCard.put(idCardShengToAddress.get(string), string);
        }
    }
    
    /**
     * 根据省市区信息获取证件号前面两个字
     * @param key
     * @return
     */
    public static String addressShengToIdCard(String key)
    {
        // Matches the full region name exactly as stored: "北京市" gives "11", while "北京" returns
        // null.
        return addressShengToIdCard.get(key);
    }
    
    /**
     * Prefix list used by contains. Its entries must match the keys of the forward map one for
     * one, since the inverse map is built by walking this list.
     */
    private static void initIdCardSheng()
    {
        idCardSheng.add("11");
        idCardSheng.add("12");
        idCardSheng.add("13");
        idCardSheng.add("14");
        idCardSheng.add("15");
        idCardSheng.add("21");
        idCardSheng.add("22");
        idCardSheng.add("23");
        idCardSheng.add("31");
        idCardSheng.add("32");
        idCardSheng.add("33");
        idCardSheng.add("34");
        idCardSheng.add("35");
        idCardSheng.add("36");
        idCardSheng.add("37");
        idCardSheng.add("41");
        idCardSheng.add("42");
        idCardSheng.add("43");
        idCardSheng.add("44");
        idCardSheng.add("45");
        idCardSheng.add("46");
        idCardSheng.add("50");
        idCardSheng.add("51");
        idCardSheng.add("52");
        idCardSheng.add("53");
        idCardSheng.add("54");
        idCardSheng.add("61");
        idCardSheng.add("62");
        idCardSheng.add("63");
        idCardSheng.add("64");
        idCardSheng.add("65");
        idCardSheng.add("71");
        idCardSheng.add("81");
        idCardSheng.add("82");
        idCardSheng.add("91");
    }
    
    private static void initIdCardShengToAddress()
    {
        idCardShengToAddress.put("11", "北京市");
        idCardShengToAddress.put("12", "天津市");
        idCardShengToAddress.put("13", "河北省");
        idCardShengToAddress.put("14", "山西省");
        idCardShengToAddress.put("15", "内蒙古自治区");
        idCardShengToAddress.put("21", "辽宁省");
        idCardShengToAddress.put("22", "吉林省");
        idCardShengToAddress.put("23", "黑龙江省");
        idCardShengToAddress.put("31", "上海市");
        idCardShengToAddress.put("32", "江苏省");
        idCardShengToAddress.put("33", "浙江省");
        idCardShengToAddress.put("34", "安徽省");
        idCardShengToAddress.put("35", "福建省");
        idCardShengToAddress.put("36", "江西省");
        idCardShengToAddress.put("37", "山东省");
        idCardShengToAddress.put("41", "河南省");
        idCardShengToAddress.put("42", "湖北省");
        idCardShengToAddress.put("43", "湖南省");
        idCardShengToAddress.put("44", "广东省");
        idCardShengToAddress.put("45", "广西壮族自治区");
        idCardShengToAddress.put("46", "海南省");
        idCardShengToAddress.put("50", "重庆市");
        idCardShengToAddress.put("51", "四川省");
        idCardShengToAddress.put("52", "贵州省");
        idCardShengToAddress.put("53", "云南省");
        idCardShengToAddress.put("54", "西藏自治区");
        idCardShengToAddress.put("61", "陕西省");
        idCardShengToAddress.put("62", "甘肃省");
        idCardShengToAddress.put("63", "青海省");
        idCardShengToAddress.put("64", "宁夏回族自治区");
        idCardShengToAddress.put("65", "新疆维吾尔自治区");
        idCardShengToAddress.put("71", "台湾省");
        idCardShengToAddress.put("81", "香港");
        idCardShengToAddress.put("82", "澳门");
        idCardShengToAddress.put("91", "国外");
    }
    
    /**
     * 根据证件号前面两个字获取省市区信息
     * @param key
     * @return
     */
    public static String idCardShengToAddress(String key)
    {
        // Expects exactly the two leading characters, e.g. "44" gives "广东省"; a longer string such
        // as a whole number returns null.
        return idCardShengToAddress.get(key);
    }
    
    /**
     * Linear scan of the 35-entry list; it gives the same answer as checking the forward map for a
     * non-null value.
     */
    public static boolean contains(String str)
    {
        return idCardSheng.contains(str);
    }
    
}
