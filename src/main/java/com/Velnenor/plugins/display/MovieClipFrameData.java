/*
 * Holds one frame's index, its event string and the ordered child list that MovieClip.updateShow
 * matches against its children by position.
 */
package com.Velnenor.plugins.display;

import java.util.ArrayList;

/**
 * MC 某一帧的数据 
 **/
@SuppressWarnings("unused")
class MovieClipFrameData {
	  /** 帧的各子对象信息 **/
	  final  ArrayList<MovieClipChildData> mChildData;
	  /** 此帧索引 **/
	  final  int mIndex;
	  /** 此帧事件字符串 **/
	  final  String mEventStr;
	  /** 
	   * MovieClipFrameData的构造函数
	   * @param index
	   * @param eventStr
	   */
	  MovieClipFrameData(int index, String eventStr) {
		  this.mIndex = index;
		  this.mEventStr = eventStr;
	      this.mChildData = new ArrayList<MovieClipChildData>();
	  }
}
