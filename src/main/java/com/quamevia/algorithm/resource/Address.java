/*
 * Loads the city, county, street and garden text resources from the classpath into static lists,
 * one entry per line, when the class is first initialized, and hands those lists out through
 * getters. The resource names and the optional GBK re-decoding both depend on AlgorithmProperty,
 * so that class must load its properties first. Nothing here adds to the province list, so it
 * stays empty. The getters return the lists themselves, so any change a caller makes is seen by
 * every other caller.
 */
package com.quamevia.algorithm.resource;

import com.quamevia.algorithm.log.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Address {

	private static List<String> proviceList = new ArrayList<>();
	private static List<String> cityList = new ArrayList<>();
	private static List<String> countyList = new ArrayList<>();
	private static List<String> streetList = new ArrayList<>();
	private static List<String> gardenList = new ArrayList<>();
	
	static{
		// Runs once per class load; a failure inside init is logged, and any lists filled before
		// the failure keep their entries.
		init();
	}
	
	public static List<String> getProviceList() {
		return proviceList;
	}

	public static List<String> getCityList() {
		return cityList;
	}

	public static List<String> getCountyList() {
		return countyList;
	}

	public static List<String> getStreetList() {
		return streetList;
	}

	public static List<String> getGardenList() {
		return gardenList;
	}

	/**
	 * The four files are read in a fixed order, city, county, street, garden, inside one try
	 * block, so the first exception stops all later files. For example, if the county resource is
	 * absent, getResourceAsStream returns null, the InputStreamReader constructor throws, and the
	 * county, street and garden lists stay empty.
	 */
	private static void init(){
		String encode = AlgorithmProperty.getEncode();
		String code = AlgorithmProperty.getCode();
		
		InputStream is = Address.class.getClassLoader().getResourceAsStream("city"+encode+".txt");
		BufferedReader reader = null;
		
		String buffString = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			
			while((buffString = reader.readLine()) != null){
				// GBK 文件需要读取并转换为utf-8，改善jvm乱码
				if("GBK".equals(code.toUpperCase())){
					// The line is encoded with the platform default charset and decoded as UTF-8,
					// then encoded as GBK and decoded with the default charset again; the loops
					// below repeat this.
					buffString = new String(buffString.getBytes(),"utf-8");
					buffString = new String(buffString.getBytes("gbk"));
				}
				cityList.add(buffString);
			}
			
			// Each reader is closed before the variables are reassigned, because the finally block
			// only reaches the last stream and reader opened.
			reader.close();
			is = Address.class.getClassLoader().getResourceAsStream("county"+encode+".txt");
			reader = new BufferedReader(new InputStreamReader(is));
			while((buffString = reader.readLine()) != null){
				// GBK 文件需要读取并转换为utf-8，改善jvm乱码
				if("GBK".equals(code.toUpperCase())){
					buffString = new String(buffString.getBytes(),"utf-8");
					buffString = new String(buffString.getBytes("gbk"));
				}
				countyList.add(buffString);
			}
			
			reader.close();
			is = Address.class.getClassLoader().getResourceAsStream("street"+encode+".txt");
			reader = new BufferedReader(new InputStreamReader(is));
			while((buffString = reader.readLine()) != null){
				// GBK 文件需要读取并转换为utf-8，改善jvm乱码
				if("GBK".equals(code.toUpperCase())){
					buffString = new String(buffString.getBytes(),"utf-8");
					buffString = new String(buffString.getBytes("gbk"));
				}
				streetList.add(buffString);
			}
			
			reader.close();
			is = Address.class.getClassLoader().getResourceAsStream("garden"+encode+".txt");
			reader = new BufferedReader(new InputStreamReader(is));
			while((buffString = reader.readLine()) != null){
				// GBK 文件需要读取并转换为utf-8，改善jvm乱码
				if("GBK".equals(code.toUpperCase())){
					buffString = new String(buffString.getBytes(),"utf-8");
					buffString = new String(buffString.getBytes("gbk"));
				}
				gardenList.add(buffString);
			}
			
		} catch (Exception e) {
			LogUtils.error("", e);
		}finally{
			try {
				// Only the last stream and reader are closed here; an IOException from either
				// close is ignored.
				is.close();
			} catch (IOException e) {
			}
			try {
				reader.close();
			} catch (Exception e) {
			}
		}
	}
	
}
