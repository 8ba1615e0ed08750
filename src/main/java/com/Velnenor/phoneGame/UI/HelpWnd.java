/*
 * A help popup on the UI manager's top layer, centred, holding a background image, an info image,
 * a close button and a row of digit sprites. getInstance creates the one window on first use and
 * reuses it afterwards. The constructor builds the fixed children and wires the close button.
 * onShow refills the digit row from GameValue.mPhoneNum each time the window opens and centres it
 * against the background. Pressing close plays a click, runs a short scale animation and hides the
 * window only when that animation ends.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class HelpWnd extends UISprite {
	private static HelpWnd _mInstance;
	private Sprite_m _mHelpBg = Sprite_m.getSprite_m("gyukd.png");
	private Sprite_m _mHelpInfo = Sprite_m.getSprite_m("kefuwenzi.png");
	private Sprite_m _mBtnClose = Sprite_m.getSprite_m("tuchuc.png");

	private SeriesSprite _mPhoneNum;

	public static HelpWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new HelpWnd();
		}
		return _mInstance;
	}

	/**
	 * The listener matches the actor by the name "btnClose" set in the constructor, so both places
	 * must change together or the close button stops responding.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent pData) {
			if (pData.getListenerTargetName().equals("btnClose")) {
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.mp3");
				// The button shrinks to 80% over 0.1s and grows back over 0.1s, and the run step
				// comes last, so hide waits for the whole press feedback.
				_mBtnClose.addAction(Actions.sequence(Actions.scaleTo(0.8f,
						0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								hide();
							}
						})));
			}
		}
	};

	public HelpWnd() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.CenterMiddle,
				UIShowType.NONE);
		_mBtnClose.setPosition(282, 169);
		addActor(_mHelpBg);
		addActor(_mHelpInfo);
		addActor(_mBtnClose);
		_mBtnClose.setName("btnClose");
		_mBtnClose.addEventListener("TouchDown", ICOnTouchDown);
		// Centres the info image over the background: x = (bgWidth - infoWidth) / 2, so a 400 wide
		// background and a 300 wide image give x 50.
		_mHelpInfo.setPosition((_mHelpBg.getWidth() - _mHelpInfo.getWidth()) / 2, 110); 


		// The digits are only filled in onShow, so they show the current GameValue.mPhoneNum at
		// every opening.
		_mPhoneNum = SeriesSprite.getObj();
		addActor(_mPhoneNum);

	}

	@Override
	protected void onShow() {
		super.onShow();
		_mPhoneNum.setDisplay(
				GameUtils.getAssetUrl(2,GameValue.mPhoneNum), -3);
		// The position is set after setDisplay because the width depends on the digits just drawn.
		_mPhoneNum.setPosition((_mHelpBg.getWidth() - _mPhoneNum.getWidth()) / 2, 80); 
	}
}
