/*
 * Runs the pause window on the top layer, which scales in when shown. Its three layout buttons
 * share one callback: one opens pay popup 10, one resumes the fight, and one ends the fight and
 * loads the next state. Showing the window may also open auto popup 3.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class ZantingWnd extends UIWnd {
	private static ZantingWnd _mInstance;

	private ZantingWnd() {
		super(UIManager.getInstance().getTopLay(), "zantingWnd", UIShowType.SCALE);

		getChildByName("btnGift").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnContinue").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnExit").addEventListener("TouchDown", ICOnTouchDown);
	}

	public static ZantingWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new ZantingWnd();
		return _mInstance;
	}

	/**
	 * Field initializers run before the constructor body, so this field is already set when the
	 * constructor registers it, even though it is declared further down.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent event) {
			if (event.getListenerTargetName().equals("btnGift")) {
				PayConstantWnd.getInstance().showByConstant(10);

			}else if(event.getListenerTargetName().equals("btnContinue")) {
				// Resuming hides the window first, then continues the fight and restores gesture
				// input on the world scene.
				hide();
				FightManager.getInstance().continueGame();
				WorldScene.getInstance().addGestureEvent();
			}else if(event.getListenerTargetName().equals("btnExit")) {
				hide();
				FightManager.getInstance().exit();
				// In BaoWei mode the exit loads ProloadState; otherwise it loads SceneChangeState.
				if(BaoWeiMgr.getInstance().mIsBaoWei()){
					LoadingWnd.getInstance().show(ProloadState.getInstance());
				}else{
					LoadingWnd.getInstance().show(SceneChangeState.getInstance());
				}
			}
		}
	};

	@Override
	protected void autoFix() {
		super.autoFix();
		// Shifts the window 100 units along y after the base placement.
		setY(getY() + 100);
	}


	@Override
	protected void onShow() {
		// The auto popup is skipped when isXiaoHua holds or mSensitiveClear equals 3.
		if(!PayInfoMgr.isXiaoHua() && PayInfoMgr.mSensitiveClear != 3){
			PayConstantWnd.getInstance().showByConstantAuto(3);
		}

	}

}
