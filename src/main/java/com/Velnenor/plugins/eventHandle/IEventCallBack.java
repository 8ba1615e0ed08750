/*
 * Listener callback, where T narrows which Event subclass the listener receives.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 事件回调
 */
public interface IEventCallBack<T extends Event> {
	void onEventCallBack(T e);
}
