package com.Velnenor.phoneGame.character;

/**
 * 子弹配置: [id, base angle, attack type, time type, range width, range height, render, speed,
 * bruise effect]
 */
public class BulletData {
	public int mID;
	public int mBaseAngle;			//基础角度
	public int mAttackType;			//1单点 2范围 3溅射
	public int mTimeType;			//1飞行
	public int mActionRangeWidth;
	public int mActionRangeHeigh;
	public String mRenderStr;		//渲染MC
	public int mSpeed;				//速度 像素/秒
	public String mBruiseEffStr;	//击中效果MC
}
