/*
 * Callback that a timer runs with its task data each time it fires.
 */
package com.Velnenor.plugins.utils;

/**
 * 计时器回调
 */
public interface ITimerTaskHandle {
	void onTimerHandle(TaskData data);
}
