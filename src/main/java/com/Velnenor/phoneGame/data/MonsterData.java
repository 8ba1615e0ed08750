/*
 * Config record for one monster type: stats, gold reward, hit box and up to three gun ids.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.Array;

public class MonsterData {

	public int mId;			//编号
	public String mName;	//名称
	public int mType;		//类型
	public int mMaxHp;		//最大生命值
	public float mMoveSpeed;	//移动速度
	public int mAttSpeed;			//攻速(间隔帧)
	public float mAttStep;			//惯性距离
	public int mGold;				//金币
	public Array<Integer> mPaoList;	//炮ID
	public float mHitPointX,mHitPointY,mHitWidth,mHitHeight;
	public int mAttHp;				//攻击力
	public int mRendId;
	/**
	 * The list is created on the first call; ids of 0 or below are dropped.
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
