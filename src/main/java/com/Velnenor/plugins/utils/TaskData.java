/*
 * One timer entry driven by TimerManager. onUpdate counts the delay down by elapsed milliseconds
 * and reports when it expires. onTimer then decrements the remaining fires, calls the handle and
 * reports when the entry is finished. objClean lets the entry go back into ObjPool.
 */
package com.Velnenor.plugins.utils;

import com.Velnenor.plugins.pool.IPool;

/**
 * 计时器单元
 * 
 * @ClassName TaskData
 */
public class TaskData implements IPool {
	private int _mCurrentCount;
	/**
	 * Milliseconds left until the next fire; _mDelay and _mRepeatCount hold the starting values
	 * that reset restores.
	 */
	private int _mCurrentDelay;
	private Object _mData;
	private int _mDelay;
	private ITimerTaskHandle _mHandle;
	private String _mName;
	private int _mRepeatCount;

	public int getCurrentCount() {
		return _mCurrentCount;
	}

	public Object getData() {
		return _mData;
	}

	public ITimerTaskHandle getHandle() {
		return _mHandle;
	}

	public String getName() {
		return _mName;
	}

	void initData(int delay, int count, String name, ITimerTaskHandle handle) {
		initData(delay, count, name, handle, null);
	}

	void initData(int delay, int count, String name, ITimerTaskHandle handle,
			Object data) {
		_mCurrentDelay = delay;
		_mDelay = delay;
		_mHandle = handle;
		_mName = name;
		_mCurrentCount = count;
		_mRepeatCount = count;
		_mData = data;
	}

	@Override
	public void objClean() {

		_mCurrentCount = 0;
		_mCurrentDelay = 0;
		_mDelay = 0;
		_mHandle = null;
		_mName = "";
		_mRepeatCount = 0;
		_mData = null;
	}
	
	boolean onTimer() {
		_mCurrentCount--;
		if (_mHandle != null) {
			_mHandle.onTimerHandle(this);
		}
		// With a count of 1 the task fires once; a count of 0 or below also fires once, because
		// the value is decremented before the check.
		return (_mCurrentCount <= 0);
	}

	boolean onUpdate(int interval) {
		_mCurrentDelay = _mCurrentDelay - interval;
		boolean b = false;
		if (_mCurrentDelay <= 0) {
			// Any overshoot is dropped: a delay of 100 with steps of 30 fires on the fourth step
			// at -20, then restarts at 100, not 80.
			_mCurrentDelay = _mDelay;
			b = true;
		}
		return b;
	}

	void reset() {
		_mCurrentDelay = _mDelay;
		_mCurrentCount = _mRepeatCount;
	}

}
