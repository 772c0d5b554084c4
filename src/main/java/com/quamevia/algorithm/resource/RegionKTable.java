/*
 * Holds ten fixed rows of 62 characters each; TableCreate builds per-user tables with the same row
 * count and layout.
 */
package com.quamevia.algorithm.resource;

/**
 * 
 * @功能:默认码表，每行62个字符，依次为 0-9、Z-A、z-a 三段位置上各自字符类的一个固定排列
 */
public class RegionKTable {

	/**
	 * final fixes only the outer reference; rows can still be changed in place, and every reader
	 * of this shared table would see the change.
	 */
	public static final char[][] DEFAULT_KTABLE = new char[][] {
			"5419207863XALOWJCEZTUIHKDBQMYNPGFSVRycdfqjobgmzwrtaxkplvihnseu".toCharArray(),
			"1096284573SICXBWEANVOFTJHYMZUDGQRLKPcarhypixokzgfleqtvnsdwmjub".toCharArray(),
			"2974180536UTGRIKBJMWVEFOCZLNSDYHAQXPkrslzhgymexqfcipdobwtuanvj".toCharArray(),
			"1897263045AJTCRPLFZVUHMBXODKEYSIWQGNvmszgpedoarlktuxqbfincjyhw".toCharArray(),
			"1948367250YTQELOCKVPMWHDSIUNFZBRJAXGmoaklwihjrxytebngscfduvpzq".toCharArray(),
			"4536807291TWACPFKUBYJEMNVRSQZDHGOILXgisoxnbdkjwaezcfqmlyupthvr".toCharArray(),
			"8765143092PGYNXIQHWLOUMBKECASTJVFRDZpgaderfhulbmioyzkjnqsvxtwc".toCharArray(),
			"7251089463ALUVDRFOKEQIMCZPHBYJSTXNWGvqzrsmyulfbtxpgeiwkhdcjoan".toCharArray(),
			"6782549310DQEIMPHOKRCSYVXUGWFJBNLATZidtswxjgueqmhkaflcopyrnbzv".toCharArray(),
			"6584732901YMLRFZNCPHOXSWIQEJAUKDBTVGfruyqscgpkxtwlimhejdozabvn".toCharArray() };
}
