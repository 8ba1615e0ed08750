/*
 * Holds four named scene2d Groups (background, top, cap and tip), created once by the lazily built
 * singleton and returned by the getters. It never adds them to a stage, so callers attach and
 * order them. UILayWidth and UILayHeight are static, unset here, and read by UISprite positioning.
 */
package com.Velnenor.plugins.UI;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * UI底层容器。所有UI都隶属于此容器之下。
 */
public class UIManager {
	//单实例
	private static UIManager _mInstance;
	//底层背景板
	private final Group _mBGLay = new Group();
	//上层容器板
	private final Group _mTopLay;
	//屏蔽容器板
	private final Group _mCapLayer;
	//提示信息
	private final Group _mTipLayer;
	//UI容器宽
	public static int UILayWidth;
	//UI容器高
	public static int UILayHeight;
	/**
	 * 构造函数
	 */
	private UIManager() {
		_mBGLay.setName("Lay_BG");
		_mTopLay = new Group();
		_mTopLay.setName("Lay_Top");
		_mTipLayer = new Group();
		_mTipLayer.setName("Lay_Tips");
		_mCapLayer = new Group();
		_mCapLayer.setName("Lay_Cap");
		
	}
	public static UIManager getInstance(){
		if(_mInstance == null){
			_mInstance = new UIManager();
		}
		return _mInstance;
	}
	public Group getBgLay(){
		return _mBGLay;
	}
	public Group getCapLay(){
		return _mCapLayer;
	}
	public Group getTipLay(){
		return _mTipLayer;
	}
	public Group getTopLay(){
		return _mTopLay;
	}
	
}
