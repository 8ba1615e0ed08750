/*
 * One stage at one star rating, with its gold reward and a list of wave ids. getWaveMonsterList
 * resolves a wave through GuanDataMgr.
 */
package com.Velnenor.phoneGame.data;

import java.util.ArrayList;

public class GuanData {
	public int mId;
	public int mStar;
	public int mResGold;
	public ArrayList<Integer> mWavesArr;
	
	
	void setWaveList(int wave)
	{
		// Ids of 0 or below are skipped, so the list can hold fewer than six waves.
		if(mWavesArr==null)
		{
			mWavesArr = new ArrayList<Integer>();
		}
		if(wave>0)
		{
			mWavesArr.add(wave);
		}
	}
	//获得波数怪物信息
	public ArrayList<ArrayList<Integer>> getWaveMonsterList(int wav){
		
		

		// wav is 1-based: wav 1 reads the first stored wave id.
		WaveData data = GuanDataMgr.getInstance().getWaveDataById(this.mWavesArr.get(wav-1));
			
		return data.mMonsterList;
			
		
		
	
	}
	
	
}
