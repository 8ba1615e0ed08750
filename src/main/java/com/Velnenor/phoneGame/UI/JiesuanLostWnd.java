/*
 * Result window for a lost battle, a single instance on the top layer placed at (270, 510). show()
 * fetches the "shibai_main" clip with this window as its callback, swaps the shared JiesuanHpGold
 * panel into its "mcHpGold" slot, fills in HP percent and gold, then calls super.show(). When the
 * clip calls back, onEventCallBack adds the "shibai_guan" clip behind everything, adds the
 * buttons, and starts the "showJiJia4Gift" timer, whose handler may open pay window 17 and then
 * removes the timer. onHide detaches and releases both clips so the next show builds them fresh.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class JiesuanLostWnd extends UIWnd implements IEventCallBack<Event> {
	private static JiesuanLostWnd _mInstance;
	private MovieClip _mGuan;
	private MovieClip _mMain;

	/**
	 * One panel is kept for the window's lifetime and is swapped into each new main clip.
	 */
	private JiesuanHpGold _mHpGold = new JiesuanHpGold();

	private Sprite_m _mbtnRe = Sprite_m.getSprite_m("zaizhan.png");
	private Sprite_m _mbtnBack;

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent pData) {
			// Buttons are matched by actor reference, not by name.
			if (pData.getListenerTarget() == _mbtnRe) {
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.mp3");
				_mbtnRe.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f,
						0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions
						.run(new Runnable() {
							@Override
							public void run() {
								hide();
								// In BaoWei mode, retry exits the current game state. Otherwise it
								// reloads FortChangeState through the loading window.
								if (BaoWeiMgr.getInstance().mIsBaoWei()) {
									phoneGame.getInstance().getGameState()
											.gameStateExit();
								} else {
									LoadingWnd.getInstance().show(
											FortChangeState.getInstance());
								}
							}
						})));
			}
			// _mbtnBack only gets a listener and joins the stage in onEventCallBack when BaoWei
			// mode is on, so this branch can only run then.
			if (pData.getListenerTarget() == _mbtnBack) {
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.mp3");
				_mbtnBack.addAction(Actions.sequence(Actions.scaleTo(0.8f,
						0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								hide();
								LoadingWnd.getInstance().show(
										ProloadState.getInstance());
							}
						})));

			}
		}
	};

	private JiesuanLostWnd() {
		super(UIManager.getInstance().getTopLay(), null, UIShowType.NONE,
				UILayFixType.Custom, true);
		_mbtnRe.setPosition(-119, -280);
		_mbtnRe.addEventListener("TouchDown", ICOnTouchDown);

		_mbtnBack = Sprite_m.getSprite_m("fanhui.png");
		_mbtnBack.setPosition(-59, -349);

		setPosition(270, 510);
		
	}

	public static JiesuanLostWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new JiesuanLostWnd();
		}
		return _mInstance;
	}

	@Override
	public void onEventCallBack(Event pData) {
		// Each callback fetches a new clip, and onHide releases it, so every show must be followed
		// by a hide.
		_mGuan = MovieClipManager.getInstance().getMovieClip("shibai_guan");
		// Index 0 puts this clip behind the main clip and the buttons.
		addActorAt(0, _mGuan);
		addActor(_mbtnRe);
		if (BaoWeiMgr.getInstance().mIsBaoWei()) {
			addActor(_mbtnBack);
			_mbtnBack.addEventListener("TouchDown", ICOnTouchDown);
		}

		TimerManager.getInstance().addTimer("showJiJia4Gift",
				iTimerHandle, 1, 800);
	}

	@Override
	protected void onHide() {
		// The null checks cover a hide that comes before the clip callback has created _mGuan.
		if (_mGuan != null)
			_mGuan.remove();
		if (_mMain != null)
			_mMain.remove();

		_mbtnRe.remove();
		if (_mbtnBack != null) {
			_mbtnBack.remove();
		}

		// Nulling the fields after delMc keeps a later onHide from releasing the same clips again.
		delMc(_mGuan);
		delMc(_mMain);
		_mGuan = null;
		_mMain = null;
	}

	@Override
	protected void onShow() {

	}

	private ITimerTaskHandle iTimerHandle = new ITimerTaskHandle() {
		@Override
		public void onTimerHandle(TaskData pTaskData) {
			if (PayInfoMgr.mIsResultKeng) {
				PayConstantWnd.getInstance().showByConstant(17);
			}
			// Removing the timer inside its own handler makes it fire a single time.
			TimerManager.getInstance().removeTime("showJiJia4Gift");
		}
	};

	@Override
	public void show() {
		_mMain = MovieClipManager.getInstance().getMovieClip("shibai_main",
				false, this);
		// With auto-clean off, the clip stays alive until onHide releases it through delMc.
		_mMain.setIsAutoClean(false);

		_mMain.swapMcByName("mcHpGold", _mHpGold);
		addActor(_mMain);

		MainPlayer mainPlayer = CharacterManager.getInstance().getMainPlayer();
		// Float division keeps the ratio from truncating to 0. 37 of 120 HP gives 30.83, cast to
		// 30.
		int hpPer = (int) ((float) mainPlayer.mHp / (float) mainPlayer
				.getMaxHp() * 100);
		if (BaoWeiMgr.getInstance().mIsBaoWei()) {// 只显示剩余血量,不算金币
			_mHpGold.setHpGoldNum(hpPer, 0, 0);
			// The two codes are only sent when FightManager.mAttTol is positive.
			if (FightManager.getInstance().mAttTol > 0) {
				BaoWeiMgr.getInstance().send("code2");
				BaoWeiMgr.getInstance().send("code3");
			}
		} else {
			_mHpGold.setHpGoldNum(hpPer,
					FightManager.getInstance().getGold(), 0);
		}
		super.show();
	}
}
