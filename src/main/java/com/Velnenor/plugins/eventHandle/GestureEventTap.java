/*
 * Pooled tap event with the tap point, the count and the button. getObj fills a pooled or new
 * instance, and objClean zeroes all four fields.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.ObjPool;

public class GestureEventTap extends Event{
	private float _mX;
	private float _mY;
	private int _mCount;
	private int _mButton;

	private GestureEventTap(){
	}

	public static GestureEventTap getObj(float x, float y, int count, int button)
	{
		GestureEventTap event = ObjPool.getInstance().getObjFromPool(GestureEventTap.class);
		if(event == null)
		{
			event = new GestureEventTap();
		}
		event.init(x, y, count, button);
		return event;
	}

	private void init(float x, float y, int count, int button){
		// The type is a string literal kept as given, so listeners may compare it with ==, as
		// Event allows.
		super.init(null, "GestureEventTap", null);
		_mX = x;
		_mY = y;
		_mCount = count;
		_mButton = button;
	}
	public int getButton() {
		return _mButton;
	}
	public int getCount() {
		return _mCount;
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
		_mCount = 0;
		_mButton = 0;
	}
}
