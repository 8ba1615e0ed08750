package com.Velnenor.plugins.module;

import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayDeque;

/**
 * HTTP线程: sends the queued tasks one at a time, in order (a damage report is counted before the
 * rank asked for after it), and hands the finished ones back on the game thread.
 */
public class HttpModule extends BaseModule {
	private static HttpModule _mInstance;
	private final ArrayDeque<HttpTask> _mTaskArr = new ArrayDeque<HttpTask>();
	private final ArrayDeque<HttpTask> _mTaskedArr = new ArrayDeque<HttpTask>();
	/** The task sent and not yet ended. */
	private volatile HttpTask _mSending;

	private HttpModule() {
	}

	public static HttpModule getInstance() {
		if (_mInstance == null) {
			_mInstance = new HttpModule();
		}
		return _mInstance;
	}

	private HttpTask getTaskData() {
		synchronized (_mTaskArr) {
			return _mTaskArr.poll();
		}
	}

	private HttpTask getTaskedData() {
		synchronized (_mTaskedArr) {
			return _mTaskedArr.poll();
		}
	}

	void addHttpTask(HttpTask task) {
		synchronized (_mTaskArr) {
			_mTaskArr.offer(task);
		}
		threadNotifyAll();
	}

	/**
	 * Called from libGDX's response thread once a request ended, well or not.
	 */
	void addTask2EndArr(HttpTask task) {
		synchronized (_mTaskedArr) {
			_mTaskedArr.offer(task);
		}
		_mSending = null;
		threadNotifyAll();
	}

	@Override
	public void run() {
		while (true) {
			try {
				HttpTask task = getTaskData();
				if (task == null) {
					threadWait(200);
				} else {
					_mSending = task;
					task.handle();
					while (_mSending == task) {
						threadWait(200);
					}
				}
			} catch (Throwable e) {
				// log the failure and keep the worker thread alive
				System.out.println(e.getMessage());
			}
		}
	}

	/**
	 * Runs the callbacks of the finished tasks, then returns each task to the pool.
	 */
	void updata() {
		HttpTask task = getTaskedData();
		while (task != null) {
			task.callBack();
			ObjPool.getInstance().addPool(task);
			task = getTaskedData();
		}
	}
}
