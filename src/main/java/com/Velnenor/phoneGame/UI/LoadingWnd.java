/*
 * Shows a full-screen loading animation while the game moves to another state, and preloads
 * animation data for that state. show(IGameState) stores the target state, queues the clip names
 * that state uses, and opens the window. onShow sets a counter to 1 and starts the "loading" clip
 * with this window as its event callback. Each event from the clip raises the counter. At 2 the
 * queued data is fetched, a second frame range plays and the state switches. At 3 the window
 * hides.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.gameState.IGameState;

import java.util.ArrayList;

public class LoadingWnd extends UIWnd implements IEventCallBack<Event>{
	private static LoadingWnd _mInstance;
	private MovieClip _mClip;
	private IGameState _mNextState;
	private ArrayList<String> _mLoadArr = new ArrayList<String>();
	private int _mCurrStateNum;
	
	private LoadingWnd(){
		super(UIManager.getInstance().getTipLay(), null, UIShowType.NONE, UILayFixType.Custom, true);
		mIsCountRec = false;
	}
	
	public static LoadingWnd getInstance(){
		if (_mInstance == null) {
			_mInstance = new LoadingWnd();
		}
		return _mInstance;
	}
	
	@Override
	public void onEventCallBack(Event v) {
		// The counter is 1 after onShow, so the first clip event gives 2 and the second gives 3.
		// Any later events match neither branch.
		_mCurrStateNum++;
		if (_mCurrStateNum == 2) {
			for (int i = 0; i < _mLoadArr.size(); i++) {
				MovieClipManager.getInstance().getMCXmlData(_mLoadArr.get(i));
			}
			// Clearing the queue means the next show starts from an empty list and only queues
			// names for its own target state.
			_mLoadArr.clear();
			// Plays frames 36 to 45 while the new state starts. The clip is kept alive until the
			// next event, which reaches count 3 and hides the window.
			_mClip.goToAndPlay(36, 45, false);
			_mClip.setIsAutoClean(false);
			phoneGame.getInstance().setGameState(_mNextState);
		} else if (_mCurrStateNum == 3) {
			hide();
		}
	}
	
	@Override
	protected void onHide() {
		if (_mClip != null) {
			_mClip.remove();
		}
		// The reference is dropped after release so each onShow builds a fresh clip.
		delMc(_mClip);
		_mClip = null;
	}
	
	@Override
	protected void onShow() {
		_mCurrStateNum = 1;
		// Passing this as the callback routes the clip's events into onEventCallBack, which drives
		// the whole sequence.
		_mClip = MovieClipManager.getInstance().getMovieClip("loading", false, this);
		_mClip.setPosition(270, 480);
		_mClip.setIsAutoClean(false);
		_mClip.goToAndPlay(1, 17, false);
		addActor(_mClip);
		AudioPlayer.getInstance().playSound("audio/scene_enter.1.mp3");
	}
	
	public void show(IGameState v){
		_mNextState = v;
		// Matching is by identity against each state's singleton. Any other state queues nothing
		// and only plays the animation.
		if (_mNextState == SceneChangeState.getInstance()) {
			_mLoadArr.add("attack3_10005");
			_mLoadArr.add("idle_10005");
			_mLoadArr.add("attack2_10005");
			_mLoadArr.add("attack1_10005");
		} else if (_mNextState == FortChangeState.getInstance()) {
			_mLoadArr.add("yulan_jiqian1");
			_mLoadArr.add("yulan_jiqian3");
			_mLoadArr.add("yulan_jiqian2");
			_mLoadArr.add("yulan_jiqian4");
			_mLoadArr.add("yulan_jiqian5");
		} else if (_mNextState == GameState.getInstance()) {
			_mLoadArr.add("daZhao2");
			_mLoadArr.add("daZhao1");
			_mLoadArr.add("die_10005");
			_mLoadArr.add("walk_10005");
		}
		super.show();
	}
}
