/*
 * Loads each line of out.txt into a list and a map from line to position during class
 * initialization, so callers can convert both ways between index and value and get the count.
 * Lines are read with the platform default charset and without re-decoding. A repeated line keeps
 * both list entries, but the map holds its later index.
 */
package com.quamevia.algorithm.resource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaCode {
	
	private static List<String> AREACODES = new ArrayList<>();
	private static Map<String,Integer> AREACODES_MAP = new HashMap<>();
	private static int SIZE = 0;
	
	static{
		init();
	}
	
	public static int indexOf(String value){
		Integer index = AREACODES_MAP.get(value);
		if(null == index){
			return  -1;
		}
		return index;
	}
	
	public static int size(){
		return SIZE;
	}
	
	public static String get(int index){
		return AREACODES.get(index);
	}
	
	private static void init(){
		// init is called only from the static block, while the list is still empty, so this guard
		// always passes.
		if(AREACODES.isEmpty()){
			AREACODES = new ArrayList<>();
			
			InputStream is = AreaCode.class.getClassLoader().getResourceAsStream("out.txt");
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(is));
				int index = 0;
				String buffString = reader.readLine();
				while(buffString != null){
					AREACODES.add(buffString);
					AREACODES_MAP.put(buffString, index++);
					buffString = reader.readLine();
				}
				
				// SIZE is set only after the whole file is read. If reading fails, SIZE stays 0
				// even though the list may already hold some lines.
				SIZE = AREACODES.size();
				
			} catch (Exception e) {
				// Exceptions are printed and not rethrown, so the class still loads, possibly with
				// partial data.
				e.printStackTrace();
			}finally{
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
}
