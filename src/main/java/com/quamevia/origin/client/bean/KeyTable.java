/*
 * Holds a two-dimensional character key table together with its government code, as returned by
 * the key-table query or generated locally.
 */
package com.quamevia.origin.client.bean;

public class KeyTable {
	private String governmentCode;
	private char[][] keytable;
	
	
	
	public KeyTable() {
	}
	public KeyTable(char[][] keytable) {
		this.keytable = keytable;
	}
	public String getGovernmentCode() {
		return governmentCode;
	}
	public void setGovernmentCode(String governmentCode) {
		this.governmentCode = governmentCode;
	}
	public char[][] getKeytable() {
		return keytable;
	}
	public void setKeytable(char[][] keytable) {
		this.keytable = keytable;
	}
	
}
