package com.quamevia.origin.run;

public class Run {
	public static void main(String[] args) {
	}
}
