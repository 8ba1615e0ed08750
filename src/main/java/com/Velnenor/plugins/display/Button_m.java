/*
 * Provides a button sprite whose TouchDown handler plays a 0.1 s shrink to 0.8 and a 0.1 s return,
 * then calls the stored listener, so the listener runs 0.2 s after the touch.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Button_m extends Sprite_m {
	private boolean _mIsStop;
	private IEventCallBack _mCallBackFun;
	private IEventCallBack<TouchEvent> ICOnClick = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(final TouchEvent e) {
			// Each tap's copy goes to its own callback, even when a second tap comes within 0.2 s.
			final Event copy = TouchEvent.getObj(e);
			// The stop happens at touch time, not when the delayed callback runs.
			if(_mIsStop){e.stopImmediatePropagation();}
			Button_m.this.addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1.0f, 1.0f, 0.1f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							if (_mCallBackFun!=null) {
								_mCallBackFun.onEventCallBack(copy);
							}
							TouchEvent.delObj(copy);
						}
					})));
		}
	};
	
	public Button_m(String aURL) {
		setTexture(aURL);
	}
	@Override
	public void addEventListener(String type, IEventCallBack listener){
		addEventListener(type, listener,true);
	}
	/**
	 * Only one TouchDown listener is kept: a later call replaces _mCallBackFun. isStop is stored
	 * only for TouchDown or touchUp and must not be null.
	 */
	public void addEventListener(String type, IEventCallBack listener,Boolean isStop){
		if(type.equals("TouchDown")){
			_mCallBackFun=listener;
			super.addEventListener(type, ICOnClick);
		}else{
			super.addEventListener(type, listener);
		}
		if(type.equals("TouchDown")||type.equals("touchUp")){
			this._mIsStop=isStop;
		}
	}
	
}
