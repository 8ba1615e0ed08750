/*
 * Pooled fling event holding the velocity on each axis and the button. getObj reuses a pooled
 * instance when one exists and otherwise builds one, and objClean zeroes every field so a reused
 * event starts blank.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.ObjPool;

public class GestureEventFling extends Event{
	private float _mVelocityX;
	private float _mVelocityY;
	private int _mButton;

	private GestureEventFling(){
	}

	public static GestureEventFling getObj(float velocityX, float velocityY, int button)
	{
		GestureEventFling event = ObjPool.getInstance().getObjFromPool(GestureEventFling.class);
		if(event == null)
		{
			event = new GestureEventFling();
		}
		event.init(velocityX, velocityY, button);
		return event;
	}

	private void init(float velocityX, float velocityY, int button){
		// Target and data stay null. The type begins with GestureEvent, the prefix that
		// EventDispatcher hands to GestureMultiplexer.
		super.init(null, "GestureEventFling", null);
		_mVelocityX = velocityX;
		_mVelocityY = velocityY;
		_mButton = button;
	}
	public int getButton() {
		return _mButton;
	}
	public float getVelocityX() {
		return _mVelocityX;
	}
	public float getVelocityY() {
		return _mVelocityY;
	}

	@Override
	public void objClean() {
		super.objClean();
		_mVelocityX = 0;
		_mVelocityY = 0;
		_mButton = 0;
	}
}
