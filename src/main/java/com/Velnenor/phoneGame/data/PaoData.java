package com.Velnenor.phoneGame.data;

/**
 * 炮口: [id, x, y, ZiDan id]; the muzzle's offset from its owner and the bullet it fires.
 */
public class PaoData {
	public int mId;
	public float mPostionX;
	public float mPostionY;
	public int mZiDanId;
}
