/*
 * Holds the utf-8 charset name in a public static field that is not final, so any code can
 * reassign it.
 */
package com.pelbevia.dip.cascade.datafile.common;

/**
 *
* @ClassName: Encode
*/
public class Encode {

	public static String encode = "utf-8";
	
}
