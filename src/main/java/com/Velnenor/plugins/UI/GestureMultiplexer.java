/*
 * Fans out libGDX gesture callbacks to listeners registered per gesture kind, acting as the
 * GestureListener of a GestureDetector. Callers register an IEventCallBack under one of six
 * event-name strings through addListener, which routes it into the matching list. When a tap, long
 * press, pan, pan stop, fling or touch down arrives and that list has at least one listener, the
 * handler fetches an event object from the event class's getObj, calls each listener from a
 * snapshot, then hands the event to ObjPool. Pinch and zoom are never dispatched.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.eventHandle.GestureEventFling;
import com.Velnenor.plugins.eventHandle.GestureEventLongPress;
import com.Velnenor.plugins.eventHandle.GestureEventPan;
import com.Velnenor.plugins.eventHandle.GestureEventPanStop;
import com.Velnenor.plugins.eventHandle.GestureEventTap;
import com.Velnenor.plugins.eventHandle.GestureEventTouchDown;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * 手势操作分发
 */
public class GestureMultiplexer implements GestureDetector.GestureListener {

	/**
	 * 单实例
	 */
	private static GestureMultiplexer _mInstance;

	/**
	 * 构造函数
	 */
	private GestureMultiplexer() {

	}

	/**
	 * Lazily creates the single instance on the first call; every later call returns that same
	 * object, so all callers share one set of listener lists.
	 */
	public static GestureMultiplexer getInstance() {
		if (_mInstance == null) {
			_mInstance = new GestureMultiplexer();
		}
		return _mInstance;
	}

	/**
	 * 点击
	 */
	private ArrayList<IEventCallBack> _mTapListenerArr = new ArrayList<IEventCallBack>();

	/**
	 * 长按
	 */
	private ArrayList<IEventCallBack> _mLongPressListenerArr = new ArrayList<IEventCallBack>();

	/**
	 * 拖动
	 */
	private ArrayList<IEventCallBack> _mPanListenerArr = new ArrayList<IEventCallBack>();

	/**
	 * 拖动结束
	 */
	private ArrayList<IEventCallBack> _mPanStopListenerArr = new ArrayList<IEventCallBack>();

	/**
	 * 滑动
	 */
	private ArrayList<IEventCallBack> _mFlingListenerArr = new ArrayList<IEventCallBack>();

	/**
	 * 按下
	 */
	private ArrayList<IEventCallBack> _mTouchDownListenerArr = new ArrayList<IEventCallBack>();

	/**
	 * fling
	 */
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		int size = 0;
		// With no listener the event object is never fetched and false is returned, so the fling
		// counts as unhandled; with any listener it returns true even if none of them acts on it.
		if (_mFlingListenerArr.size() > 0) {
			GestureEventFling t_event = GestureEventFling.getObj(velocityX,
					velocityY, button);
			// The snapshot is taken before dispatch, so a listener removed by an earlier one in
			// this same pass still gets this event, and one added mid-pass waits for the next
			// fling.
			ArrayList<IEventCallBack> listeners = new ArrayList<IEventCallBack>(_mFlingListenerArr);
			size = listeners.size();
			// Listeners run in the order they were added, from a copy, so one may remove itself or
			// another while it runs. Once one calls stop propagation, later listeners do not see
			// this event.
			for (int i = 0; i < size; i++) {
				listeners.get(i).onEventCallBack(t_event);
				if (t_event.isStopPropagation()) {
					break;
				}
			}
			// Reached only after the loop; if a listener throws, the exception leaves before this
			// line and the event is not handed to the pool.
			ObjPool.getInstance().addPool(t_event);
			return true;
		}

