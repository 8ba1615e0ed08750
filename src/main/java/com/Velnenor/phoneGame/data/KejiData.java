package com.Velnenor.phoneGame.data;

/**
 * 科技: [id, level, goldConsum, addition]
 */
public class KejiData {
	public int mId;
	public int mLevel;
	public int mGoldConsum;
	public int mAddition;
}
