package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;

/**
 * 事件基类 已对象池
 * The type string is kept as given, so listeners may compare it with ==.
 */
public class Event implements IPool {
	private Object _mTarget;
	private String _mType;
	private Object _mData;
	private boolean _mIsStopPropagation;
	private boolean _mIsStopImmediatePropagation;

	protected Event() {
	}

	public static Event getObj(Object target, String type, Object data) {
		Event event = ObjPool.getInstance().getObjFromPool(Event.class);
		if (event == null) {
			event = new Event();
		}
		event.init(target, type, data);
		return event;
	}

	/**
	 * Returns the event to the pool; null is ignored.
	 */
	public static void delObj(Event e) {
		ObjPool.getInstance().addPool(e);
	}

	protected void init(Object target, String type, Object data) {
		_mTarget = target;
		_mType = type;
		_mData = data;
		_mIsStopPropagation = false;
		_mIsStopImmediatePropagation = false;
	}

	public Object getData() {
		return _mData;
	}

	public Object getTarget() {
		return _mTarget;
	}

	public String getType() {
		return _mType;
	}

	public boolean isStopImmediatePropagation() {
		return _mIsStopImmediatePropagation;
	}

	public boolean isStopPropagation() {
		return _mIsStopPropagation;
	}

	/**
	 * The event goes no further, not even to the other listeners of the current object.
	 */
	public void stopImmediatePropagation() {
		_mIsStopImmediatePropagation = true;
		_mIsStopPropagation = true;
	}

	/**
	 * The listeners of the current object still run; the event goes to no ancestor.
	 */
	public void stopPropagation() {
		_mIsStopPropagation = true;
	}

	@Override
	public void objClean() {
		init(null, null, null);
	}
}
