/*
 * A top-layer button that shows the "mcBtnTuHao" clip and, when touched, plays a short press
 * animation, a click sound and opens PayConstantWnd for pay entry 7. The clip is created in onShow
 * and released in onHide. The same touch listener is attached both to this sprite and to the clip.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class TuHaoGift extends UISprite {
	private static TuHaoGift _mInstance;
	private MovieClip _mGift;
	
	public TuHaoGift() {
		super(UIManager.getInstance().getTopLay());
		mIsCountRec = false;
		// ICOnTouchDown is a field initializer, so it is already set when this constructor body
		// runs and registers it.
		addEventListener("TouchDown", ICOnTouchDown);
	}
	
	public static TuHaoGift getInstance(){
		if (_mInstance == null) {
			_mInstance = new TuHaoGift();
		}
		return _mInstance;
	}

	@Override
	protected void onHide() {
		_mGift.remove();
		// onShow makes a new clip each time, so the reference is released and cleared here.
		delMc(_mGift);
		_mGift = null;
	}

	@Override
	protected void onShow() {
		_mGift = MovieClipManager.getInstance().getMovieClip("mcBtnTuHao");
		_mGift.addEventListener("TouchDown", ICOnTouchDown);
		_mGift.setPosition(60, 70);
		// Centring the origin makes the press animation scale the clip around its middle rather
		// than its corner.
		_mGift.setOrigin(_mGift.getWidth() / 2, _mGift.getHeight() / 2);
		addActor(_mGift);
		// The 112 by 112 size gives the sprite a touch area, and touch is enabled so TouchDown
		// events reach it.
		setSize(112, 112);
		setTouchable(Touchable.enabled);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}
	
	@Override
	public void show() {
		super.show();
		if (GameValue.getPayedTimes(7) >= PayInfoMgr.getInstance().getGiftTimesLimit(7)) {
			
		}
	}
	
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent v) {
			// Scales to 0.9 over 0.1 s and back to 1.0 over 0.1 s. The sound and the pay window
			// follow only after the animation ends.
			_mGift.addAction(Actions.sequence(
					Actions.scaleTo(0.9f, 0.9f, 0.1f), 
					Actions.scaleTo(1.0f, 1.0f, 0.1f), 
					Actions.run(new Runnable() {
						@Override
						public void run() {
							AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
							PayConstantWnd.getInstance().showByConstant(7);
						}
					})
			));
		}
	};
}
