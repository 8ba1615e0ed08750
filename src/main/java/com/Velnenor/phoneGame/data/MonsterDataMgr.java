/*
 * Singleton map of monster configs by id, rebuilt on each initConfigData call. getMonsterById
 * needs initConfigData to have run first, because that call creates the map, and it returns null
 * for an unknown id.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class MonsterDataMgr {
	private static MonsterDataMgr _mInstance;
	private HashMap<Integer,MonsterData> _mMonsterMap;
	
	public static MonsterDataMgr getInstance(){
		if(_mInstance == null) _mInstance = new MonsterDataMgr();
		return _mInstance;
	}
	public MonsterData getMonsterById(int id)
	{
		return _mMonsterMap.get(id);	
	}
	public void initConfigData(JsonValue jsonValue){
		_mMonsterMap = new HashMap<Integer,MonsterData>();
		
		// Each row is [id, name, type, max hp, move speed, attack interval, inertia distance,
		// gold, three gun ids, hit box x, y, width, height, attack, render id]. A repeated id
		// replaces the earlier row.
		int len = jsonValue.size;
		for(int i=0; i<len; ++i){
			MonsterData data = new MonsterData();
			data.mId = jsonValue.get(i).getInt(0);
			data.mName = jsonValue.get(i).getString(1);
			data.mType = jsonValue.get(i).getInt(2);
			data.mMaxHp = jsonValue.get(i).getInt(3);
			data.mMoveSpeed = jsonValue.get(i).getFloat(4);
			data.mAttSpeed = jsonValue.get(i).getInt(5);
			data.mAttStep = jsonValue.get(i).getFloat(6);
			data.mGold = jsonValue.get(i).getInt(7);
			data.savePao(jsonValue.get(i).getInt(8));
			data.savePao(jsonValue.get(i).getInt(9));
			data.savePao(jsonValue.get(i).getInt(10));
			data.mHitPointX = jsonValue.get(i).getFloat(11);
			data.mHitPointY = jsonValue.get(i).getFloat(12);
			data.mHitWidth = jsonValue.get(i).getFloat(13);
			data.mHitHeight = jsonValue.get(i).getFloat(14);
			data.mAttHp = jsonValue.get(i).getInt(15);
			data.mRendId = jsonValue.get(i).getInt(16);
			_mMonsterMap.put(data.mId, data);
		}
	}
}
