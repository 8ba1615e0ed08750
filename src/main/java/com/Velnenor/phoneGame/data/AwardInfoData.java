package com.Velnenor.phoneGame.data;

/**
 * 抽奖奖励: [index, id, probability, texture, count, tipsTexture]
 */
public class AwardInfoData {
	public int mIndex;
	public int mId;
	public int mProbability;
	public String mTextture;
	public int mCount;
	public String mTipsTextture;
}
