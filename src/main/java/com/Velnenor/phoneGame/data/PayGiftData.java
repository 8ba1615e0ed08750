package com.Velnenor.phoneGame.data;

/**
 * 付费礼包: [index, isShow, giftId]
 */
public class PayGiftData {
	public int mIndex;
	public int mIsShow;
	public int mGiftId;
}
