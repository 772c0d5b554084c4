/*
 * Holds five URL scheme names in a fixed order, with a map from each name to its position, both
 * filled once at class load. They serve membership tests and lookups by name or by index; the map
 * is built from the list, after it.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class URLHead {
	private static final List<String> head;

	private static final Map<String, Integer> headMap;
	
	static {
		head=new ArrayList<String>();
		headMap=new HashMap<>();
		initHead();
		initHeadMap();
	}

	public static boolean contains(String str){
		return head.contains(str);
	}
	
	private static void initHeadMap() {
		int index=0;
		for (String string : head) {
			headMap.put(string, index++);
		}
	}

	/**
	 * Order sets the indices: "https" is 0, "http" 1, "mms" 4.
	 */
	private static void initHead() {
		head.add("https");
		head.add("http");
		head.add("ftp");
		head.add("rtsp");
		head.add("mms");
	}

	public static int indexOf(String str) {
		Integer i=headMap.get(str);
		if(null==i){
			return -1;
		}
		return i;
	}

	public static String get(int index) {
		return head.get(index);
	}

	public static int size() {
		return head.size();
	}

	
}
