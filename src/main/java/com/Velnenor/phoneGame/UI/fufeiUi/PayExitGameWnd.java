package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

//退出礼包
public class PayExitGameWnd extends UIWnd {
	private static PayExitGameWnd _mInstance;
	public static PayExitGameWnd getInstance() 
	{
		if( _mInstance == null ) 
		{
			_mInstance = new PayExitGameWnd();
		}
		return _mInstance;
	}
	
	private Sprite_m _mTouMTC;
	
	private Sprite_m _mPrice;
	public PayExitGameWnd() 
	{
		super(UIManager.getInstance().getTipLay(), "payExitGameGift", UIShowType.SCALE, UILayFixType.CenterMiddle, true);
		Sprite_m btnClose = (Sprite_m) findActor("btnClose");
		if(!PayInfoMgr.getInstance().getBtnCloseName().equals(""))
		{
			btnClose.setTexture(PayInfoMgr.getInstance().getBtnCloseName());
		}
		
		_mPrice = Sprite_m.getSprite_m(PayInfoPrice.getInstance().getPriceList().get(PayConstant.BUY_Gift_AwardBig));
		addActor(_mPrice);
		_mPrice.setPosition((this.getWidth() - _mPrice.getWidth()) / 2.0F + 15.0F, this.getChildByName("btnSure").getY() + 100.0F);
		this.getChildByName("btnSure").addEventListener("TouchDown", ICOnTouchDown);
		this.getChildByName("btnClose").addEventListener("TouchDown", ICOnTouchDown);
		
		Sprite_m bt = (Sprite_m)this.findActor("btnSure");
		bt.setTexture("queding.png");
		bt.setPosition((UIManager.UILayWidth - bt.getWidth()) * 0.5F, -30.0F);
		
		if(PayInfoMgr.getInstance().isCFGM()){
			this.setName("btnSure");
			this.addEventListener("TouchDown", ICOnTouchDown);
			if(_mTouMTC==null){
				_mTouMTC = Sprite_m.getSprite_m();
			}
			
			_mTouMTC.setTexture("touming.png");
			_mTouMTC.setY(-_mTouMTC.getHeight() / 3.0F);
			_mTouMTC.setTouchable(Touchable.enabled);
			_mTouMTC.setName("btnSure");
			_mTouMTC.addEventListener("TouchDown", ICOnTouchDown);
			addActorAt(0 , _mTouMTC);
		}
	}
	@Override
	protected void autoFix() 
	{
		super.autoFix();
		if(PayInfoMgr.getInstance().isCFGM()){
			this.setPosition(0.0F, _mTouMTC.getHeight() / 3.0F);
		}
	}
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() 
	{
		@Override
		public void onEventCallBack(TouchEvent event) 
		{
			if(event.getListenerTargetName().equals("btnSure")){
				PayExitGameWnd.this.hide();
				phoneGame.getInstance().buyItem(PayConstant.BUY_Gift_AwardBig);
				PayConstantWnd.mIseExitGame = false;
			}
			else if( event.getListenerTargetName().equals("btnClose"))
			{
				if( GameValue.getPayedTimes(PayConstant.BUY_Gift_TuHao) < 1 )
				{
					PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_TuHao);
					
				}
				PayExitGameWnd.this.hide();
			}
		}
	};
	
	public void showExitWnd()
	{
		this.show();
	}
}
