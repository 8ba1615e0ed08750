/*
 * Singleton store of fort stats keyed first by fort id and then by level, filled from JSON rows by
 * init. Each stored row also raises the recorded maximum level for its id. getCurrFortData
 * combines the current fort id, which starts at 1, with the level GameValue holds for that id.
 */
package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class FortDataMgr {
	private static FortDataMgr _instance;
	private int _mCurrFortId = 1;
	//[id,[level,data]]
	private HashMap<Integer,HashMap<Integer,FortData>> _mDatas;
	private HashMap<Integer,Integer> _mMaxLevel;
	
	public static FortDataMgr getInstance() {
		if(_instance == null) {
			_instance = new FortDataMgr();
		}
		return _instance;
	}
	
	private FortDataMgr(){
		 _mDatas = new HashMap<Integer,HashMap<Integer,FortData>>();
		 _mMaxLevel = new HashMap<Integer,Integer>();
	}
	private void setFortData(FortData data){
		HashMap<Integer,FortData> dic;
		if(_mDatas.containsKey(data.mId)){
			dic = _mDatas.get(data.mId);
		}else{
			dic = new HashMap<Integer, FortData>();
			_mDatas.put(data.mId, dic);
		}
		dic.put(data.mLevel, data);
		setMaxLevel(data.mId,data.mLevel);
	}
	private void setMaxLevel(int id,int level)
	{
		int lv = 0;
		if(_mMaxLevel.containsKey(id)){
			lv = _mMaxLevel.get(id);
		}
		// Keeps the highest level seen: rows for id 2 at levels 3, 1 and 5 leave 5.
		lv = Math.max(lv, level);
		_mMaxLevel.put(id, lv);
	}
	public FortData getCurrFortData(){
		return getFortData(_mCurrFortId, GameValue.getFortLevel(_mCurrFortId));
	}
	public int getCurrFortId(){
		return _mCurrFortId;
	}
	public int getFortCount(){
		// Counts distinct fort ids, not rows.
		return _mDatas.size();
	}
	public FortData getFortData(int id,int level){
		// Returns null when the id is loaded but the level is not.
		return _mDatas.get(id).get(level);
	}	
	public int getMaxLevel(int id){
		return _mMaxLevel.get(id).intValue();
	}	
	public void init(JsonValue jsonValue){
		
		// Each row is [id, level, hp, upgrade cost, attack, speed, crit rate, gun id, gun id, gun
		// id]. Gun ids of 0 or less are dropped by savePao, and a repeated id and level pair
		// replaces the earlier row.
		int len = jsonValue.size;
		for(int i=0; i<len; ++i){
			FortData fd = new FortData();
			fd.mId = jsonValue.get(i).getInt(0);
			fd.mLevel = jsonValue.get(i).getInt(1);
			fd.mHp = jsonValue.get(i).getInt(2);
			fd.mUpConsume = jsonValue.get(i).getInt(3);
			fd.mAttack = jsonValue.get(i).getInt(4);
			fd.mSpeed = jsonValue.get(i).getInt(5);
			fd.mCritRate = jsonValue.get(i).getFloat(6);
			fd.savePao(jsonValue.get(i).getInt(7));
			fd.savePao(jsonValue.get(i).getInt(8));
			fd.savePao(jsonValue.get(i).getInt(9));
			setFortData(fd);
		}
	}
	public void setCurrFortId(int id){
		_mCurrFortId = id;
	}
}
