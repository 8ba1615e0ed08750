package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 触摸事件 "TouchDown" / "touchUp"
 * The target and the listener target are both the object the listener was added to; the touch
 * point is in stage coordinates.
 */
public class TouchEvent extends Event {
	private float _mTouchX;
	private float _mTouchY;

	private TouchEvent() {
	}

	static TouchEvent getObj(Object listenerTarget, String type, float x, float y) {
		TouchEvent event = ObjPool.getInstance().getObjFromPool(TouchEvent.class);
		if (event == null) {
			event = new TouchEvent();
		}
		event.init(listenerTarget, type, null);
		event._mTouchX = x;
		event._mTouchY = y;
		return event;
	}

	/**
	 * A pooled copy, for a listener that uses the event after its callback has returned.
	 */
	public static TouchEvent getObj(TouchEvent src) {
		return getObj(src.getTarget(), src.getType(), src._mTouchX, src._mTouchY);
	}

	public String getCurrentTargetName() {
		return getListenerTargetName();
	}

	public Object getListenerTarget() {
		return getTarget();
	}

	public String getListenerTargetName() {
		String name = ((Actor) getTarget()).getName();
		return name == null ? "" : name;
	}

	public float getTouchX() {
		return _mTouchX;
	}

	public float getTouchY() {
		return _mTouchY;
	}

	@Override
	public void objClean() {
		super.objClean();
		_mTouchX = 0;
		_mTouchY = 0;
	}
}
