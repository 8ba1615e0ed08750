/*
 * Thread base class that gives modules a timed, interruptible sleep on a private lock.
 * threadNotifyAll() wakes any thread blocked in threadWait(). _mState is 0 only while the thread
 * is waiting.
 */
package com.Velnenor.plugins.module;

public class BaseModule extends  Thread {
	private int _mState;
	private Object _mWaitLock;

	public BaseModule() {
		super();
		_mState = 1;
		_mWaitLock = new Object();
	}

	public boolean isWait() {
		return (_mState == 0);
	}

	public void threadNotifyAll() {
		synchronized (_mWaitLock) {
			_mWaitLock.notifyAll();
		}
	}

	public void threadWait() {
		threadWait(200);
	}

	/**
	 * Returns after time ms, on a notify, or on an interrupt; an interrupt is ignored.
	 */
	public void threadWait(long time) {
		synchronized (_mWaitLock) {
			try {
				_mState = 0;
				_mWaitLock.wait(time);
				_mState = 1;
			} catch (InterruptedException e) {
			}
		}
	}

}
