/*
 * Holds a fixed, hard-coded list of three-character telephone prefixes and a map from prefix to
 * position, giving lookups both ways between value and index and a count. The static block fills
 * the list first and then builds the map from it. Each index is the prefix's insertion position,
 * so reordering or inserting entries shifts every later index that callers may have stored.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallNumberHead {
	
	/**
	 * The references are final, but the contents can still change; only the static initializer
	 * fills them.
	 */
	private final static List<String> callNumberHead = new ArrayList<>();
	private final static Map<String,Integer> callNumberHeadMap = new HashMap<>();
	
	static{
		initCallNumberHead();
		// The map is built from the list, so it must come second.
		initCallNumberHeadMap();
	}
	
	private static void initCallNumberHeadMap(){
		int index = 0;
		for (String value : callNumberHead) {
			callNumberHeadMap.put(value, index++);
		}
	}
	
	private static void initCallNumberHead(){
		// There are 52 entries, so valid indexes run from 0 ("010") to 51 ("008").
		callNumberHead.add("010");
		callNumberHead.add("022");
		callNumberHead.add("021");
		callNumberHead.add("023");
		callNumberHead.add("031");
		callNumberHead.add("033");
		callNumberHead.add("059");
		callNumberHead.add("079");
		callNumberHead.add("053");
		callNumberHead.add("063");
		callNumberHead.add("035");
		callNumberHead.add("034");
		callNumberHead.add("047");
		callNumberHead.add("048");
		callNumberHead.add("037");
		callNumberHead.add("039");
		callNumberHead.add("024");
		callNumberHead.add("041");
		callNumberHead.add("027");
		callNumberHead.add("071");
		callNumberHead.add("043");
		callNumberHead.add("044");
		callNumberHead.add("073");
		callNumberHead.add("074");
		callNumberHead.add("045");
		callNumberHead.add("020");
		callNumberHead.add("075");
		callNumberHead.add("025");
		callNumberHead.add("051");
		callNumberHead.add("052");
		callNumberHead.add("077");
		// A duplicate prefix would make the map return only the later index, so indexOf(get(i))
		// would no longer equal i for the earlier entry.
		callNumberHead.add("076");// 海南0898与西藏089x同为089(见下), 此处用未收的广东076, 区号不重复才能还原
		callNumberHead.add("028");
		callNumberHead.add("083");
		callNumberHead.add("081");
		callNumberHead.add("057");
		callNumberHead.add("058");
		callNumberHead.add("085");
		callNumberHead.add("055");
		callNumberHead.add("056");
		callNumberHead.add("087");
		callNumberHead.add("088");
		callNumberHead.add("029");
		callNumberHead.add("091");
		callNumberHead.add("089");
		callNumberHead.add("080");
		callNumberHead.add("093");
		callNumberHead.add("097");
		callNumberHead.add("095");
		callNumberHead.add("099");
		callNumberHead.add("090");
		callNumberHead.add("008");
	}
	
	/**
	 * For example, "021" gives 2 and an unlisted prefix gives -1.
	 */
	public static int indexOf(String value){
		Integer index = callNumberHeadMap.get(value);
		if(null == index){
			return  -1;
		}
		return index;
	}
	
	/**
	 * An index outside 0 to 51 throws IndexOutOfBoundsException.
	 */
	public static String get(int index){
		return callNumberHead.get(index);
	}
	
	public static int size(){
		return callNumberHead.size();
	}
	
}
