/*
 * Loads gift contents from JSON rows of [id, colon-separated string]. Each gift is kept as a
 * string array whose even positions have been mapped from item ids to image file names by
 * getItemParth. getGiftDataById returns that array.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class GiftManager {
	private static GiftManager _mInstance;
	
	private HashMap<Integer, GiftInfoData> _mGiftDataMap;
	public static GiftManager getInstance() {
		if(_mInstance == null) _mInstance = new GiftManager();
		return _mInstance;
	}
	
	public GiftManager() {
		
	}
	
	public void initConfigData(JsonValue jsonValue){
		// Each call replaces the whole map.
		_mGiftDataMap = new HashMap<Integer,GiftInfoData>();
		int len = jsonValue.size;
		for(int i=0; i<len; ++i){
			GiftInfoData data = new GiftInfoData();
			data.mId = jsonValue.get(i).getInt(0);
			String[] param = jsonValue.get(i).getString(1).split(":");
			// Only even positions are mapped: "90001:5:90004:2" becomes
			// ["yiduijb.png","5","jn-2.png","2"].
			for (int j = 0, len2 = param.length; j < len2; j+=2) {
				param[j] = getItemParth(param[j]);
			}
			data.mInfo = param;
			_mGiftDataMap.put(data.mId, data);
		}
	}
	
	
	public static String getItemParth(String itemid){
		String str = "";
		// Non-numeric text throws NumberFormatException; any number outside 90001 to 90007 returns
		// an empty string.
		int id  = Integer.parseInt(itemid);
		if(id == 90001){
			str = "yiduijb.png";
		}else if(id == 90002){
			str = "qicj.png";
		}else if(id == 90003){
			str = "qifh.png";
		}else if(id == 90004){
			str = "jn-2.png";
		}else if(id == 90005){
			str = "jn-1.png";
		}else if(id == 90006){
			str = "jijia3.png";
		}else if(id == 90007){
			str = "jijia5.png";
		}
		
		return str;
	}
	
	public String[] getGiftDataById(int id){
		return _mGiftDataMap.get(id).mInfo;
	}

}
