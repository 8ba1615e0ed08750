/*
 * Runs named timers from a single, lazily created instance. Each call to update measures
 * wall-clock milliseconds since the previous call and advances every TaskData by that amount. It
 * then fires those whose delay expired and removes those with no repeats left.
 */
package com.Velnenor.plugins.utils;

import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.utils.ArrayMap;

/**
 * 计时器管理类
 * 
 * @ClassName TimerManager
 */
public class TimerManager {

	private static TimerManager _mInstance;

	private ArrayMap<String, TaskData> _mTaskMap;

	private int _mInterval;

	/**
	 * Set at construction and on each update, so the first update counts the time since the
	 * instance was created.
	 */
	private long _mLastTime;

	private TimerManager() {
		_mTaskMap = new ArrayMap<String, TaskData>();
		_mLastTime = System.currentTimeMillis();
	}

	public static TimerManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new TimerManager();
		}
		return _mInstance;
	}

	public void addTimer(String name, ITimerTaskHandle handle, int repeatCount,
			int delay) {
		addTimer(name, handle, repeatCount, delay, null);
	}

	public void addTimer(String name, ITimerTaskHandle handle, int repeatCount,
			int delay, Object data) {
		TaskData td = _mTaskMap.get(name);
		// An existing name only restarts its countdown; the new handle, delay, count and data are
		// ignored.
		if (td != null) {
			td.reset();
		} else {
			td = new TaskData();
			td.initData(delay, repeatCount, name, handle, data);
			_mTaskMap.put(name, td);
		}
	}

	public long getCurrentMS() {
		return _mLastTime;
	}

	public void removeTime(String timerName) {
		TaskData td = _mTaskMap.removeKey(timerName);
		// Removed entries go back to ObjPool; an unknown name yields null, which addPool ignores.
		ObjPool.getInstance().addPool(td);
	}

	public int update() {
		long currentTime = System.currentTimeMillis();
		_mInterval = (int) (currentTime - _mLastTime);
		_mLastTime = currentTime;
		for (TaskData task : _mTaskMap.values()) {
			boolean isNeedExcute = task.onUpdate(_mInterval);
			if (isNeedExcute) {
				boolean needDel = task.onTimer();
				if (needDel) {
					removeTime(task.getName());
				}
			}
		}
		return _mInterval;
	}

}
