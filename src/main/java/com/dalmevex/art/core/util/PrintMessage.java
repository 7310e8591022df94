/*
 * Prints a message line to standard output through one static helper.
 */
package com.dalmevex.art.core.util;

public class PrintMessage {

	public static void printLog(String msg) {
		System.out.println(msg);
	}

}
