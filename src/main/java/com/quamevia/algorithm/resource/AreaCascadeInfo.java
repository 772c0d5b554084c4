/*
 * Builds a province, city and county lookup from a single pipe-separated resource whose rows are
 * id|name|parent id|level. init reads each row, sorts its name into a list by level, and keeps the
 * raw rows. initListMap then maps each name to its list position, and initMap links each province
 * and city name to the names of the rows whose parent id equals its id. All of this happens once
 * during class initialization. After that the public methods only read these static structures, by
 * index, by name or by parent.
 */
package com.quamevia.algorithm.resource;

import com.quamevia.algorithm.log.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AreaCascadeInfo {

	private static List<String> proviceList = new ArrayList<>();
	private static int proviceListSize;
	private static Map<String,Integer> proviceList_map = new HashMap<>();
	
	private static List<String> cityList = new ArrayList<>();
	private static int cityListSize;
	private static Map<String,Integer> cityList_map = new HashMap<>();
	
	private static List<String> countyList = new ArrayList<>();
	private static int countyListSize;
	private static Map<String,Integer> countyList_map = new HashMap<>();
	
	private static List<String> townList = new ArrayList<>();
	
	/**
	 * Both maps go from a parent name to the names of its direct children. A child can be a row of
	 * any level, as long as its parent id matches.
	 */
	private static Map<String,List<String>> proviceCityMap = new HashMap<>();
	private static Map<String,List<String>> cityCountyListMap = new HashMap<>();
	
	static{
		init();
	}
	
	/**
	 * Scans every province in HashMap order and returns the first one whose children include the
	 * city. If a city name sits under two provinces, either one may be returned; null means no
	 * match.
	 */
	public static String getProviceByCity(String city){
		Set<String> keySet = proviceCityMap.keySet();
		for (String provice : keySet) {
			if(proviceCityMap.get(provice).contains(city)){
				return provice;
			}
		}
		return null;
	}
	public static List<String> getProviceCity(String provice){
		return proviceCityMap.get(provice);
	}
	
	public static List<String> getCityCounty(String city){
		return cityCountyListMap.get(city);
	}

	public static int getProviceListSize() {
		return proviceListSize;
	}

	public static int getCityListSize() {
		return cityListSize;
	}

	public static int getCountyListSize() {
		return countyListSize;
	}

	public static String getProvice(int index){
		return proviceList.get(index);
	}
	
	/**
	 * Province and city names are not deduplicated on load, so a repeated name keeps both list
	 * entries while the map holds the later index. For example, with the same city at positions 3
	 * and 7, indexOfCity returns 7.
	 */
	public static boolean containsProvice(String value){
		return proviceList_map.get(value) != null;
	}
	
	public static int indexOfProvice(String value){
		Integer found = proviceList_map.get(value);
		if(null == found){
			return -1;
		}
		return found;
	}
	
	public static String getCity(int index){
		return cityList.get(index);
	}
	
	public static boolean containsCity(String value){
		return cityList_map.get(value) != null;
	}
	
	public static int indexOfCity(String value){
		Integer found = cityList_map.get(value);
		if(null == found){
			return -1;
		}
		return found;
	}
	
	public static String getCounty(int index){
		return countyList.get(index);
	}
	
	public static boolean containsCounty(String value){
		return countyList_map.get(value) != null;
	}
	
	public static int indexOfCounty(String value){
		Integer found = countyList_map.get(value);
		if(null == found){
			return -1;
		}
		return found;
	}
	
	private static void init(){
		// 每行: id|名称|上级id|级别
		List<String[]> allRows = new ArrayList<>();
		
		String encode = AlgorithmProperty.getEncode();
		String code = AlgorithmProperty.getCode();
		
		InputStream is = AreaCascadeInfo.class.getClassLoader().getResourceAsStream("area_info"+encode+".txt");
		BufferedReader reader = null;
		
		String buffString = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			
			while((buffString = reader.readLine()) != null){
				// GBK 文件需要读取并转换为utf-8，改善jvm乱码
				if("GBK".equals(code.toUpperCase())){
					buffString = new String(buffString.getBytes(),"utf-8");
					buffString = new String(buffString.getBytes("gbk"));
				}
				String[] split = buffString.split("\\|");
				// Rows with fewer than four fields are skipped; for example, a blank line splits
				// to [""], which has length 1. A non-numeric level throws NumberFormatException,
				// which ends the whole load and is logged.
				if(split.length < 4){
					continue;
				}
				allRows.add(split);
				String value = split[1];
				// Only levels 1 to 4 are kept in a list; rows of any other level stay in allRows
				// and can still appear as children.
				if(Integer.valueOf(split[3]) == 1){// 省
					proviceList.add(value);
				}else if(Integer.valueOf(split[3]) == 2){// 市
					cityList.add(value);
				}else if(Integer.valueOf(split[3]) == 3){// 区县
					// County and town names are deduplicated with a linear contains check, so a
					// repeated name keeps its first position and loading grows quadratically with
					// the number of entries.
					if(!countyList.contains(value)){
						countyList.add(value);
					}
				}else if(Integer.valueOf(split[3]) == 4){// 乡镇
					if(!townList.contains(value)){
						townList.add(value);
					}
				}
			}
			
			// The sizes are taken once, after all rows are read, and are not updated afterwards.
			proviceListSize = proviceList.size();
			cityListSize = cityList.size();
			countyListSize = countyList.size();
			
			// initListMap needs the finished lists and initMap needs every row, so both must run
			// after the read loop.
			initListMap();
			
			initMap(allRows);
			
		} catch (Exception e) {
			LogUtils.error("", e);
		}finally{
			try {
				is.close();
			} catch (IOException e) {
			}
			try {
				reader.close();
			} catch (Exception e) {
			}
		}
	}
	
	private static void initListMap(){
		int size = proviceList.size();
		for (int i = 0; i < size; i++) {
			proviceList_map.put(proviceList.get(i), i);
		}
		size = cityList.size();
		for (int i = 0; i < size; i++) {
			cityList_map.put(cityList.get(i), i);
		}
		size = countyList.size();
		for (int i = 0; i < size; i++) {
			countyList_map.put(countyList.get(i), i);
		}
	}
	
	/**
	 * For each province or city row, getChild scans all rows, which makes this quadratic in the
	 * row count. When two rows share a name, the later row's children replace the earlier ones in
	 * the map.
	 */
	private static void initMap(List<String[]> allRows){
		Iterator<String[]> iterator = allRows.iterator();
		while(iterator.hasNext()){
			String[] split = iterator.next();
			if(Integer.valueOf(split[3]) == 1){// 省
				ArrayList<String> child = getChild(allRows, split);
				proviceCityMap.put(split[1], child);
			}else if(Integer.valueOf(split[3]) == 2){// 市
				ArrayList<String> child = getChild(allRows, split);
				cityCountyListMap.put(split[1], child);
			}
		}
	}
	
	/**
	 * Matches children by exact string equality on the parent id. For example, row 11|X|0|1
	 * collects the names of every row whose third field is "11"; a field of "011" would not match.
	 */
	private static ArrayList<String> getChild(List<String[]> allRows,String[] split){
		String id = split[0];
		ArrayList<String> value = new ArrayList<>();
		
		Iterator<String[]> iterator = allRows.iterator();
		while(iterator.hasNext()){
			String[] next = iterator.next();
			if(next[2].equals(id)){
				value.add(next[1]);
			}
		}
		return value;
	}
	
}
