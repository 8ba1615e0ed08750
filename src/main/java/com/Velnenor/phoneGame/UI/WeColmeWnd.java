/*
 * Runs the welcome screen as a single window on the background layer. The constructor builds the
 * sprites that last for the window's whole life. Each onShow re-creates the movie-clip buttons and
 * effects, choosing them by PayInfoMgr flags, and onHide detaches them again. Every button except
 * the promo sprite goes through the shared ICOnTouchDown callback, which picks an action by
 * listener target or name, usually starting a loading screen for a game state or opening another
 * window. mLogoId and the pay flags are read once per onShow, so they must be set before the
 * window is shown.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.GameShop;
import com.Velnenor.phoneGame.UI.fufeiUi.OneGif01;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.KejiState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class WeColmeWnd extends UIWnd {
	private static WeColmeWnd _mInstance;
	/**
	 * Picks the logo texture in onShow: 1 to 4 each select a specific image, and any other value
	 * falls back to logo.png. It is only read when the window is shown.
	 */
	public static int mLogoId = 0;

	private MovieClip _mMcEnter;
	private MovieClip _mMcKeji;
	private MovieClip _mEffLuck;
	private SeriesSprite _mNumAward;
	private Sprite_m _mSurplusTimes = Sprite_m.getSprite_m("shenyucis.png");
	private Sprite_m kefu;
	private Sprite_m _mLogo;
	private Sprite_m _mBtnHelp;
	private Sprite_m _mKefuPhone;
	private MovieClip _mMcEffAir;
	private MovieClip _mBaoWeiZhan;
	private MovieClip _mMcStar;
	private MovieClip _mMcBtnShop;
	private MovieClip _mMcBtnNewbie;
	private Sprite_m m01Gif ;
	private Sprite_m mGameNotice;
	
	/**
	 * Handler for the m01Gif sprite only; it opens OneGif01 at once, without the press-scale
	 * animation the other buttons use.
	 */
	private IEventCallBack<TouchEvent> OnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent event) {
			AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
			OneGif01.getInstace().show();
		}
	};

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent event) {
			// Movie clips are matched by reference and layout sprites by name; only the first
			// matching branch runs. Animated branches scale to 0.9 over 0.1 s and back over 0.1 s,
			// so their action fires about 0.2 s after the touch.
			if (event.getListenerTarget().equals(_mMcEnter)) {
				_mMcEnter.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() {
							public void run() {
								AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
								LoadingWnd.getInstance().show(SceneChangeState.getInstance());
							}
						})));
			} else if (event.getListenerTargetName().equals("btnChouJiang")) {
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				AwardChouMgr.getInstance().mType = 1;
				LoadingWnd.getInstance().show(ChouJiangState.getInstance());
			} else if (event.getListenerTarget().equals(_mMcKeji)) {
				_mMcKeji.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() {
							public void run() {
								AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
								LoadingWnd.getInstance().show(KejiState.getInstance());
							}
						})));
			} else if (event.getListenerTargetName().equals("btnHelp")) {
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				_mBtnHelp.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {
							@Override
							public void run() {
								// A non-null parent means HelpWnd is attached, so pressing the
								// button a second time hides it instead of showing it again.
								if (HelpWnd.getInstance().getParent() != null) {
									HelpWnd.getInstance().hide();
								} else {
									HelpWnd.getInstance().show();
								}
							}
						})));
			} else if(event.getListenerTargetName().equals("btnBaoWeiZhan")){
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				BaoWeiWnd.getInstance().show();
			} else if (event.getListenerTarget().equals(_mMcBtnNewbie)) {
				_mMcBtnNewbie.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {
							@Override
							public void run() {
								PayConstantWnd.getInstance().showByConstant(23);
							}
						})));
			} else if (event.getListenerTarget().equals(_mMcBtnShop)) {
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				_mMcBtnShop.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {
							@Override
							public void run() {
								GameShop.getInstance().show();
							}
						})));
			}
		}
	};

	/**
	 * Runs once, through getInstance. It binds the callback to the layout children btnBaoWeiZhan
	 * and btnChouJiang and creates sprites that every show reuses. _mBtnHelp gets its listener
	 * here but is added to the window only in onShow.
	 */
	private WeColmeWnd() {
		super(UIManager.getInstance().getBgLay(), "welcomeWnd", UIShowType.NONE, UILayFixType.Custom,false);

		 _mNumAward = SeriesSprite.getObj();
		 _mNumAward.setPosition(313,166);
		 _mSurplusTimes.setPosition(218, 165);

		_mBtnHelp = Sprite_m.getSprite_m("dianhua.png");
		_mBtnHelp.setName("btnHelp");
		_mBtnHelp.setPosition(463, 722);
		
		getChildByName("btnBaoWeiZhan").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnChouJiang").addEventListener("TouchDown", ICOnTouchDown);
		_mBtnHelp.addEventListener("TouchDown", ICOnTouchDown);
		
		_mLogo = Sprite_m.getSprite_m();
		_mLogo.setPosition(270, 860);
		addActor(_mLogo);
		
		_mKefuPhone = Sprite_m.getSprite_m();
		
		m01Gif = Sprite_m.getSprite_m("pt0.1yuanlb.png");
		m01Gif.setPosition(25, 145);
		addActor(m01Gif);
		
		mGameNotice = Sprite_m.getSprite_m("yxzg.png");
		// Centers the notice horizontally and then shifts it 5 units right; for example, a layer
		// width of 540 and a sprite width of 300 give x = 120 + 5 = 125.
		mGameNotice.setPosition((UIManager.UILayWidth-mGameNotice.getWidth())*0.5f + 5, 10);
		addActor(mGameNotice);
		
		m01Gif.addEventListener("TouchDown", OnTouchDown);
	}
	
	/**
	 * Creates the window on the first call and returns that same instance on every later call.
	 */
	public static WeColmeWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new WeColmeWnd();
		return _mInstance;
	}

	/**
	 * Detaches the callback from the clips that onShow creates. _mMcEnter is created on every
	 * show, while the others depend on pay flags, hence their null checks.
	 */
	private void removeEvent() {
		_mMcEnter.removeEventListener("TouchDown", ICOnTouchDown);
		if (_mMcBtnNewbie != null) _mMcBtnNewbie.removeEventListener("TouchDown", ICOnTouchDown);
		if (_mMcKeji != null) _mMcKeji.removeEventListener("TouchDown", ICOnTouchDown);
		if (_mEffLuck != null) _mEffLuck.removeEventListener("TouchDown", ICOnTouchDown);
	}

	@Override
	protected void onHide() {
		// Clearing the logo's actions stops the bobbing loop, so the next onShow, which resets the
		// logo's position, starts a fresh loop from its base position.
		removeEvent();
		removeChild(_mEffLuck);
		removeChild(_mMcEnter);
		removeChild(_mMcKeji);
		removeChild(_mBaoWeiZhan);
		removeChild(_mMcStar);
		removeChild(_mMcEffAir);
		removeChild(_mMcBtnNewbie);

		removeActor(_mNumAward);
		removeActor(_mSurplusTimes);
		removeActor(_mBtnHelp);
		removeActor(_mMcBtnShop);
		removeActor(_mKefuPhone);
		removeActor(kefu);
		_mLogo.clearActions();
	}

	@Override
	protected void onShow() {
		if(mLogoId == 1) {
			_mLogo.setTexture("logo_xjy.png");
			// x = 270 - width/2 centers the logo on x 270, and y = 948 - height places its top
			// edge at 948. For example, a 200x100 texture lands at (170, 848); id 2 uses 980
			// instead.
			_mLogo.setPosition(270-_mLogo.getWidth()/2, 948-_mLogo.getHeight());
		}else if(mLogoId == 2) {
			_mLogo.setTexture("logo_jjzj.png");
			_mLogo.setPosition(270-_mLogo.getWidth()/2, 980-_mLogo.getHeight());
		}else if(mLogoId == 3) {
			_mLogo.setTexture("logo_jjzs.png");
			_mLogo.setPosition(270-_mLogo.getWidth()/2, 948-_mLogo.getHeight());
		}else if(mLogoId == 4) {
			_mLogo.setTexture("txgd_logo.png");
			_mLogo.setPosition(270-_mLogo.getWidth()/2, 948-_mLogo.getHeight());
		} else {
			_mLogo.setTexture("logo.png");
			_mLogo.setPosition(270-_mLogo.getWidth()/2, 948-_mLogo.getHeight()); 
		}
		// kefu is a new sprite on each show, and onHide removes it.
		kefu = Sprite_m.getSprite_m("zt_kfdh.png");
		kefu.setPosition((UIManager.UILayWidth-kefu.getWidth())*0.5f, 175);
		addActor(kefu);
		
		mGameNotice.setVisible(PayInfoMgr.mSensitiveClear == 3);
		// The move targets are fixed now as y+4 and y-4, one second each, so the logo swings over
		// 8 units for 888 cycles.
		_mLogo.addAction(Actions.repeat(888,
				Actions.sequence(Actions.moveTo(_mLogo.getX(), _mLogo.getY()+4, 1), Actions.moveTo(_mLogo.getX(), _mLogo.getY()-4, 1))));

		_mMcEnter = MovieClipManager.getInstance().getMovieClip("mcBtnEnter");
		_mMcEnter.setTouchable(Touchable.enabled);
		_mMcEnter.setPosition(273, 260);
		addActor(_mMcEnter);
		_mMcEnter.addEventListener("TouchDown", ICOnTouchDown);

		// With mDisenableAward set, the window adds the luck, Keji and BaoWei clips and the award
		// digits, sends the BaoWeiMgr request and starts its timer. Otherwise it only hides the
		// two layout buttons that those features use.
		if (PayInfoMgr.mDisenableAward) {
			_mEffLuck = MovieClipManager.getInstance().getMovieClip("hyLuckBtn");
			_mEffLuck.setPosition(215, 144);
			_mEffLuck.setOrigin(_mEffLuck.getWidth()/2, _mEffLuck.getHeight()/2);
			_mEffLuck.addEventListener("TouchDown", ICOnTouchDown);

			_mMcKeji = MovieClipManager.getInstance().getMovieClip("mcBtnKeji");
			_mMcKeji.setTouchable(Touchable.enabled);
			_mMcKeji.setPosition(80, 60);
			addChild(_mEffLuck);
			addChild(_mMcKeji);
			_mMcKeji.addEventListener("TouchDown", ICOnTouchDown);
			
			_mBaoWeiZhan = MovieClipManager.getInstance().getMovieClip("mcEffBaoWei");
			_mBaoWeiZhan.setPosition(30, 700);
			addActor(_mBaoWeiZhan);
			addActor(_mNumAward);
			addActor(_mSurplusTimes);
			BaoWeiMgr.getInstance().send(BaoWeiMgr.HTTP_CODE1);
			BaoWeiMgr.getInstance().addTimer();
		}else{
			getChildByName("btnBaoWeiZhan").setVisible(false);
			getChildByName("btnChouJiang").setVisible(false);
		}

		_mMcStar = MovieClipManager.getInstance().getMovieClip("mcEffStar", true);
		_mMcStar.setPosition(270, 30);
		addChild(_mMcStar);

		_mMcEffAir = MovieClipManager.getInstance().getMovieClip("mcEffAir", true);
		_mMcEffAir.setPosition(270, 200);
		// The effect is inserted at child index 2 rather than appended, which sets its drawing
		// order relative to the other children.
		addChildAt(_mMcEffAir, 2);

		if (PayInfoMgr.mIsShowShop) {
			_mMcBtnShop = MovieClipManager.getInstance().getMovieClip("mcBtnShop", true);
			_mMcBtnShop.setPosition(-25, 575);
			_mMcBtnShop.setOrigin(90, -90);
			addChild(_mMcBtnShop);
			// The shop sits at y 575 when mDisenableAward is set and moves to y 150 when it is
			// not.
			if(!PayInfoMgr.mDisenableAward) _mMcBtnShop.setPosition(-25, 150);
			_mMcBtnShop.setTouchable(Touchable.enabled);
			_mMcBtnShop.addEventListener("TouchDown", ICOnTouchDown);
		}
		// The newbie button appears only while the payment count for constant 23 is below its
		// limit. It goes to y 455 when _mMcBtnShop exists and to y 575 otherwise.
		if (PayInfoMgr.mIsShowNewbie && GameValue.getPayedTimes(23) < PayInfoMgr.getInstance().getGiftTimesLimit(23)) {
			_mMcBtnNewbie = MovieClipManager.getInstance().getMovieClip("mcBtnNewbie", true);
			if (_mMcBtnShop == null) _mMcBtnNewbie.setPosition(-25, 575);
			else _mMcBtnNewbie.setPosition(-25, 455);
			_mMcBtnNewbie.setOrigin(90, -90);
			addChild(_mMcBtnNewbie);
			_mMcBtnNewbie.setTouchable(Touchable.enabled);
			_mMcBtnNewbie.addEventListener("TouchDown", ICOnTouchDown);
		}

		 _mNumAward.setDisplay(GameUtils.getAssetUrl(7,GameValue.mAwardTimes));
		AudioPlayer.getInstance().playBgMusic();
		
		// With mIsShowNoticeGift set, only the seven-day gift shows. Otherwise, an unclear state
		// shows both the gift and auto popup 3, while a clear state on the first entry shows
		// neither.
		if (PayInfoMgr.mIsShowNoticeGift) {
			PaySevenDayGift.getInstance().showSevenGift();
		} else {
			if (!PayInfoMgr.isClearness())
				PaySevenDayGift.getInstance().showSevenGift();
			if (!PayInfoMgr.mFistInGame || !PayInfoMgr.isClearness())
				PayConstantWnd.getInstance().showByConstantAuto(3);
		}
		// The flag is cleared after the first show, so later shows in a clear state still get the
		// auto popup.
		PayInfoMgr.mFistInGame = false;
		
		addActor(AutioOptionUI.getInstance());
		AutioOptionUI.getInstance().setPosition(400, 722);

		// The help button is added only when GameValue.mPhoneNum is not the empty string.
		if (!GameValue.mPhoneNum.equals("")) addActor(_mBtnHelp);
		if (PayInfoMgr.isUsedKefu()) {
			_mKefuPhone.setTexture("yanfengkefu.png");
			_mKefuPhone.setPosition(270-_mKefuPhone.getWidth()/2, 172);
			addActor(_mKefuPhone);
		}
	}

	
	/**
	 * Shows the newbie button and then hides it once the payment count for 23 reaches its limit.
	 * It does nothing if the button was never created.
	 */
	public void refresh() {
		if (_mMcBtnNewbie != null) {
			_mMcBtnNewbie.setVisible(true);
		}
		if (GameValue.getPayedTimes(23) >= PayInfoMgr.getInstance()
				.getGiftTimesLimit(23) && _mMcBtnNewbie != null) {
			_mMcBtnNewbie.setVisible(false);
		}
	}
	
	/**
	 * Rebuilds the award digits from GameValue.mAwardTimes in the same way as onShow; call it
	 * after that value changes.
	 */
	public void updateNumber() {
		 _mNumAward.setDisplay(GameUtils.getAssetUrl(7,GameValue.mAwardTimes));
	}
}
