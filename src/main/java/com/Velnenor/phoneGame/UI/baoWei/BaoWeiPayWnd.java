/*
 * A confirmation popup for buying a siege boost. The caller sets itemId before show(); for items
 * 18–21 it picks the title, tip and icon textures. The confirm button hides the window and asks
 * phoneGame to buy that item. Any hide resumes the fight through onHide. One lazily created
 * instance is reused.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class BaoWeiPayWnd extends UIWnd {

	private static BaoWeiPayWnd _mInstance;

	/**
	 * Must be set before show(); values other than 18–21 keep the textures from the previous
	 * showing.
	 */
	public int itemId = 0;

	private BaoWeiPayWnd( ) {
		super( UIManager.getInstance().getTipLay(),"BaoWeiPayWnd", UIShowType.SCALE,
				UILayFixType.Center, true);
		_mTitle.setPosition(180, 443);
		addActor(_mTitle);

		_mTips = Sprite_m.getSprite_m();
		_mTips.setPosition( 160,383 );
		addActor(_mTips);
		
		_mIcon = Sprite_m.getSprite_m();
		_mIcon.setPosition( 227,235 );
		addActor(_mIcon);	
		
		_mx = Sprite_m.getSprite_m( "number/x0.png");
		_mx.setPosition( 257,220 );
		addActor(_mx);
		
		_mg1 = Sprite_m.getSprite_m( "number/g1.png");
		_mg1.setPosition( 270,220 );
		addActor(_mg1);

		_mPay = Sprite_m.getSprite_m( "jx2_1.png");
		addActor(_mPay);

		getChildByName("btnGetAward").addEventListener(
				"TouchDown", ICOnTouchDown);

		// Places the price image 90 above the button's y.
		_mPay.setPosition( 150, getChildByName("btnGetAward").getY() + 90 );

		( (Sprite_m ) getChildByName("btnGetAward")) .setTexture(PayInfoMgr.getBtnSureName() );
	}

	/**
	 * Java runs field initializers after the super call but before the constructor body, so
	 * _mTitle and ICOnTouchDown are already set when the constructor uses them, even though they
	 * are declared below it.
	 */
	private Sprite_m _mTitle = Sprite_m.getSprite_m();
	private Sprite_m _mTips;
	private Sprite_m _mIcon;
	private Sprite_m _mx;
	private Sprite_m _mg1;
	private Sprite_m _mPay;

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {
			// Hiding first means onHide resumes the fight before the purchase request is made.
			if (event.getListenerTargetName().equals("btnGetAward")) {
				hide();
				phoneGame.getInstance().buyItem(itemId);
			}
		}
	};

	public static BaoWeiPayWnd getInstance( ){
		if ( _mInstance == null ){
			_mInstance = new BaoWeiPayWnd( );
		}
		return _mInstance;
	}

    @Override
    protected void onHide() {
        super.onHide();
        FightManager.getInstance().continueGame();
    }

    @Override
	public void show() {
		super.show();

		 if ( itemId == 18 ){ // 攻击力
			 _mTitle.setTexture( "yf_gj.png" );
			 _mTips.setTexture( "yf_gjwz.png" );
			 _mIcon.setTexture( "gongjili.png" );
		 } else if ( itemId == 19 ){ // 防御
			 _mTitle.setTexture( "yf_wd.png" );
			 _mTips.setTexture( "yf_wdwz.png" );
			 _mIcon.setTexture( "fangyuli.png" );
		 } else if ( itemId == 20 ){ // 血量
			 _mTitle.setTexture( "yf_xl.png" );
			 _mTips.setTexture( "yf_xlwz.png" );
			 _mIcon.setTexture( "xueliang.png" );
		 } else if (itemId == 21){
			 _mTitle.setTexture( "yf_bj.png" );
			 _mTips.setTexture( "yf_gjwz.png" );
			 _mIcon.setTexture( "baoji.png" );
		 }

        _mPay.setTexture( PayInfoMgr.getInstance().getPriceParthById( 18 ) );
		// Centres the price image in its parent, then moves it 10 to the left.
		_mPay.setX( ( _mPay.getParent().getWidth() - _mPay.getWidth() ) / 2 - 10 );
		// The y is set after super.show(), so this value applies to each showing.
		setY( 200 );
	}
}
