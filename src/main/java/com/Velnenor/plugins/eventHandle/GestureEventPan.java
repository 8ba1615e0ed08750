/*
 * Pooled pan event, made only through getObj, which reuses an ObjPool instance when one is
 * available. init sets the type, the position and the delta, and objClean zeroes all four floats
 * before pooling.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.ObjPool;

/**
 * Pan in screen coordinates (y down), with the move since the previous pan.
 */
public class GestureEventPan extends Event{
	private float _mX;
	private float _mY;
	private float _mDeltaX;
	private float _mDeltaY;

	private GestureEventPan(){
	}

	public static GestureEventPan getObj(float x, float y, float deltaX, float deltaY)
	{
		GestureEventPan event = ObjPool.getInstance().getObjFromPool(GestureEventPan.class);
		if(event == null)
		{
			event = new GestureEventPan();
		}
		event.init(x, y, deltaX, deltaY);
		return event;
	}

	private void init(float x, float y, float deltaX, float deltaY){
		// The target stays null, so listeners read the point from getX and getY rather than from a
		// target.
		super.init(null, "GestureEventPan", null);
		_mX = x;
		_mY = y;
		_mDeltaX = deltaX;
		_mDeltaY = deltaY;
	}
	public float getDeltaX() {
		return _mDeltaX;
	}
	public float getDeltaY() {
		return _mDeltaY;
	}
	public float getX() {
		return _mX;
	}
	public float getY() {
		return _mY;
	}

	@Override
	public void objClean() {
		super.objClean();
		_mX = 0;
		_mY = 0;
		_mDeltaX = 0;
		_mDeltaY = 0;
	}
}
