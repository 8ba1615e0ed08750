/*
 * Carries the position, pointer and button of a pan gesture stop as a pooled event. getObj reuses
 * a pooled instance when one exists, otherwise it makes one, and then fills it. objClean zeroes
 * its four fields after the parent cleanup.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.ObjPool;

public class GestureEventPanStop extends Event{
	private int _mButton;
	private int _mPointer;
	private float _mX;
	private float _mY;
	
	private GestureEventPanStop(){
	}
	
	public static GestureEventPanStop getObj(float x , float y , int pointer, int button)
	{
		GestureEventPanStop event = ObjPool.getInstance().getObjFromPool(GestureEventPanStop.class);
		if(event == null)
		{
			event = new GestureEventPanStop();
		}
		event.init(x, y, pointer, button);
		return event;
	}
	
	private void init(float x,float y,int pointer ,int button){
		// The event is initialized with the type name GestureEventPanStop and null for the other
		// two arguments.
		super.init(null, "GestureEventPanStop", null);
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
	

	@Override
	public void objClean() {
		super.objClean();
		_mX = 0;
		_mY = 0;
		_mPointer = 0;
		_mButton = 0;
	}
}
