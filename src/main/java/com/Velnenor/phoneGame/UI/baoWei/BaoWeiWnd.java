/*
 * Runs the defence event window, a single lazily created instance on the UI top layer. All four
 * buttons share one touch handler that branches on the listener target name and either opens
 * another window, claims the award or switches game state through the loading window. Each call to
 * show() refreshes the enter, draw and claim buttons from the event times in BaoWeiMgr, the
 * current time in seconds and the GameValue fields. Claiming sets GameValue.mBaoWeiAward to 1 and
 * saves preferences. Opening the window while the event is running clears that flag back to 0.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class BaoWeiWnd extends UIWnd {
	
	private Actor _mBtnAward;
	
	private static BaoWeiWnd _mInstance;
	@SuppressWarnings("unchecked")
	public BaoWeiWnd()
	{
		super(UIManager.getInstance().getTopLay(), "BaoWeiWnd", false);
		
		getChildByName("btnDraw").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnApply").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnRank").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnEnter").addEventListener("TouchDown", ICOnTouchDown);
		// Kept so showAwardBtn can restyle the claim button without looking it up again.
		_mBtnAward = findActor("btnApply");
	}
	
	@SuppressWarnings("unchecked")
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>()
	{
		@Override
		public void onEventCallBack(TouchEvent e)
		{
			AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
			if(e.getListenerTargetName().equals("btnDraw")){
				// The window is hidden before the loading window takes over, both here and for
				// btnEnter.
				hide();
				// AwardChouMgr.mType is read by AwardItem, which only plays its animation for item
				// 102 when mType is 1, so that branch is skipped for draws started here.
				AwardChouMgr.getInstance().mType = 2;
				LoadingWnd.getInstance().show(ChouJiangState.getInstance());
			}else if(e.getListenerTargetName().equals("btnApply")){
				GameValue.mBaoWeiAward = 1;
				BaoWeiAwardWnd.getInstance().showAward(BaoWeiMgr.getInstance().mMyRank);
				// Runs after the flag is set to 1, so the button turns grey and stops taking
				// touches, and the award cannot be claimed twice in one visit.
				showAwardBtn();
				GameValue.getInstance().savePreferencesData();
			}else if(e.getListenerTargetName().equals("btnRank")){
				BaoWeiRankWnd.getInstance().show();
			}else if(e.getListenerTargetName().equals("btnEnter")){
				hide();
				GuanDataMgr.getInstance().setCurrSceneId(GuanDataMgr.mBaoWeiSceneId);
				GuanDataMgr.getInstance().setCurrStar(1);
				LoadingWnd.getInstance().show(FortChangeState.getInstance());
			}
		}
	};
	
	/**
	 * The claim window is inclusive at both ends and lasts 1800 seconds after mLastEndTime. For
	 * example, with lastEndTime 1000, times 1000 through 2800 pass and 2801 fails.
	 */
	private boolean canAward(){
		long time = System.currentTimeMillis()/1000;
		long lastEndTime = BaoWeiMgr.getInstance().mLastEndTime;
		
		return (lastEndTime <= time && time <= lastEndTime + 1800);
	}
	
	public static BaoWeiWnd getInstance()
	{
		if(_mInstance == null){
			_mInstance = new BaoWeiWnd();
		}
		return _mInstance;
	}
	
	private void showAwardBtn(){
		if(canAward() && GameValue.mBaoWeiAward == 0){
			_mBtnAward.setColor(Color.WHITE);
			_mBtnAward.setTouchable(Touchable.enabled);
		}else{
			_mBtnAward.setColor(Color.GRAY);
			_mBtnAward.setTouchable(Touchable.disabled);
		}
	}
	
	@Override
	public void show() {
		super.show();
		
		long time = System.currentTimeMillis()/1000;
		
		long startTime = BaoWeiMgr.getInstance().mStartTime;
		long endTime = BaoWeiMgr.getInstance().mEndTime;
		
		// This runs before the enter check below, so during a running event the claim button is
		// styled with the flag value from before it is cleared.
		showAwardBtn();
		
		// A zero start or end time counts as no event. The running span is half-open, so the
		// button is enabled from startTime up to but not including endTime.
		if(startTime == 0 || endTime == 0 || startTime > time || time >= endTime){
			((Button_m)getChildByName("btnEnter")).setTexture("jrbwzanniuhh.png");
			getChildByName("btnEnter").setTouchable(Touchable.disabled);
		}else{
			((Button_m)getChildByName("btnEnter")).setTexture("jrbwzanniu.png");
			getChildByName("btnEnter").setTouchable(Touchable.enabled);
			GameValue.mBaoWeiAward = 0;
		}
		// The draw button is usable only while at least one draw is left.
		if(GameValue.mBaoWeiDrawTimes > 0){
			((Button_m)getChildByName("btnDraw")).setTexture("cjanniu.png");
			getChildByName("btnDraw").setTouchable(Touchable.enabled);
		}else{
			((Button_m)getChildByName("btnDraw")).setTexture("cjanniuhh.png");
			getChildByName("btnDraw").setTouchable(Touchable.disabled);
		}
	}
}
