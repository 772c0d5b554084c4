/*
 * Holds a static province list, returned as is by its getter; nothing here fills it.
 */
package com.quamevia.algorithm.resource;

import java.util.ArrayList;
import java.util.List;

public class AreaProvince {
	
	private static List<String> proviceList = new ArrayList<>();
	
	public static List<String> getProviceList() {
		return proviceList;
	}

}
