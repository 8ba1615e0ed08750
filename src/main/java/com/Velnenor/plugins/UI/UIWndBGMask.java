/*
 * Provides a window's background mask: a half-transparent sprite scaled by the UI layout size,
 * which listens for TouchDown itself.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.Fun;

/**
 * 窗口背景
 * 用于窗口进入 销毁等状态 不响应 TouchDown 点空白
 */

public class UIWndBGMask extends UISprite{
	private Sprite_m _mBg;
	private UISprite _mCurrUI;
	public UIWndBGMask(UISprite currUI){
		_mCurrUI=currUI;
		setName("UIWndMaskBGSprite");
		initMaskBg();
	}
	private void initMaskBg() {
		if(_mBg==null)_mBg=Sprite_m.getSprite_m();
		_mBg.setTexture("backBG.png");
		_mBg.setName("UIWndMaskBG");
		_mBg.setOrigin(0, 0);
		_mBg.setScale(UIManager.UILayWidth,UIManager.UILayHeight);
		_mBg.setColor(1, 1, 1, 0.5f);//默认50%
		addActor(_mBg);
		addEventListener("TouchDown", ICOnClick);
	}
	private IEventCallBack<TouchEvent> ICOnClick = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			// Only a mask built without a window logs here; with a window the handler does
			// nothing.
			if(_mCurrUI==null){//之后要设置停止
				Fun.echoMsg("这里应该阻止单击事件向下传递");	
			}
		}
	};

	/**
	 * Also resets the tint to white, so only the alpha is kept.
	 */
	public void setBgAlpha(float alpha) {
		if(_mBg!=null)_mBg.setColor(1, 1, 1, alpha);
	}
}
