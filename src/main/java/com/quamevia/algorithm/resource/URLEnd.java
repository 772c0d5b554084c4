/*
 * Keeps a fixed, ordered list of domain suffixes and a map from each suffix to its position, both
 * filled once when the class loads. Callers can test a suffix, turn it into an index, or turn an
 * index back into the suffix. The map is built by walking the list, so the list must be filled
 * first.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class URLEnd{
	/**
	 * Insertion order defines the indices that indexOf returns and get accepts.
	 */
	private static final List<String> head;

	/**
	 * Derived copy of head that indexOf uses for constant-time lookup instead of scanning the
	 * list.
	 */
	private static final Map<String,Integer> headMap;
	
	static{
		head=new ArrayList<>();
		headMap=new HashMap<>();
		initHead();
		initHeadMap();
	}
	
	/**
	 * Scans the list linearly; a null or unlisted string gives false.
	 */
	public static boolean contains(String str){
		return head.contains(str);
	}
	
	/**
	 * Numbers entries from 0 in list order; a repeated string would keep its later index.
	 */
	private static void initHeadMap(){
		int index=0;
		for (String string : head) {
			headMap.put(string, index++);
		}
	}

	/**
	 * Each add fixes the next index, e.g. "com" is 0, "ltd" 1, "cc" 2; inserting anywhere but the
	 * end shifts every index after it.
	 */
	private static void initHead() {
		head.add("com");
		head.add("ltd");
		head.add("cc");
		head.add("shop");
		head.add("biz");
		head.add("info");
		head.add("mobi");
		head.add("co");
		head.add("net");
		head.add("org");
		head.add("top");
		head.add("vip");
		head.add("club");
		head.add("xyz");
		head.add("work");
		head.add("wang");
		head.add("tech");
		head.add("auto");
		head.add("site");
		head.add("design");
		head.add("pany");
		head.add("email");
		head.add("online");
		head.add("store");
		head.add("art");
		head.add("live");
		head.add("show");
		head.add("team");
		head.add("world");
		head.add("ink");
		head.add("run");
		head.add("beer");
		head.add("cool");
		head.add("fund");
		head.add("guru");
		head.add("plus");
		head.add("zone");
		head.add("today");
		head.add("center");
		head.add("chat");
		head.add("city");
		head.add("host");
		head.add("press");
		head.add("ren");
		head.add("fit");
		head.add("luxe");
		head.add("yoga");
		head.add("space");
		head.add("website");
		head.add("wiki");
		head.add("fun");
		head.add("pro");
		head.add("pub");
		head.add("red");
		head.add("gold");
		head.add("link");
		head.add("group");
		head.add("video");
		head.add("social");
		head.add("fashion");
		head.add("cloud");
		//中国特有?
		head.add("ac");// 科研机构
		head.add("ah");// 安徽省
		head.add("bj");// 北京
		head.add("cq");// 重庆
		head.add("fj");// 福建
		head.add("gd");// 广东省
		head.add("gs");// 甘肃
		head.add("gx");// 广西
		head.add("gz");// 贵州省
		head.add("ha");// 河南
		head.add("hb");// 湖北
		head.add("he");// 河北省
		head.add("hi");// 海南
		head.add("hk");// 香港
		head.add("hl");// 黑龙江
		head.add("hn");// 湖南省
		head.add("jl");// 吉林省
		head.add("js");// 江苏省
		head.add("jx");// 江西省
		head.add("ln");// 辽宁省
		head.add("mo");// 澳门
		head.add("nm");// 内蒙古
		head.add("nx");// 宁夏
		head.add("qh");// 青海
		head.add("sc");// 四川省
		head.add("sd");// 山东省
		head.add("sh");// 上海市
		head.add("sn");// 陕西省
		head.add("sx");// 山西省
		head.add("tj");// 天津市
		head.add("tw");// 台湾
		head.add("xj");// 新疆
		head.add("xz");// 西藏
		head.add("yn");// 云南省
		head.add("zj");// 浙江省
		//中国
		head.add("cn");
	}

	/**
	 * Map lookup; an absent or null key yields -1 rather than null, e.g. indexOf("cc") is 2.
	 */
	public static int indexOf(String str) {
		Integer i=headMap.get(str);
		if(null==i){
			return -1;
		}
		return i;
	}

	/**
	 * Inverse of indexOf for 0 to size()-1; any other index throws IndexOutOfBoundsException.
	 */
	public static String get(int index) {
		return head.get(index);
	}

	public static int size() {
		return head.size();
	}
}
