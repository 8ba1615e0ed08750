package com.Velnenor.plugins.net;

/**
 * Socket协议配置
 */
public class GameSocketConfig {
	/**
	 * Width in bytes of the length that leads each frame: 2 or 4.
	 */
	public static int GameSocketLenBytes = 4;
	/**
	 * Width in bytes of the zero header of a state frame: 2 or 4.
	 */
	public static int GameSocketHeadBytes = 4;
}
