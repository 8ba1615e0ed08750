package com.Velnenor.plugins.module;

public abstract class AsynTask {
	private Object _mData;

	public AsynTask(Object mData) {
		_mData = mData;
	}

	public final Object getData() {
		return _mData;
	}

	public abstract void callBack();

	public abstract void handle();

}
