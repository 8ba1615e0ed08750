package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 新手礼包
 * 
 */
public class Newbie01Wnd extends UIWnd{
	private static Newbie01Wnd _mInstance;
	private Sprite_m _mDynamic01;
	private Sprite_m _mTouM;
	
	public static Newbie01Wnd getInstance() 
	{
		if( _mInstance == null ) 
		{
			_mInstance = new Newbie01Wnd();
		}
		return _mInstance;
	}
	
	private Newbie01Wnd() 
	{
		super(UIManager.getInstance().getTipLay(), "payNewbie01", UIShowType.SCALE, UILayFixType.CenterMiddle, true);
		
		_mDynamic01 = (Sprite_m) findActor("newbie01");
		Actor item1 = findActor("item1");
		Item item01 = new Item();
		item01.show("xs_xxin.png", 3);
		item01.setPosition(item1.getX() + 3.0F, item1.getY());
		addActor(item01);
		getChildByName("btnGetAward").addEventListener("TouchDown", ICOnTouchDown);
		if(PayInfoMgr.getInstance().isCFGM()){
			setName("this");
			addEventListener("TouchDown", ICOnTouchDown);
			if (_mTouM == null) {
				_mTouM = Sprite_m.getSprite_m();
				_mTouM.setPosition(60.0F, -210.0F);
			}
			
			_mTouM.setTexture("touming.png");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.setName("this");
			_mTouM.addEventListener("TouchDown", ICOnTouchDown);
			addActorAt(0, _mTouM);
		}
		if(PayInfoMgr.getInstance().isFW()){
			setName("this");
			addEventListener("TouchDown", ICOnTouchDown);
			if (_mTouM == null) {
				_mTouM = Sprite_m.getSprite_m();
				_mTouM.setPosition(120.0F, 90.0F);
			}
			
			_mTouM.setTexture("toumink.png");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.setName("this");
			_mTouM.addEventListener("TouchDown", ICOnTouchDown);
			addActorAt(0, _mTouM);
		}
		
	}

	@Override
	protected void autoFix() 
	{
		super.autoFix();
		setPosition(-58.0F, 207.0F);
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() 
	{
		@Override
		public void onEventCallBack(TouchEvent event) 
		{
			if( event.getListenerTargetName().equals("btnGetAward") || event.getListenerTargetName().equals("this"))
			{
				Newbie01Wnd.this.hide();
				phoneGame.getInstance().buyItem(PayConstant.BUY_Gift_Newbie01);
			}
		}
	};
	
	public void award()
	{
		GameValue.daZhaoNum1 += 3;
		WeColmeWnd.getInstance().refresh();
	}
	
	@Override
	protected void onHide() {
		super.onHide();
		_mDynamic01.clearActions();
	}
	
	@Override
	protected void onShow() {
		super.onShow();
		_mDynamic01.addAction(Actions.repeat(9999, Actions.sequence(Actions
				.scaleTo(0.78f, 0.78f, 1), Actions.scaleTo(1f, 1f, 0.3f))));
	}
	
	public void showNewbie()
	{
		show();
	}
}
