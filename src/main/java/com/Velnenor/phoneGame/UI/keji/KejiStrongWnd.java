/*
 * Shows the tech upgrade screen as one shared window with four KejiSmallUI rows, for ids 1 to 4,
 * and a centered gold total. onShow parks each row off screen and starts its slide-in at the level
 * stored in GameValue. update then steps the rows' spring motion for a limited number of frames.
 * After a purchase, rows call setGoldNum and refresh.
 */
package com.Velnenor.phoneGame.UI.keji;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

import java.util.ArrayList;

public class KejiStrongWnd extends UIWnd {

	private static KejiStrongWnd _mInstance;
	/**
	 * update steps the rows only while this is under 1000; onShow resets it.
	 */
	private int count=0;
	private ArrayList<KejiSmallUI>_mListUI;
	private SeriesSprite _mGoldNum;
	private Sprite_m _mGoldIcon;
	
	public KejiStrongWnd(){
		
		super(UIManager.getInstance().getBgLay(), "kejiWnd", UIShowType.NONE, UILayFixType.Custom, false);
		_mListUI=new ArrayList<KejiSmallUI>();
		// List index i holds id i+1, which onShow, refresh and upAllMax rely on.
		for (int i = 1; i <=4; i++) {
			KejiSmallUI kejiSmallUI=new KejiSmallUI(i);
			addActor(kejiSmallUI);
			_mListUI.add(kejiSmallUI);
		}
		
		_mGoldNum=SeriesSprite.getObj();
		addActor(_mGoldNum);
		_mGoldIcon=Sprite_m.getSprite_m("dajinbi.png");
		addActor(_mGoldIcon);
		getChildByName("btnUp").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
	}
	private IEventCallBack<TouchEvent> ICOnTouchDown=new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent event) {
			if(event.getListenerTargetName().equals("btnUp")){
				PayConstantWnd.getInstance().showByConstant(15);
				return;
			}
			if(event.getListenerTargetName().equals("btnBack")){
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				// Saving before leaving keeps the gold and levels bought here.
				GameValue.getInstance().savePreferencesData();
				LoadingWnd.getInstance().show(ProloadState.getInstance());
				return;
			}
			
		}
	};
	public static KejiStrongWnd getInstance(){
		if (_mInstance == null) {
			_mInstance = new KejiStrongWnd();
		}
		return _mInstance;
	}
	@Override
	protected void onHide() {
		for (int i = 0; i < _mListUI.size(); i++) {
			_mListUI.get(i).clean();
		}
	}

	@Override
	protected void onShow() {
		count=0;
		KejiSmallUI kejiSmallUI=null;
		for (int i = 0; i < _mListUI.size(); i++) {
			kejiSmallUI=_mListUI.get(i);
			// Rows start at x=-600, out of view, and are spaced 170 px down from y=735, giving
			// 735, 565, 395 and 225.
			kejiSmallUI.setPosition(-600, -i*170+735);
			kejiSmallUI.setAndPlay(GameValue.getInstance().getKejiLevelById(i+1));
		}
		setGoldNum();
	}
	public void refresh(){
		setGoldNum();
		for (int i = 0; i < _mListUI.size(); i++) {
			
			_mListUI.get(i).updateData(GameValue.getInstance().getKejiLevelById(i+1));
		}
	}
	public void setGoldNum(){
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold));
		// Centers the number on x=290, so a 60-px-wide number starts at 260; the icon goes 5 px to
		// its left and 10 px lower.
		_mGoldNum.setPosition(290-_mGoldNum.getWidth()/2, 910);
		_mGoldIcon.setPosition(_mGoldNum.getX()-_mGoldIcon.getWidth()-5, _mGoldNum.getY()-10);
	}
	public void upAllMax(){
		for (int i = 0; i < _mListUI.size(); i++) {
			// Writes level 3 for ids 1 to 4 directly, without spending gold.
			GameValue.setKejiInfo(i+1, 3);
			
		}
		refresh();
	}
	public void update(int delta) {
		if (count<1000) {
			count++;
			for (int i = 0; i < _mListUI.size(); i++) {
				_mListUI.get(i).update(delta);
			}	
		}
	}
	
}
