/*
 * A notice window, loaded from the NoticeWnd layout, sits over the fight help. Touching its sure
 * button hides it and calls FightHelpWnd.play to start the paused help animation. Under the isCFGM
 * and isFW flags, the constructor also gives the window itself and an extra sprite the name
 * btnSure, so touches on them take the same path.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class FightNoticeWnd extends UIWnd {

	private static FightNoticeWnd _mInstance;
	Sprite_m _mTouMH;

	public static FightNoticeWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new FightNoticeWnd();
		}
		return _mInstance;
	}

	private FightNoticeWnd() {
		super(UIManager.getInstance().getTipLay(), "NoticeWnd", UIShowType.NONE,
				UILayFixType.CenterMiddle, true);
		getChildByName("btnSure").addEventListener("TouchDown",
				ICOnTouchDown);
		
		if(PayInfoMgr.getInstance().isCFGM()){
			// Naming the whole window btnSure and listening on it lets a touch anywhere on the
			// window pass the listener's name test.
			setName("btnSure");
			addEventListener("TouchDown", ICOnTouchDown);
			if(_mTouMH == null){
				_mTouMH = Sprite_m.getSprite_m();
				_mTouMH.setPosition(-260, -550);
			}
			_mTouMH.setTexture("touming.png");
			_mTouMH.setTouchable(Touchable.enabled);
			_mTouMH.setName("btnSure");
			_mTouMH.addEventListener("TouchDown", ICOnTouchDown);
			
			addActorAt(0, _mTouMH);
		}
		// When both flags hold, this block reuses the same sprite, replaces its texture and
		// position, and inserts it at index 0 again.
		if(PayInfoMgr.getInstance().isFW()){
			if(_mTouMH == null){
				_mTouMH = Sprite_m.getSprite_m();
			}
			
			_mTouMH.setTexture("toumink.png");
			// This centres the sprite horizontally in the UI layer and lowers it by a third of its
			// height.
			_mTouMH.setPosition(UIManager.UILayWidth / 2 - _mTouMH.getWidth() / 2, -_mTouMH.getHeight()/3 );
			_mTouMH.setTouchable(Touchable.enabled);
			_mTouMH.setName("btnSure");
			_mTouMH.addEventListener("TouchDown", ICOnTouchDown);
			addActorAt(0, _mTouMH);
		}
	}

	@Override
	protected void autoFix() {
		super.autoFix();
		setPosition(0, 215);
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {
			// Hiding first and then playing resumes the help animation that FightHelpWnd.onShow
			// left paused.
			if (event.getListenerTargetName().equals("btnSure")) {
				hide();
				FightHelpWnd.getInstance().play();
			}
		}
	};
}
