/*
 * Reports payment counts and logins to a remote counting service through ModuleMag HTTP tasks.
 * Counts whose send failed build up in _mErrorPayTotal, which is mirrored into libGDX preferences
 * so it survives restarts. Every send adds this backlog to its own count and clears it; a failed
 * request or a reply other than "ok" adds the sent amount back. A ten-second timer retries the
 * backlog. getInstance must run once to load the stored total and start that timer.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.module.HttpTask;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PayHandle
{
//===========================================================
// Constants
//===========================================================
	private static PayHandle _mInstance = null;
	
	/**
	 * Preferences file name and key under which the backlog is persisted.
	 */
	final private String _mSaveStr = "PayRecord";
	final private String _mPay = "total";
//===========================================================
// Fields
//===========================================================
	private long _mLastSend = 0;
	/**
	 * Backlog of counts not yet confirmed; clamped to non-negative when loaded and when saved.
	 */
	private int _mErrorPayTotal = 0;
//===========================================================
// Constructors
//===========================================================
	private PayHandle()
	{
		_mLastSend = 0; 
		_mErrorPayTotal = getPayTotal();
		_mErrorPayTotal = (_mErrorPayTotal >= 0 ? _mErrorPayTotal : 0);
		// Periodically retry sending pay totals that failed earlier
		TimerManager.getInstance().addTimer("update", onTimer, 9999999, 1000*10);
	}
//===========================================================
// Getter & Setter
//===========================================================
	public static PayHandle getInstance()
	{
		if (_mInstance == null)
			_mInstance = new PayHandle();
		return _mInstance;
	}

	/**
	 * Timer callback: passes a count of 0 with isTimer set, so only the stored backlog is sent,
	 * under index 999.
	 */
	private ITimerTaskHandle onTimer = new ITimerTaskHandle()
	{
		@Override
		public void onTimerHandle(TaskData data) 
		{
			sendPro(999, 0,true);
		}
	};

	private int getPayTotal()
	{
		return Gdx.app.getPreferences(_mSaveStr).getInteger(_mPay, 0);
	}
	
	private void savePayTotal()
	{
		Preferences pre = Gdx.app.getPreferences(_mSaveStr);
		int total = (_mErrorPayTotal < 0 ? 0 : _mErrorPayTotal);
		pre.putInteger(_mPay, total);
		pre.flush();
	}
	
	private void addTotal(int total)
	{
		_mErrorPayTotal += total;
		savePayTotal();
	}
	
	private void sendPro(int index, int total, boolean isTimer)
	{
		// Timer calls are skipped if any send started within the last 10 s. Direct calls always go
		// ahead and restart that window.
		long dist = (TimerManager.getInstance().getCurrentMS() - _mLastSend);
		if (isTimer)
		{
			if (dist < 1000 * 10)
				return;
		}
		_mLastSend = TimerManager.getInstance().getCurrentMS();
		// Example: backlog 3 and addPayRecord(1, 2) send num=5 and save a backlog of 0. If the
		// send fails, 5 is restored through the task data passed as the last argument.
		total += _mErrorPayTotal;
		_mErrorPayTotal = 0;
		savePayTotal();
		// With nothing to send, only the cleared backlog is saved and no request is queued.
		if (total > 0)
		{
			String arg = "gamename="+GameValue.GMME_NAME+"&pname="+GameValue.PT_NAME+"&index="+index+"&num="+total+"&user="+GameValue.USER_ID;
			ModuleMag.getInstance().addHttpTask("http://203.0.113.10:8086/global/count/pay.php", arg, _mOnSend,_mHttpError,total);
		}		
	}
	
	public void addPayRecord(int index, int total)
	{
		sendPro(index, total,false);
	}
	
	private IEventCallBack<Event> _mOnLogin = new  IEventCallBack<Event>()
	{
		@Override
		public void onEventCallBack(Event data) 
		{
			HttpTask task = (HttpTask)data.getTarget();
			// A login reply of "close" shuts the game down through phoneGame.
			if (task.getStrRes().equals("close"))
				phoneGame.getInstance().exitGame();
			System.out.println("----------------Login handle is OK!!---------------------");
			
		}
	};
	
	private IEventCallBack<Event> _mOnSend = new IEventCallBack<Event>()
	{
		@Override
		public void onEventCallBack(Event data) 
		{
			HttpTask task = (HttpTask)data.getTarget();
			// The count attached when the request was queued, so the callback knows how much to
			// put back.
			int total = (int)task.getData();
			if (task.getStrRes().equals("ok"))
			{
				System.out.println("----------------pay handle is OK!!---------------------");
			}else
			{
				addTotal(total);
			}
			
		}
	};
	
	private IEventCallBack<Event> _mHttpError = new IEventCallBack<Event>()
	{
		@Override
		public void onEventCallBack(Event data) 
		{
			HttpTask task = (HttpTask)data.getTarget();
			int total = (int)task.getData();
			addTotal(total);
			System.out.println("---------------pay handle is Error!!------------------");
			
		}
	};
	
	public void loginHandle()
	{
		// Passes only a success callback and no count, so a failed login report is not stored or
		// retried.
		String arg = "gamename="+GameValue.GMME_NAME+"&pname="+GameValue.PT_NAME+"&tongdao="+GameValue.GMME_TongDao+"&user="+GameValue.USER_ID;
		ModuleMag.getInstance().addHttpTask("http://203.0.113.10:8086/global/count/login.php", arg, _mOnLogin);
	}
}
