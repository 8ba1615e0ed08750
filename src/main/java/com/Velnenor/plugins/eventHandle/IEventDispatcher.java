/*
 * Contract for objects that keep listeners per type string and dispatch events to them.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 事件派发者
 */
public interface IEventDispatcher {
	void addEventListener(String type, IEventCallBack listener);

	boolean dispatchEvent(Event e);

	Boolean hasEventListener(String type);

	void removeEventListener(String type, IEventCallBack listener);
}
