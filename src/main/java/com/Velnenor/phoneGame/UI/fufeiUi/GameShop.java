/*
 * A shop window is loaded from the gameShop layout, with four layout buttons and two more made in
 * code. Touching a buy button records which one in _mBuyType and starts a payment through
 * PayConstantWnd or phoneGame.buyItem. callBack, called from elsewhere, grants the goods for the
 * recorded type, refreshes the gold displays and closes the window. Closing resumes the fight when
 * the game is in its fight state. show keeps the sixth button only when mSensitiveClear is 3.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GameShop extends UIWnd {
	/**
	 * _mBuyType records the buy button touched last, from 1 to 6, and is 0 until one is touched.
	 * callBack reads it, so it must still hold the right value when callBack runs.
	 */
	private int _mBuyType = 0;
	private Sprite_m btnBuy5;
	private Sprite_m btnBuy6;
	private static GameShop _mInstance;
	private Sprite_m bg;

	public static GameShop getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameShop();
		}
		return _mInstance;
	}

	private GameShop() {
		super(UIManager.getInstance().getTipLay(), "gameShop",
				UIShowType.SCALE, UILayFixType.CenterMiddle, true);
		getChildByName("btnClose").addEventListener("TouchDown",
				ICOnTouchDown);
		// Bitmap1 is the background whose texture show replaces.
		bg = (Sprite_m) findActor("Bitmap1");
		btnBuy5 = Sprite_m.getSprite_m("gmai.png");
		btnBuy6 = Sprite_m.getSprite_m("gmai.png");
		// This call must come before any lookup of btnBuy5 or btnBuy6 by name, because it gives
		// them those names and adds them as children.
		setBtnPosition();
		btnBuy5.addEventListener("TouchDown", ICOnTouchDown);
		btnBuy6.addEventListener("TouchDown", ICOnTouchDown);
		// Only buttons 1 to 4 come from the layout. Buttons 5 and 6 got their listeners by
		// reference above.
		for (int i = 1; i <= 4; i++) {
			getChildByName("btnBuy" + i).addEventListener(
					"TouchDown", ICOnTouchDown);
		}
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {
			// Buttons 1 to 4 are matched by name and buttons 5 and 6 by reference; only 5 and 6
			// play a press animation. Each buy branch sets _mBuyType before it starts the payment.
			if (event.getListenerTargetName().equals("btnClose")) {
				hide();
			}

			else if (event.getListenerTargetName().equals("btnBuy1")) {
				_mBuyType = 1;
				PayConstantWnd.getInstance().showByConstant(2);

			} else if (event.getListenerTargetName().equals("btnBuy2")) {
				_mBuyType = 2;
				phoneGame.getInstance().buyItem(25);

			} else if (event.getListenerTargetName().equals("btnBuy3")) {
				_mBuyType = 3;
				PayConstantWnd.getInstance().showByConstant(8);

			} else if (event.getListenerTargetName().equals("btnBuy4")) {
				_mBuyType = 4;
				PayConstantWnd.getInstance().showByConstant(13);

			} else if (event.getListenerTarget() == btnBuy5) {
				btnBuy5.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f,
						0.1f), Actions.scaleTo(1, 1, 0.1f)));
				_mBuyType = 5;
				PayConstantWnd.getInstance().showByConstant(3);
			} else if (event.getListenerTarget() == btnBuy6) {
				btnBuy6.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f,
						0.1f), Actions.scaleTo(1, 1, 0.1f)));
				_mBuyType = 6;
				PayConstantWnd.getInstance().showByConstant(28);
			}
			// Preferences are saved after every touch, including close and touches that match no
			// branch.
			GameValue.getInstance().savePreferencesData();
		}
	};

	private void setBtnPosition() {
		btnBuy5.setName("btnBuy5");
		btnBuy6.setName("btnBuy6");
		addActor(btnBuy5);
		addActor(btnBuy6);
		// The six buttons are stacked 56 apart at x 383, from button 1 at y 109 to button 6 at y
		// 389.
		for (int i = 1; i <= 6; i++) {
			getChildByName("btnBuy" + i).setPosition(383, 53 + i * 56);
		}
	}

	private void udateBtn() {
		// When GameValue.isBuyEveryDayPack is 1, button 5 gets the bought texture and stops taking
		// touches; otherwise it is restored.
		if (GameValue.isBuyEveryDayPack == 1) {
			btnBuy5.setTexture("bt_goumaihui.png");
			btnBuy5.setTouchable(Touchable.disabled);
		} else {
			btnBuy5.setTexture("gmai.png");
			btnBuy5.setTouchable(Touchable.enabled);
		}
	}

	public void callBack() {
		// Types 1 to 5 grant fixed amounts; for example, type 1 adds 15000 gold. Type 6 falls to
		// the default case and changes nothing here.
		switch (_mBuyType) {
		case 1:
			GameValue.gold += 15000;
			break;
		case 2:
			GameValue.gold += 1000;
			break;
		case 3:
			GameValue.daZhaoNum1 += 5;
			GameValue.daZhaoNum2 += 5;
			GameValue.mFreeReviveTimes += 5;
			break;
		case 4:
			GameValue.daZhaoNum1 += 5;
			GameValue.daZhaoNum2 += 5;
			GameValue.gold += 5000;
			break;
		case 5:
			GameValue.daZhaoNum2 += 5;
			GameValue.mFreeReviveTimes += 5;
			GameValue.gold += 10000;
			break;
		default:
			break;
		}
		// The gold shown in ChooseFortWnd and the world scene is refreshed before the window
		// closes.
		ChooseFortWnd.getInstance().updateGold();
		
		WorldScene.getInstance().updateText();
		hide();
	}

	@Override
	public void hide() {
		super.hide();
		// The fight resumes only if the current state is the GameState instance. callBack closes
		// through here too, so it also resumes the fight.
		if (phoneGame.getInstance().getGameState() == GameState.getInstance()) {
			FightManager.getInstance().continueGame();
		}
	}

	@Override
	public void show() {
		super.show();
		// With mSensitiveClear at 3, all six buttons keep the 56 spacing and the background
		// changes. Otherwise button 6 is hidden and buttons 1 to 5 are spread 66 apart, from y 119
		// to 383.
		if (PayInfoMgr.mSensitiveClear == 3) {
			bg.setTexture("shangc_xy.png");
		} else {
			btnBuy6.setVisible(false);
			// 只显示5个按钮时重新定位
			for (int i = 1; i <= 5; i++) {
				getChildByName("btnBuy" + i).setPosition(383, 53 + i * 66);
			}
		}
	}
}
