/*
 * Codes that follow the zero header of a socket state frame.
 */
package com.Velnenor.plugins.net;

/**
 * Socket连接状态
 */
public class GameSocketState {
	public static final int Connect = 1;
	public static final int close = 2;
	public static final int error = 3;
	public static final int writeError = 4;
}
