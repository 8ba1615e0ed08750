/*
 * Pooled event that reports a finished HTTP task, with the task kept as the target.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.module.HttpTask;
import com.Velnenor.plugins.pool.ObjPool;

/**
 * HTTP结果事件 "http_sc_ok" / "http_sc_error"; the target is the finished task.
 */
public class HttpConnectEvent extends Event {
	private HttpConnectEvent() {
	}

	public static HttpConnectEvent getObj(HttpTask task, String type) {
		HttpConnectEvent event = ObjPool.getInstance().getObjFromPool(HttpConnectEvent.class);
		if (event == null) {
			event = new HttpConnectEvent();
		}
		event.init(task, type, null);
		return event;
	}

	public HttpTask getHttpTarget() {
		// Yields null once objClean has cleared the target on return to the pool.
		return (HttpTask) getTarget();
	}
}
