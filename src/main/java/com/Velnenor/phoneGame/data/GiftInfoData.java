package com.Velnenor.phoneGame.data;

/**
 * 礼包内容: item texture and count pairs
 */
public class GiftInfoData {
	public int mId;
	public String[] mInfo;
}
