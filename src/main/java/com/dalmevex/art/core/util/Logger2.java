/*
 * Both methods forward the message unchanged to PrintMessage.printLog, so they behave identically.
 */
package com.dalmevex.art.core.util;

/**
 * 简单日志输出，写到标准输出（同 PrintMessage）
 */
public class Logger2 {

	public static void log(String msg) {
		PrintMessage.printLog(msg);
	}

	public static void info(String msg) {
		PrintMessage.printLog(msg);
	}

}
