/*
 * Singleton table of upgrade entries keyed by the string "id_level", loaded from JSON rows of [id,
 * level, gold cost, addition]. getKejiValue reads the player's current level for an id from
 * GameValue and returns that level's addition.
 */
package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class KejiDataMgr {
	private static KejiDataMgr _mInstance;
	private HashMap<String, KejiData> _mKejiInfo;
	public static KejiDataMgr getInstance() {
		if(_mInstance == null) _mInstance = new KejiDataMgr();
		return _mInstance;
	}
	
	public KejiDataMgr() {
		_mKejiInfo = new HashMap<String, KejiData>();
	}
	
	public KejiData getKejiDataBy(int id, int l){
		// The key format must match initConfigData: id 3 at level 2 is "3_2".
		return _mKejiInfo.get(id+"_"+l);
	}
	
	public int getKejiValue(int id){
		int lv = GameValue.getInstance().getKejiLevelById(id);
		KejiData kd = _mKejiInfo.get(id+"_"+lv);
		// With no row for that id and level, the bonus is 0.
		if(kd == null) return 0;
		return kd.mAddition;
	}
	
	public void initConfigData(JsonValue jsonValue){
		int len = jsonValue.size;
		for(int i=0; i<len; ++i){
			KejiData kd = new KejiData();
			kd.mId = jsonValue.get(i).getInt(0);
			kd.mLevel = jsonValue.get(i).getInt(1);
			kd.mGoldConsum = jsonValue.get(i).getInt(2);
			kd.mAddition = jsonValue.get(i).getInt(3);
			_mKejiInfo.put(""+kd.mId+"_"+kd.mLevel, kd);
			
		}
	}
}
