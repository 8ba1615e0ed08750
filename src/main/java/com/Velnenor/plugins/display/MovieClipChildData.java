/*
 * Holds one child's drawing data for one frame: name, blend mode, texture path, transform, color,
 * optional color offsets, optional vertex values and group names. The shorter constructors chain
 * to the full one with zero offsets and empty vertex and group strings. checkBelong and
 * checkBelongAny match the child by its own name or any group name, which MovieClip uses for
 * hiding and for its ownership check.
 */
package com.Velnenor.plugins.display;

import java.util.ArrayList;

/**
 * MC 某一帧中子对象的数据
 **/
@SuppressWarnings("unused")
class MovieClipChildData {
	  /** 名称**/
	  final  String mName;
	  /** 混合模式**/
	  final  String mBlendName;
	  /** 资源文件路径**/
	  final  String mFileName;
	  /** X坐标**/
	  final float   mX;
	  /** Y坐标**/
	  final float   mY;
	  /** X缩放**/
	  final float   mscaleX;
	  /** Y缩放**/
	  final float   mscaleY;
	  /** 旋转角度**/
	  final float   mRotation;
	  /**中心点X**/
	  final float    mOx;
	  /**中心点Y**/
	  final float    mOy;
	  /** 透明度**/
	  final float   mAlpha;
	  /** 红色值**/
	  final float   mRed;
	  /** 绿色值**/
	  final float   mGreen;
	  /** 蓝色值**/
	  final float   mBlue;
	  /** 红色偏移**/
	  final float   mRedOffset;
	  /** 绿色偏移**/
	  final float   mGreenOffset;
	  /** 蓝色偏移**/
	  final float   mBlueOffset;
	  /** 顶点坐标数组(8个值),为空时使用坐标/缩放/旋转**/
	  final float[] mPointV;
	  /** 所属组名  **/
	  final String[] mParentNameArr;
	  
	  /**
	   * 构造函数(颜色偏移为0)
	   * @param name
	   * @param blendName
	   * @param rotation
	   * @param scalex
	   * @param scaley
	   * @param x
	   * @param y
	   * @param alpha
	   * @param red
	   * @param green
	   * @param blue
	   * @param filePath
	   * @param ox
	   * @param oy
	   * @param pointStr
	   * @param parentNames
	   */
	  MovieClipChildData(String name, String blendName, float  rotation, float scalex, float   scaley,
									float x, float y, float alpha, float   red, float  green,
									float blue, String filePath, float  ox, float oy,String pointStr,String parentNames) {
		  
		    // With all offsets zero, updateShow skips setColorOffset for this child.
		    this(name,blendName,rotation, scalex,scaley, x, y, alpha, red,green,blue,0f,0f,0f, filePath,ox,oy,pointStr,parentNames);
	  }
	  
	  MovieClipChildData(String name, String blendName, float  rotation, float scalex, float   scaley,
		        		float x, float y, float alpha, float   red, float  green,
	        			float blue, String filePath, float  ox, float oy) {
		  
		  // The empty strings leave mPointV and mParentNameArr null, so the child uses position,
		  // rotation and scale, and belongs to no group.
		  this(name, blendName, rotation,  scalex,  scaley, x,  y,  alpha,  red, green, blue, filePath, ox, oy,"","");
	  }
	  
	  MovieClipChildData(String name, String blendName, float  rotation, float scalex, float   scaley,
				float x, float y, float alpha, float   red, float  green,
				float blue, float  redOffset, float greenOffset, float blueOffset, String filePath, float  ox, float oy,String pointStr,String parentNames) {
		  
		  mName = name;
		  mBlendName =blendName;
		  mFileName = filePath;
		  mX =x;
		  mY =y;
		  mscaleX =scalex;
		  mscaleY = scaley;
		  mRotation = rotation;
		  mOx = ox;
		  mOy = oy;
		  mAlpha = alpha;
		  mRed = red;
		  mGreen = green;
		  mBlue = blue;
		  mRedOffset = redOffset;
		  mGreenOffset = greenOffset;
		  mBlueOffset = blueOffset;
		  
		  // Values are separated by commas and only the first eight are parsed. Fewer than eight
		  // throws ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and
		  // extra values are ignored.
		  if(!pointStr.equals("")){
			  String[] pointV = pointStr.split(",");
			  mPointV =new float[]{Float.parseFloat(pointV[0]),Float.parseFloat(pointV[1]),Float.parseFloat(pointV[2]),Float.parseFloat(pointV[3]),Float.parseFloat(pointV[4]),Float.parseFloat(pointV[5]),Float.parseFloat(pointV[6]),Float.parseFloat(pointV[7])};
		  }else
			  mPointV =null;
		  
		  /** 所属组名以冒号分隔 **/
		  if(!parentNames.equals("")){
			  // For example, "body:arm" gives the groups body and arm.
			  mParentNameArr = parentNames.split(":");
		  }else
			  mParentNameArr = null;
	  }
	  
	  /** 判断这子对象是不是属于哪一组下的
	     * @param _name
	     * @return
	     */
	  boolean checkBelong(String _name) {
		    // The child's own name is checked before its groups.
		    if(_name.equals(mName))
		    	return true;
		    if(mParentNameArr != null){
		    	int len = mParentNameArr.length;
		    	for(int i = 0;i < len;i++)
		    		if(mParentNameArr[i].equals(_name))
		    			return true;
		    	return false;
		    }else
		    	return false;
	  }
	  
	  /** 判断这子对象是否属于需要隐藏的名称中的任意一个 **/
	  boolean checkBelongAny(ArrayList<String> _hideValueArr) {
		  // A child with no name and no groups is never hidden. Without this check, an empty hide
		  // name would match an empty mName through checkBelong.
		  if(mName.equals("") && mParentNameArr == null)
			  return false;
		  if(_hideValueArr == null || _hideValueArr.size() ==0)
			  return false;
		  int hidesize = _hideValueArr.size();
		  // Returns true at the first hide name that matches the name or a group.
		  for(int i = 0;i<hidesize;i++){
			  if(checkBelong(_hideValueArr.get(i)))
				  return true;
		  }
		  return false;
	  }
}
