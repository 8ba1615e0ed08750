package com.Velnenor.plugins.display;

import java.util.HashMap;

/**
 *  MC 数据
 **/
@SuppressWarnings("unused")
class MovieClipData {
	 /** MC每一帧的数据Map **/
	  final HashMap<Integer, MovieClipFrameData> mData;
	  /** 此MC的默认混合模式 **/
	  final String mBlendMode;
	  /** 此MC的默认红色值 **/
	  final float mRed;
	  /** 此MC的默认绿色值 **/
	  final float mGreen;
	  /** 此MC的默认蓝色值 **/
	  final float mBlue;
	  /** 此MC的默认透明度 **/
	  final float mAlpha;
	  /** 此MC的事件字符串 **/
	  final  String mEventStr;
	  
	  /**
	   * 构造函数
	   * @param blendMode  此MC的混合模式
	   * @param alpha 此MC的透明度
	   * @param red 此MC的红色值
	   * @param green 此MC的绿色值
	   * @param blue  此MC的蓝色值
	   * @param eventStr 此MC的事件字符串
	   */
	  MovieClipData(String blendMode,float alpha, float red, float green,
				float blue, String eventStr) {
		  mBlendMode = blendMode;
		  mRed = red;
		  mGreen = green;
		  mBlue = blue;
		  mAlpha = alpha;
		  mEventStr = eventStr;
	      // Starts empty. MovieClip takes its size as the frame count and looks frames up by
	      // numbers from 1.
	      mData = new HashMap<Integer, MovieClipFrameData>();
	   }
}
