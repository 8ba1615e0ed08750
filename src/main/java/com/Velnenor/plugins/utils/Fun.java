/*
 * Prints messages, and the messages of errors, to standard output.
 */
package com.Velnenor.plugins.utils;

public class Fun {

	public static void echoMsg(String msg) {
		System.out.println(msg);
	}

	public static void handleError(Throwable e) {
		System.out.println(e.getMessage());
	}
}
