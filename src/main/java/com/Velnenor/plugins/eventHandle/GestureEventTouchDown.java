/*
 * Pooled gesture touch-down event with the point, the pointer and the button. The private
 * constructor leaves getObj as the only way to make one, and it reuses pooled instances first.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.ObjPool;

public class GestureEventTouchDown extends Event{
	private float _mX;
	private float _mY;
	private int _mPointer;
	private int _mButton;

	private GestureEventTouchDown(){
	}

	public static GestureEventTouchDown getObj(float x, float y, int pointer, int button)
	{
		GestureEventTouchDown event = ObjPool.getInstance().getObjFromPool(GestureEventTouchDown.class);
		if(event == null)
		{
			event = new GestureEventTouchDown();
		}
		event.init(x, y, pointer, button);
		return event;
	}

	private void init(float x, float y, int pointer, int button){
		super.init(null, "GestureEventTouchDown", null);
		_mX = x;
		_mY = y;
		_mPointer = pointer;
		_mButton = button;
	}
	public int getButton() {
		return _mButton;
	}
	public int getPointer() {
		return _mPointer;
	}
	public float getX() {
		return _mX;
	}
	public float getY() {
		return _mY;
	}

	/**
	 * Calls super first so the type and target are cleared too, then zeroes this event's own
	 * fields.
	 */
	@Override
	public void objClean() {
		super.objClean();
		_mX = 0;
		_mY = 0;
		_mPointer = 0;
		_mButton = 0;
	}
}
