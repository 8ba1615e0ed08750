/*
 * Loads Pao configuration rows from JSON into a map keyed by id and hands out Pao objects, taking
 * one from ObjPool when it has one and constructing a new one otherwise. initConfigData must run
 * before getPaoDataById, because the map is only created there and a lookup before that throws a
 * NullPointerException.
 */
package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.character.Pao;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class PaoDataMgr {
	private HashMap<Integer,PaoData> _mPaoMap;
	private static PaoDataMgr _mInstance = null;
	
	public static PaoDataMgr getInstance(){
		if( _mInstance == null )
		{
			_mInstance = new PaoDataMgr();
		}
		
		return  _mInstance;
	}
	
	public Pao CreatePao( ) {
    	Pao pao = ObjPool.getInstance().getObjFromPool(Pao.class);
    	if( pao == null ){
    		pao = new Pao();
    	}
    	return pao ;
	}
	
	public PaoData getPaoDataById( int id ){
		return _mPaoMap.get(id);
	}
	
	public void initConfigData( JsonValue jsonValue ) {
		_mPaoMap = new HashMap<Integer,PaoData>();
		
		// Each row is read by column position: 0 is the id, 1 and 2 are position X and Y, and 3 is
		// mZiDanId; a repeated id overwrites the earlier row.
		for( int index = 0 , len = jsonValue.size ; index < len; index ++){
			PaoData data = new PaoData();
			data.mId = jsonValue.get(index).getInt(0);
			data.mPostionX = jsonValue.get(index).getFloat(1);
			data.mPostionY = jsonValue.get(index).getFloat(2);
			data.mZiDanId = jsonValue.get(index).getInt(3);
			_mPaoMap.put(data.mId, data);
		}
	}
}
