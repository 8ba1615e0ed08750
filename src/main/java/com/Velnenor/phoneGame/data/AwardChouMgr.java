/*
 * Holds two prize-draw tables loaded from JSON rows: initConfigData fills the first and
 * initConfigData2 the second. Each table is indexed both by reward id and by slot index. mType
 * chooses the table for every lookup: 1 selects the first, and any other value selects the second.
 * goProbability draws a weighted reward from slots 1 to 8 of the chosen table.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class AwardChouMgr {
	
	private static AwardChouMgr _mInstance;
	//抽奖奖励配置数据
	private HashMap<Integer, AwardInfoData> _mKejiInfo 		= new HashMap<Integer, AwardInfoData>();
	private HashMap<Integer, AwardInfoData> _mKejiInfoByIndex 	= new HashMap<Integer, AwardInfoData>();
	
	private HashMap<Integer, AwardInfoData> _mBaoWeiInfo 	= new HashMap<Integer, AwardInfoData>();
	private HashMap<Integer, AwardInfoData> _mBaoWeiInfoByIndex 	= new HashMap<Integer, AwardInfoData>();
	
	public int mType = 1;
	public static AwardChouMgr getInstance() {
		if(_mInstance == null) _mInstance = new AwardChouMgr();
		return _mInstance;
	}

	public AwardChouMgr() {
	}
	
	public AwardInfoData getAwardInfoById(int id){
		
		return (mType == 1)?_mKejiInfo.get(id):_mBaoWeiInfo.get(id);
	}
	
	public AwardInfoData getAwardInfoByIndex(int index){
		
		return (mType == 1)?_mKejiInfoByIndex.get(index):_mBaoWeiInfoByIndex.get(index);
	}
	
	public AwardInfoData goProbability()
	{
		AwardInfoData info = null;
		
		// Draws 1 to 10000, then subtracts each slot's weight in order until the remainder reaches
		// zero or below. With weights 5000 and 3000 and a draw of 6200: 6200-5000=1200, then
		// 1200-3000=-1800, so slot 2 wins. If the weights of slots 1 to 8 sum to less than the
		// draw, null is returned.
		int num = MathUtils.random(1,10000);
		
		for(int i=1;i<=8;i++)
		{
			info = getAwardInfoByIndex(i);
			num-= info.mProbability;
			if(num<=0)
			{
				break;
			}
			info = null;
		}
		
		return info;
	}
	public void initConfigData(JsonValue value){
		
		int len = value.size;
		// Each row is [index, id, probability, texture, count, tips texture]. A repeated id or
		// index replaces the earlier entry in that map.
		for(int i=0; i<len; ++i){
			AwardInfoData info = new AwardInfoData();
			info.mIndex = value.get(i).getInt(0);
			info.mId = value.get(i).getInt(1);
			info.mProbability = value.get(i).getInt(2);
			info.mTextture = value.get(i).getString(3);		
			info.mCount = value.get(i).getInt(4);
			info.mTipsTextture = value.get(i).getString(5);
			_mKejiInfo.put(info.mId, info);
			_mKejiInfoByIndex.put(info.mIndex, info);
		}
	}
	
	/**
	 * Uses the same row layout as initConfigData but fills the table used when mType is not 1.
	 */
	public void initConfigData2(JsonValue value){
		
		int len = value.size;
		for(int i=0; i<len; ++i){
			AwardInfoData info = new AwardInfoData();
			info.mIndex = value.get(i).getInt(0);
			info.mId = value.get(i).getInt(1);
			info.mProbability = value.get(i).getInt(2);
			info.mTextture = value.get(i).getString(3);		
			info.mCount = value.get(i).getInt(4);
			info.mTipsTextture = value.get(i).getString(5);
			_mBaoWeiInfo.put(info.mId, info);
			_mBaoWeiInfoByIndex.put(info.mIndex, info);
		}
	}
}
