/*
 * A fight help window is built in code rather than from a layout. onShow fetches the help
 * animation, places it and a confirm button, and hooks the touch listener; onHide undoes those
 * steps. Touching the button plays a short press animation and then hides the window. The
 * animation starts paused and waits for play, which FightNoticeWnd calls when its own window
 * closes. Under the isCFGM flag, the animation and an extra sprite are also made touchable and
 * given the name that the listener accepts.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FightHelpWnd extends UIWnd {
	private static FightHelpWnd _mInstance;

	private Sprite_m _mBtnSure;

	private MovieClip _mFightHelp;

	private Sprite_m _mTouMH;

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {
			// The listener matches the button by identity, or any actor named _mFightHelp, which
			// covers the animation and the extra sprite. In every case the hide runs only after
			// the 0.2 s press on the button finishes.
			if (event.getListenerTarget().equals(_mBtnSure)
					|| event.getListenerTargetName().equals("_mFightHelp")) {
				_mBtnSure.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {

					@Override
					public void run() {
						hide();
					}
				})));
			}
		}
	};

	public static FightHelpWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new FightHelpWnd();
		}
		return _mInstance;
	}

	public FightHelpWnd() {
		super(UIManager.getInstance().getTipLay(), "", UIShowType.NONE,
				UILayFixType.CenterMiddle, true);
		_mBtnSure = Sprite_m.getSprite_m("queding.png");
	}

	@Override
	protected void autoFix() {
		super.autoFix();
		setPosition(262, 550);
	}

	public void pause() {
		_mFightHelp.pause();
	}

	public void play() {
		_mFightHelp.play();
	}

	@Override
	protected void onHide() {
		super.onHide();
		_mBtnSure.removeEventListener("TouchDown", ICOnTouchDown);
		// The animation is removed because onShow fetches a new one on each show; without this,
		// repeated shows would stack copies.
		removeChild(_mFightHelp);
		removeActor(_mBtnSure);
	}

	@Override
	protected void onShow() {
		super.onShow();
		_mFightHelp = MovieClipManager.getInstance().getMovieClip("mcFightHelp");
		_mFightHelp.setPosition(-262, 205);
		addActor(_mFightHelp);
		_mBtnSure.setPosition(-82, -335);
		addActor(_mBtnSure);
		_mBtnSure.addEventListener("TouchDown", ICOnTouchDown);
		// The animation stays paused until play is called from outside.
		_mFightHelp.pause();
		
		if(PayInfoMgr.getInstance().isCFGM()){
			_mFightHelp.setName("_mFightHelp");
			_mFightHelp.setTouchable(Touchable.enabled);
			_mFightHelp.addEventListener("TouchDown", ICOnTouchDown);
			
			// The extra sprite is made once and reused. Inserting it at index 0 puts it beneath
			// the other children, so they are hit first.
			if(_mTouMH == null){
				_mTouMH = Sprite_m.getSprite_m();
				_mTouMH.setPosition(-260, -550);
			}
			_mTouMH.setTexture("touming.png");
			_mTouMH.setTouchable(Touchable.enabled);
			_mTouMH.setName("_mFightHelp");
			_mTouMH.addEventListener("TouchDown", ICOnTouchDown);
			
			addActorAt(0, _mTouMH);
		}
	}
}
