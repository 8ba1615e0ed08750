/*
 * Shows short centred text notices over a scene2d Group, at most three at a time, and queues the
 * rest. addNotice needs init to have set the size and parent; it appends to a FIFO queue and calls
 * next. next shows one queued message and slides the visible notices upward. A TimerManager task
 * removes notices older than 4000 getCurrentMS units and calls next again, and removed notices go
 * to a reuse list.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class NoticeMager {

	private static final int _mTextFieldWidth = 600;
	private static final int _mTextFieldYOffset = 60;

	private static NoticeMager _mInstance = null;

	private int _mW, _mH;
	private Group _mParter;

	private class notice {
		TextField_M tf;
		/**
		 * Stack slot: 1 for the newest notice, raised by one for each visible notice whenever
		 * another is shown.
		 */
		int index;
		long startTime;

		notice() {
			tf = new TextField_M("");
			tf.setWidth(_mTextFieldWidth);
			tf.setAlign(Align.center);
			tf.setTouchable(Touchable.disabled);
		}
	}

	private class msgObj {

		String msg;
		float r, g, b, a;

		msgObj(String msg, float r, float g, float b, float a) {
			this.msg = msg;
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
		}
	}

	private final ArrayList<notice> _mUseList = new ArrayList<notice>();
	private final ArrayList<notice> _mTempList = new ArrayList<notice>();
	private final ArrayList<msgObj> _mMsgList = new ArrayList<msgObj>();

	private ITimerTaskHandle _mOnTimer = new ITimerTaskHandle() {

		@Override
		public void onTimerHandle(TaskData td) {
			long curTime = TimerManager.getInstance().getCurrentMS();

			for (int i = _mUseList.size() - 1; i >= 0; i--) {
				notice temp = _mUseList.get(i);
				// Collects expired notices before next runs, so the slots they held can be filled
				// in the same tick.
				if (curTime - temp.startTime > 4000) {
					freeTextField(temp);
				}
			}

			next();
		}
	};

	private NoticeMager() {
		// getInstance runs this constructor, so the check is registered on the first getInstance
		// call, even before init.
		TimerManager.getInstance().addTimer("NoticeMagerUpdate", _mOnTimer, 999999999, 500);
	}

	private void freeTextField(notice obj) {
		if (obj != null) {
			_mUseList.remove(obj);
			obj.tf.remove();
			_mTempList.add(obj);
		}
	}

	public static NoticeMager getInstance() {
		if (_mInstance == null)
			_mInstance = new NoticeMager();

		return _mInstance;
	}

	private notice getNoticeObj() {
		notice temp = null;

		if (_mTempList.size() > 0) {
			temp = _mTempList.remove(_mTempList.size() - 1);
		} else {
			temp = new notice();
		}

		temp.index = 1;
		temp.startTime = TimerManager.getInstance().getCurrentMS();

		return temp;
	}

	private void next() {
		// Returns while three notices are visible or nothing is queued; queued messages wait for
		// the timer to free a slot.
		if (_mUseList.size() >= 3 || _mMsgList.size() <= 0)
			return;

		for (notice i : _mUseList) {
			i.index++;
		}

		msgObj msg = _mMsgList.remove(0);

		notice temp = getNoticeObj();

		// Starts at the base position, centred horizontally, and update then moves it to its
		// stacked slot.
		temp.tf.setPosition((int) ((_mW - _mTextFieldWidth) * 0.5), (int) (_mH * 0.5) + _mTextFieldYOffset);

		temp.tf.setText(msg.msg);
		temp.tf.setColor(msg.r, msg.g, msg.b, msg.a);

		_mParter.addActor(temp.tf);
		_mUseList.add(temp);

		update();
	}

	private void update() {
		for (notice i : _mUseList) {
			// With _mH of 720, the base y is 420, so index 1 moves to 445, index 2 to 470 and
			// index 3 to 495 over 0.17 seconds.
			i.tf.addAction(Actions.moveTo((int) ((_mW - _mTextFieldWidth) * 0.5),
					(int) (_mH * 0.5) + _mTextFieldYOffset + (i.index * 25), 0.17f));
		}
	}

	public void addNotice(String msg) {
		addNotice(msg, 1f, 1f, 1f, 1f);
	}

	public void addNotice(String msg, float r, float g, float b, float a) {

		// init must run first, because next positions notices from _mW and _mH and adds them to
		// _mParter.
		if (_mParter == null)
			throw new RuntimeException("添加中心提示信息前,必须先初始化组件");

		_mMsgList.add(new msgObj(msg, r, g, b, a));

		next();
	}

	public void init(int w, int h, Group parter) {
		_mW = w;
		_mH = h;
		_mParter = parter;
	}
}
