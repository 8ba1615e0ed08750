package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

/**
 * 礼包弹窗
 *
 */
public class OneGif01 extends UIWnd {
	private static OneGif01 mInstance;
	
	private IEventCallBack<TouchEvent> OnTouchDown = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent event) {
			if(event.getListenerTarget() == btnClose){
				if (GameValue.isFig) {
					phoneGame.getInstance().buyItem(
							PayConstant.OneGif01);
				}
				hide();
			}else if (event.getListenerTarget() == btnGou) {
				phoneGame.getInstance().buyItem(
						PayConstant.OneGif01);
			} else if (event.getListenerTarget() == btnGouMai) {
				phoneGame.getInstance().buyItem(
						PayConstant.OneGif01);
			}
			
		}
	};
	
	private Sprite_m btnGou;
	private Sprite_m btnClose;
	private Sprite_m btnGouMai;

	private Sprite_m mTextPrice;

	public static OneGif01 getInstace() {
		if (mInstance == null) {
			mInstance = new OneGif01();
		}
		return mInstance;
	}

	public OneGif01() 
	{
		super(UIManager.getInstance().getTopLay(), "m01Gif",
				UIShowType.SCALE);
		btnGou = (Sprite_m) getChildByName("btnGou");
		btnClose = (Sprite_m) getChildByName("btnClose");
		btnGouMai = (Sprite_m) getChildByName("btnGouMai");
		mTextPrice = Sprite_m.getSprite_m();
		addActor(mTextPrice);
		btnGou.addEventListener("TouchDown", OnTouchDown);
		btnClose.addEventListener("TouchDown", OnTouchDown);
		btnGouMai.addEventListener("TouchDown", OnTouchDown);
	}

	@Override
	public void hide() 
	{
		super.hide();
	}

	@Override
	public void show() 
	{
		super.show();
		if(PayInfoMgr.mSensitiveClear != 3){
			btnGouMai.setTexture(PayInfoMgr.getBtnSureName());
		}
		btnGouMai.setPosition((UIManager.UILayWidth - btnGouMai.getWidth()) * 0.5F, -42.0F);
		btnClose.setPosition(8.0F, 385.0F);
		btnGou.setPosition(478.0F, 385.0F);
		
		mTextPrice.setTexture(PayInfoMgr.getInstance().getPriceParthById(PayConstant.OneGif01));
		mTextPrice.setPosition((UIManager.UILayWidth - mTextPrice.getWidth()) * 0.5F, -50.0F);
		if(PayInfoMgr.mSensitiveClear == 2){
			mTextPrice.setPosition((UIManager.UILayWidth - mTextPrice.getWidth()) * 0.5F, 100.0F);
		}
	}
}
