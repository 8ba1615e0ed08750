/*
 * Keeps pay-gift rows from JSON keyed by their index column, and applies a gift's contents to the
 * player's values in GameValue. GiftManager supplies a gift as a flat string array of alternating
 * item key and count, which payGiftValRefresh walks two entries at a time. initConfigData must run
 * first, since the map is created there.
 */
package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class PayGiftMgr {
	private HashMap<Integer,PayGiftData> _mPayGiftMap;
	private static PayGiftMgr _mInstance = null;
	
	public static PayGiftMgr getInstance() {
		if( _mInstance == null )
		{
			_mInstance = new PayGiftMgr();
		}
		
		return  _mInstance;
	}
	public PayGiftData getPayGiftDataByindex( int index ){
		return _mPayGiftMap.get( index );
	}
	public String[] getPayGiftInfoByindex( int index ){
		return GiftManager.getInstance().getGiftDataById( _mPayGiftMap.get( index ).mGiftId );
	}
	
	public void initConfigData( JsonValue jsonValue ) {
		_mPayGiftMap = new HashMap<Integer,PayGiftData>();
		
		for( int index = 0 , len = jsonValue.size ; index < len; index ++){
			PayGiftData data = new PayGiftData();
			data.mIndex = jsonValue.get(index).getInt(0);
			data.mIsShow = jsonValue.get(index).getInt(1);
			data.mGiftId = jsonValue.get(index).getInt(2);
			
			// Rows are keyed by column 0, not by their position in the JSON array, so a repeated
			// index keeps the last row read.
			_mPayGiftMap.put(data.mIndex, data);
			
		}
	}
	
	public void payGiftValRefresh( int index ) {
		//get gift data;
		String [] dataArr =GiftManager.getInstance().getGiftDataById( _mPayGiftMap.get( index ).mGiftId );
		// Stepping by 2 pairs each key dataArr[tem] with its count in dataArr[tem + 1]; for
		// example {key, "50"} gives num 50, which the matching branch adds to its GameValue field.
		for( int tem = 0 , len = dataArr.length; tem < len ; tem += 2 ){
			int num = Integer.parseInt( dataArr[tem + 1] );
			if( dataArr[tem] == GiftManager.getItemParth( "90001" ) ){ //加金币
				GameValue.gold += num;
			}else if( dataArr[tem] == GiftManager.getItemParth( "90002" ) ){ //加 拾取
				GameValue.mAwardTimes += num;
			}else if( dataArr[tem] == GiftManager.getItemParth( "90003" ) ){ //加 复活
				GameValue.mFreeReviveTimes += num;
			}else if( dataArr[tem] == GiftManager.getItemParth( "90006" ) ){
				// Fort levels 4 and 5 are raised to 1 only while they are 0 or below, so granting
				// the same gift again leaves an existing level unchanged and ignores num.
				if( GameValue.getFortLevel( 4 ) <= 0 ){
					GameValue.setFortLevel( 4 , 1 );
				}
			}else if( dataArr[tem] == GiftManager.getItemParth( "90007" ) ){
				if( GameValue.getFortLevel( 5 ) <= 0 ){
					GameValue.setFortLevel( 5 , 1 );
				}
			}
			
		}

	}
}