		return false;
	}

	/**
	 * longPress
	 */
	@Override
	public boolean longPress(float x, float y) {

		int size = 0;
		if (_mLongPressListenerArr.size() > 0) {
			GestureEventLongPress t_event = GestureEventLongPress.getObj(x, y);
			// Uses the same snapshot-and-stop dispatch as fling; the long-press event carries only
			// the x, y point.
			ArrayList<IEventCallBack> listeners = new ArrayList<IEventCallBack>(_mLongPressListenerArr);
			size = listeners.size();
			for (int i = 0; i < size; i++) {
				listeners.get(i).onEventCallBack(t_event);
				if (t_event.isStopPropagation()) {
					break;
				}
			}
			ObjPool.getInstance().addPool(t_event);
			return true;
		}

		return false;

	}

	/**
	 * pan
	 */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {

		int size = 0;
		if (_mPanListenerArr.size() > 0) {
			GestureEventPan t_event = GestureEventPan.getObj(x, y, deltaX,
					deltaY);
			// Pan fires repeatedly during a drag, so a fresh snapshot is taken and a new event
			// fetched on every call.
			ArrayList<IEventCallBack> listeners = new ArrayList<IEventCallBack>(_mPanListenerArr);
			size = listeners.size();
			for (int i = 0; i < size; i++) {
				listeners.get(i).onEventCallBack(t_event);
				if (t_event.isStopPropagation()) {
					break;
				}
			}
			ObjPool.getInstance().addPool(t_event);
			return true;
		}

		return false;
	}

	/**
	 * panStop
	 */
	@Override
	public boolean panStop(float x, float y, int pointer, int button) {

		int size = 0;
		// Pan-stop listeners sit in a list separate from pan listeners, so registering for
		// GestureEventPan alone does not deliver the end of a drag.
		if (_mPanStopListenerArr.size() > 0) {
			GestureEventPanStop t_event = GestureEventPanStop.getObj(x, y,
					pointer, button);
			ArrayList<IEventCallBack> listeners = new ArrayList<IEventCallBack>(_mPanStopListenerArr);
			size = listeners.size();
			for (int i = 0; i < size; i++) {
				listeners.get(i).onEventCallBack(t_event);
				if (t_event.isStopPropagation()) {
					break;
				}
			}
			ObjPool.getInstance().addPool(t_event);
			return true;
		}

		return false;

	}

	/**
	 * pinch
	 */
	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {

		// Always false because pinch has no listener list, so the gesture is reported as
		// unhandled.
		return false;
	}

	/**
	 * pinchStop
	 */
	@Override
	public void pinchStop() {
		// Pinch is never dispatched, so its end is not either.
	}

	/**
	 * tap
	 */
	@Override
	public boolean tap(float x, float y, int count, int button) {

		int size = 0;
		// count is passed through unchanged, so listeners tell a single tap from repeated taps
		// themselves.
		if (_mTapListenerArr.size() > 0) {
			GestureEventTap t_event = GestureEventTap.getObj(x, y, count,
					button);
			ArrayList<IEventCallBack> listeners = new ArrayList<IEventCallBack>(_mTapListenerArr);
			size = listeners.size();
			for (int i = 0; i < size; i++) {
				listeners.get(i).onEventCallBack(t_event);
				if (t_event.isStopPropagation()) {
					break;
				}
			}
			ObjPool.getInstance().addPool(t_event);
			return true;
		}

		return false;
	}

	/**
	 * touchDown
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {

		int size = 0;
		// Returning true whenever any touch-down listener exists reports the touch as handled.
		if (_mTouchDownListenerArr.size() > 0) {
			GestureEventTouchDown t_event = GestureEventTouchDown.getObj(x, y,
					pointer, button);
			ArrayList<IEventCallBack> listeners = new ArrayList<IEventCallBack>(_mTouchDownListenerArr);
			size = listeners.size();
			for (int i = 0; i < size; i++) {
				listeners.get(i).onEventCallBack(t_event);
				if (t_event.isStopPropagation()) {
					break;
				}
			}
			ObjPool.getInstance().addPool(t_event);
			return true;
		}

		return false;
	}

	/**
	 * zoom
	 */
	@Override
	public boolean zoom(float initialDistance, float distance) {

		// Always false, like pinch; no zoom event type exists here.
		return false;
	}

	/**
	 * 添加侦听器
	 */
	public void addListener(IEventCallBack value, String eventName) {
		// A null listener is ignored. eventName must be non-null, since equals is called on it,
		// and a name matching none of the six strings is silently dropped.
		if (value == null) {
			return;
		}
		if (eventName.equals("GestureEventLongPress")) {
			// The contains check makes registration idempotent: adding the same listener twice
			// leaves one entry, so it is called once per event.
			if (!_mLongPressListenerArr.contains(value)) {
				_mLongPressListenerArr.add(value);
			}
		} else if (eventName.equals("GestureEventPan")) {

			if (!_mPanListenerArr.contains(value)) {
				_mPanListenerArr.add(value);
			}
		} else if (eventName.equals("GestureEventPanStop")) {

			if (!_mPanStopListenerArr.contains(value)) {
				_mPanStopListenerArr.add(value);
			}
		} else if (eventName.equals("GestureEventTap")) {

			if (!_mTapListenerArr.contains(value)) {
				_mTapListenerArr.add(value);
			}
		} else if (eventName.equals("GestureEventFling")) {
			if (!_mFlingListenerArr.contains(value)) {
				_mFlingListenerArr.add(value);
			}
		} else if (eventName.equals("GestureEventTouchDown")) {
			if (!_mTouchDownListenerArr.contains(value)) {
				_mTouchDownListenerArr.add(value);
			}
		}
	}

	/**
	 * 移除侦听器
	 * 
	 * @param value
	 * @param eventName
	 */
	public void removeListener(IEventCallBack value, String eventName) {
		// Removing an unregistered listener or using an unknown name changes nothing; a removal
		// during dispatch takes effect from the next event, because handlers iterate a snapshot.
		if (value == null) {
			return;
		}
		if (eventName.equals("GestureEventLongPress")) {
			if (_mLongPressListenerArr != null)
				_mLongPressListenerArr.remove(value);
		} else if (eventName.equals("GestureEventPan")) {
			if (_mPanListenerArr != null)
				_mPanListenerArr.remove(value);
		} else if (eventName.equals("GestureEventPanStop")) {
			if (_mPanStopListenerArr != null)
				_mPanStopListenerArr.remove(value);
		} else if (eventName.equals("GestureEventTap")) {
			if (_mTapListenerArr != null)
				_mTapListenerArr.remove(value);
		} else if (eventName.equals("GestureEventFling")) {
			if (_mFlingListenerArr != null)
				_mFlingListenerArr.remove(value);
		} else if (eventName.equals("GestureEventTouchDown")) {
			if (_mTouchDownListenerArr != null)
				_mTouchDownListenerArr.remove(value);
		}
	}

}
