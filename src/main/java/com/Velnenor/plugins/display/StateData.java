/*
 * Holds a frame count, a frame speed and one file name per frame; initArr must run before add2Arr
 * or getFromArr.
 */
package com.Velnenor.plugins.display;

class StateData {
	int _mFrameNum;
	int _mFrameSpeed;
	String[] _mFileNameArr;
	
	void add2Arr(String value , int index){
		_mFileNameArr[index] = value;
	}
	
	String getFromArr(int index){
		return _mFileNameArr[index];
	}
	
	void initArr(int frameNum){
		_mFrameNum = frameNum;
		_mFileNameArr = new String[frameNum];
	}
}
