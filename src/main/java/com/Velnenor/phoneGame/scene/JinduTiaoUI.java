/*
 * Singleton progress strip shown during a fight, made of a bar background, a masked fill bar, a
 * sliding marker, a coin icon, gold and guan numbers and a pause button. FightManager pushes
 * values into it through updateGold, updateGuan and updateWave. Touching the pause button removes
 * gestures, pauses the fight and opens ZantingWnd.
 */
package com.Velnenor.phoneGame.scene;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;

public class JinduTiaoUI extends UISprite{
	private static JinduTiaoUI _mInstance;
	private Sprite_m _mJinb;
	private Sprite_m _mbar;
	private Sprite_m _mHuadong;
	private Sprite_m _mZanting;
	private SeriesSprite _mGoldNum;
	private SeriesSprite _mGuanNum;

	public JinduTiaoUI() 
	{
		super();
		Sprite_m barBg = Sprite_m.getSprite_m("guanwb.png");
		barBg.setPosition(66, 45);

		Sprite_m endMark = Sprite_m.getSprite_m("guanqj.png");
		endMark.setPosition(457, 50);

		_mJinb = Sprite_m.getSprite_m("jinb.png");
		_mJinb.setPosition(498, 0);
		
		_mbar = Sprite_m.getSprite_m("guanw.png");
		_mbar.setPosition(74, 59);
		
		_mHuadong = Sprite_m.getSprite_m("jindu.png");
		_mHuadong.setPosition(30, 8);

		_mZanting = Sprite_m.getSprite_m("zt.png");
		_mZanting.setPosition(2, 37);
		
		_mGoldNum = SeriesSprite.getObj();
		_mGoldNum.setPosition(470, 7);
		
		_mGuanNum = SeriesSprite.getObj();
		_mGuanNum.setPosition(517, 54);
		
		addActor(barBg);
		addActor(endMark);
		addActor(_mbar);
		addActor(_mJinb);
		addActor(_mHuadong);
		addActor(_mZanting);
		addActor(_mGoldNum);
		addActor(_mGuanNum);

		_mZanting.addEventListener("TouchDown",ICOnTouchDown);
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new  IEventCallBack<TouchEvent>() 
	{
		@Override
		public void onEventCallBack(TouchEvent e) 
		{
			if (e.getListenerTarget() == _mZanting) 
			{
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				
				WorldScene.getInstance().removeGestureEvent();
				FightManager.getInstance().pauseGame();
				ZantingWnd.getInstance().show();
			}
		}
	};

	public static JinduTiaoUI getInstance() 
	{
		if (_mInstance == null)
		{
			_mInstance = new JinduTiaoUI();
		}

		return _mInstance;
	}

	/**
	 * Sets y to UILayHeight minus the strip's own height, so it lines up against that edge of the
	 * UI layer each time it is shown.
	 */
	@Override
	public void onShow() 
	{
		super.onShow();
		setY(UIManager.UILayHeight - getHeight());
	}

	/**
	 * Right-aligns the number against the coin icon using x = icon x - number width + 2; a number
	 * 40 wide with the icon at 498 is placed at 460.
	 */
	public void updateGold(int gold) 
	{
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(6, gold));
		_mGoldNum.setX(_mJinb.getX() - _mGoldNum.getWidth() + 2);
	}

	public void updateGuan(int guan) 
	{
		_mGuanNum.setDisplay(GameUtils.getAssetUrl(3, guan));
	}

	/**
	 * One-shot handler: it opens PayConstantWnd with 11 and then removes its own timer by name.
	 */
	private ITimerTaskHandle iTimerHandle = new ITimerTaskHandle() 
	{
		@Override
		public void onTimerHandle(TaskData task) 
		{
			PayConstantWnd.getInstance().showByConstantAuto(11);
			TimerManager.getInstance().removeTime("timeSkillRightcc");
		}
	};

	
	/**
	 * Maps wave n of total onto the marker range 60 to 400 and reveals the fill from its left;
	 * wave 3 of 5 gives marker x 230, mask x 196 and mask width 196. On the last wave the fill is
	 * hidden and the marker is pinned at 400. If daZhaoNum2 is 0 or less and is6ShowSkillGift
	 * holds, iTimerHandle is also scheduled after 5000 ms.
	 */
	public void updateWave(float n, float total) 
	{
		_mHuadong.setX(60 + (n - 1) / (total - 1) * 340);
		
		if (n == (total + 0)) 
		{
			_mbar.setVisible(false);
			_mHuadong.setX(400);
			if (((GameValue.daZhaoNum2)<=0) && (PayInfoMgr.is6ShowSkillGift()))
			{
				TimerManager.getInstance().addTimer("timeSkillRightcc", iTimerHandle, 1, 5000);
			}
		} else {
			_mbar.setVisible(true);
			_mbar.setMask((int)((n - 1) / (total - 1) * 393), 0, (int)(393 - (n - 1) / (total - 1) * 393), (int)_mbar.getHeight());
		}
	}
}
