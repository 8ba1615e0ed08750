/*
 * Base for queued work whose handle() runs on a worker thread and whose callBack() runs later from
 * update().
 */
package com.Velnenor.plugins.module;

public abstract class AsynTask {
	private Object _mData;

	public AsynTask(Object data) {
		_mData = data;
	}

	public final Object getData() {
		return _mData;
	}

	public abstract void callBack();

	public abstract void handle();

}
