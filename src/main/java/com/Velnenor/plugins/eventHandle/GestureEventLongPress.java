/*
 * Pooled long-press event with the press point. getObj takes one from ObjPool or creates it, and
 * objClean resets the point to zero.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.ObjPool;

public class GestureEventLongPress extends Event{
	private float _mX;
	private float _mY;

	private GestureEventLongPress(){
	}

	public static GestureEventLongPress getObj(float x, float y)
	{
		GestureEventLongPress event = ObjPool.getInstance().getObjFromPool(GestureEventLongPress.class);
		if(event == null)
		{
			event = new GestureEventLongPress();
		}
		event.init(x, y);
		return event;
	}

	private void init(float x, float y){
		// Nothing sets a target or data, only the type string set here.
		super.init(null, "GestureEventLongPress", null);
		_mX = x;
		_mY = y;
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
	}
}
