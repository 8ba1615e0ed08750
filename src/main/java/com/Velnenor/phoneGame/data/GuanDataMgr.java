/*
 * Singleton holding stages keyed by id and then star, and waves keyed by id, each loaded from its
 * own JSON table. initConfigData must run before stage lookups and initConfigData2 before wave
 * lookups, because each call creates its map. Callers set the current scene id and star, and
 * getCurrGuanData combines them. The max scene id tracks the highest stage id, ignoring
 * mBaoWeiSceneId.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class GuanDataMgr {
	public static final int mBaoWeiSceneId = 100;
	private static GuanDataMgr _mInstance;
	private int _mMaxSceneId;
	private int _mCurrSceneId;
	private int _mCurrStar;
	private HashMap<Integer, WaveData> _mWaveMap;
	private HashMap<Integer,HashMap<Integer,GuanData>> _mGuanMap;
	
	public static GuanDataMgr getInstance() {
		if(_mInstance == null) _mInstance = new GuanDataMgr();
		return _mInstance;
	}
	
	private void setGuanData(GuanData data){
		HashMap<Integer,GuanData> stars;
		if(_mGuanMap.containsKey(data.mId)){
			stars = _mGuanMap.get(data.mId);
		}else{
			stars = new HashMap<Integer,GuanData>();
			_mGuanMap.put(data.mId, stars);
		}
		stars.put(data.mStar, data);
		// Stage ids 1 to 30 plus 100 give a max of 30.
		if(data.mId != mBaoWeiSceneId) _mMaxSceneId = Math.max(_mMaxSceneId, data.mId);
	}
	
	public GuanData getCurrGuanData(){
		return getGuanDataById(_mCurrSceneId,_mCurrStar);
	}
	public int getCurrSceneId(){
		return _mCurrSceneId;
	}
	public int getCurrStar(){
		return _mCurrStar;
	}
	public GuanData getGuanDataById(int id, int star){
		return _mGuanMap.get(id).get(star);
	}
	public int getMaxSceneId(){
		return _mMaxSceneId;
	}
	
	public WaveData getWaveDataById(int id){
		
		return _mWaveMap.get(id);
		
	}
	public void initConfigData(JsonValue jsonValue){
		_mGuanMap = new HashMap<Integer,HashMap<Integer,GuanData>>();
		
		// Each row is [id, star, gold, six wave ids].
		int len = jsonValue.size;
		for(int i=0; i<len; ++i){
			GuanData gd = new GuanData();
			JsonValue value = jsonValue.get(i);
			gd.mId = value.getInt(0);
			gd.mStar = value.getInt(1);
			gd.mResGold = value.getInt(2);
			gd.setWaveList(value.getInt(3));
			gd.setWaveList(value.getInt(4));
			gd.setWaveList(value.getInt(5));
			gd.setWaveList(value.getInt(6));
			gd.setWaveList(value.getInt(7));
			gd.setWaveList(value.getInt(8));
			setGuanData(gd);
		}
	}
	public void initConfigData2(JsonValue jsonValue){
		_mWaveMap = new HashMap<Integer,WaveData>();
		
		// Each row is [id, name, type, start time, monster string]; the monster string is parsed
		// by WaveData.setMonsterList.
		int len = jsonValue.size;
		for(int i=0; i<len; ++i){
			WaveData wd = new WaveData();
			JsonValue value = jsonValue.get(i);
			wd.mId = value.getInt(0);
			wd.mName = value.getString(1);
			wd.mType = value.getInt(2);
			wd.mStartTime = value.getInt(3);
			wd.setMonsterList(value.getString(4));
			_mWaveMap.put(wd.mId, wd);
		}
	}
	public void setCurrSceneId(int id){
		_mCurrSceneId = id;
	}
	public void setCurrStar(int star){
		_mCurrStar = star;
	}
}
