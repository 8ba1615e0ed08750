/*
 * A gift-pack offer window is loaded from the KillWnd layout at a fixed position. Touching btnGG,
 * or any actor named btnSure, calls phoneGame.buyItem(30) and hides the window; the close button
 * resumes the fight and hides it. The constructor applies changes that depend on flags. Under isFW
 * or isCFGM it adds an extra touchable sprite named btnSure. For FeiYue it swaps the textures and
 * positions of the close, btnGG and sure buttons. show adds a price image looked up for the
 * kill-pack entry.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class KillPackWnd extends UIWnd{

	private static KillPackWnd mInstance;

	private Sprite_m btnClose;

	private Sprite_m btnGG;
	
	private Sprite_m _mTouMTC;

	public KillPackWnd() {
		super(UIManager.getInstance().getTipLay(), "KillWnd",
				UIShowType.SCALE, UILayFixType.Custom, true);
		setPosition(-10, 150);

		btnClose = (Sprite_m) findActor("btnXX");
		btnGG = (Sprite_m) findActor("btnGG");

		btnClose.addEventListener("TouchDown", onTouDown);
		btnGG.addEventListener("TouchDown", onTouDown);
		getChildByName("btnSure").addEventListener("TouchDown",
				onTouDown);
		// The text label takes no touches, so touches on it reach the actors beneath it.
		getChildByName("wenzi").setTouchable(Touchable.disabled);

		// Under isFW, the extra sprite is inserted at child index 1 at (100, 100). Its name
		// btnSure sends touches on it to the purchase branch.
		if(PayInfoMgr.getInstance().isFW()){
			if(_mTouMTC == null){
				_mTouMTC = Sprite_m.getSprite_m();
			}
			_mTouMTC.setTexture("toumink.png");
			_mTouMTC.setPosition(100,100);
			_mTouMTC.setTouchable(Touchable.enabled);
			_mTouMTC.setName("btnSure");
			_mTouMTC.addEventListener("TouchDown", onTouDown);
			addActorAt(1, _mTouMTC);
		}
		
		// Under isCFGM, the sprite is added last, so it is hit before the buttons it overlaps. If
		// isFW also holds, the sprite already exists and keeps (100, 100).
		if(PayInfoMgr.getInstance().isCFGM()){
			if(_mTouMTC == null){
				_mTouMTC = Sprite_m.getSprite_m();
				_mTouMTC.setPosition(0, -155);
			}
			_mTouMTC.setTexture("touming.png");
			_mTouMTC.setName("btnSure");
			_mTouMTC.setTouchable(Touchable.enabled);
			_mTouMTC.addEventListener("TouchDown", onTouDown);
			
			addActor(_mTouMTC);			
		}
		
		// When mSensitiveClear is 2, the close and btnGG buttons get other textures and positions.
		if (PayInfoMgr.isFeiYue()) {
			if (PayInfoMgr.mSensitiveClear == 2) {
				btnClose.setTexture("dcmohu.png");
				btnClose.setPosition(82, 82);
				btnGG.setTexture("dg2.png");
				btnGG.setPosition(460, 355);
			}
		}
		if (PayInfoMgr.isFeiYue()) {
			// When _mBtnSureType is 5, the texture name comes from PayInfoMgr.getBtnSureName; any
			// other value uses a fixed texture, and x differs by 5.
			if (PayInfoMgr._mBtnSureType == 5) {
				((Sprite_m) getChildByName("btnSure")).setTexture(PayInfoMgr
						.getBtnSureName());
				((Sprite_m) getChildByName("btnSure")).setX(155);
			} else {
				((Sprite_m) getChildByName("btnSure"))
						.setTexture("goumaibaoz.png");
				((Sprite_m) getChildByName("btnSure")).setX(160);
			}
		}
	}
	
	IEventCallBack<TouchEvent> onTouDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {
			// Both branches hide the window, but only the close branch resumes the fight.
			if (event.getListenerTarget() == btnGG
					|| event.getListenerTargetName().equals("btnSure")) {
				// 购买
				phoneGame.getInstance().buyItem(30);
				hide();

			} else if (event.getListenerTarget() == btnClose) {
				// 关闭操作
				FightManager.getInstance().continueGame();
				hide();
			}
		}
	};

	public static KillPackWnd getInstance() {
		if (mInstance == null) {
			mInstance = new KillPackWnd();
		}
		return mInstance;
	}
	
	private Sprite_m _mPrice;

	@Override
	public void show() {
		super.show();
		// The image name is the price list entry for PayConstant.BUY_Gift_KillPack. It is centred
		// horizontally, shifted 15 right, at y -130.
		_mPrice = Sprite_m.getSprite_m(PayInfoPrice.getInstance().getPriceList().get(PayConstant.BUY_Gift_KillPack));
		addActor(_mPrice);
		_mPrice.setPosition((getWidth() - _mPrice.getWidth()) / 2 + 15, -130);
	}
}
