/*
 * Prints the configured bind URL, which also triggers the one-time property load.
 */
package com.quamevia.origin.client.util;

public class TestSystemProperty {
	public static void main(String[] args) {
		System.out.println(SystemProperty.getString("origin.seed.bind"));
	}
}
