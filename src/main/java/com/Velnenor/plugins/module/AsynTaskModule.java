/*
 * Runs AsynTask work on its own thread and hands finished tasks back to whichever thread calls
 * update(). Callers push tasks into _mTaskArr with addTask2Arr. run() polls that queue, calls
 * handle(), then moves the task into _mTaskedArr. update() takes at most one finished task per
 * call and runs its callBack() there. Each queue is guarded by locking on itself, because
 * producers and consumers run on different threads.
 */
package com.Velnenor.plugins.module;

import java.util.ArrayDeque;

public class AsynTaskModule extends BaseModule {
	private final ArrayDeque< AsynTask> _mTaskArr = new ArrayDeque<AsynTask> ();
	private final ArrayDeque< AsynTask> _mTaskedArr = new ArrayDeque<AsynTask> ();

	AsynTaskModule() {

	}

	private void addTasked2Arr(AsynTask task) {
		synchronized (_mTaskedArr) {
			_mTaskedArr.offer(task);
		}
	}

	/**
	 * Returns null when the queue is empty, which the poll loop treats as "nothing to do".
	 */
	private AsynTask getTaskData() {
		synchronized (_mTaskArr) {
			AsynTask task = null;
			if (_mTaskArr.size() > 0) {
				task = _mTaskArr.poll();
			}
			return task;
		}
	}

	private AsynTask getTaskedData() {
		synchronized (_mTaskedArr) {
			AsynTask task = null;
			if (_mTaskedArr.size() > 0) {
				task = _mTaskedArr.poll();
			}
			return task;
		}
	}

	void addTask2Arr(AsynTask task) {
		synchronized (_mTaskArr) {
			_mTaskArr.offer(task);
		}
	}

	/**
	 * The outer loop restarts the inner poll loop after any Throwable, so this thread never exits.
	 * A task whose handle() throws is not moved to the finished queue, so its callBack() never
	 * runs.
	 */
	@Override
	public void run() {
		while (true) {
			try {
				while (true) {
					AsynTask task = getTaskData();
					if (task == null) {
						// When idle, sleeps up to 200 ms per check unless threadNotifyAll() wakes
						// it sooner.
						threadWait(200);
					} else {
						task.handle();
					    addTasked2Arr(task);
					}
				}
			} catch (Throwable e) {
				// log the failure and keep the worker thread alive
				Throwable ex = e;
				while (ex != null) {
					try {
						System.out.println(ex.getMessage());
						break;
					} catch (Throwable e1) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Runs only one callback per call, so a backlog of N finished tasks needs N calls to drain.
	 */
	void update() {
		AsynTask task = getTaskedData();
		if (task != null) {
			task.callBack();
		}
	}

}
