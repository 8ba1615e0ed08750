/*
 * Stats for one fort type at one level, plus up to three gun ids collected by savePao.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.Array;

public class FortData {
	public int mId;			//类型id
	public int mLevel;		//等级
	public int mHp;			//生命值
	public int mUpConsume;	//升级消耗
	public int mAttack;		//攻击值
	public  int mSpeed;		//攻击速度
	public float mCritRate;	//暴击率
	public Array<Integer> mPaoList;
	
	/**
	 * The list is created on the first call even for an id of 0 or below. Such ids are not added,
	 * so a loaded fort always has a list, possibly empty.
	 */
	void savePao(int id)
	{
		if(mPaoList==null)
		{
			mPaoList = new Array<Integer>();
		}
		if(id>0)
		{
			mPaoList.add(id);
		}
	}
	
	
}
