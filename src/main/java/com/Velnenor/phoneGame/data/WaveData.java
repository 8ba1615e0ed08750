/*
 * Holds one wave's fields, and setMonsterList turns a string such as "1,2;3" into the nested list
 * [[1,2],[3]], one inner list per ";" group, appending to mMonsterList and creating it on first
 * use.
 */
package com.Velnenor.phoneGame.data;

import java.util.ArrayList;

public class WaveData {	
	public int mId;
	public int mType;
	public int mStartTime; 
	public String mName; 
	public ArrayList<ArrayList<Integer>> mMonsterList;
	
	void setMonsterList( String val ){
		if( mMonsterList == null ){
			mMonsterList = new ArrayList<ArrayList<Integer>>();
		}
		//分车
		String [] car = val.split( ";" );
		for( String carStr : car ){
			String [] monsterStr = carStr.split( "," );
			ArrayList<Integer> carList = new ArrayList<Integer>();
			for( String monster : monsterStr ){
				carList.add( Integer.parseInt( monster ) );
			}
			mMonsterList.add( carList );
		}
		
		
	}
}
