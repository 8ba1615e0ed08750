/*
 * Shows purchase-gift popups chosen by an integer pay constant and routes their button taps and
 * purchase results into game state. showByConstant remaps the constant and applies the on/off,
 * purchase-count and special-case gates. It then either calls buyItem at once (pop-up-box mode) or
 * builds or reuses a window through showWnd and getUISmallWnd, fills the award icons and shows
 * itself. The singleton keeps shared state across these calls (current constant, gift-data row,
 * price sprite, cached windows), so showWnd must run before showAwardInfo and show. Taps end in
 * resutEnd or buyItem, and payCallBack handles the purchase result: it counts the purchase, grants
 * rewards and saves preferences.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.PromptUI;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.UI.keji.KejiStrongWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UISmallWnd;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

/**
 * A UIWnd on the tip layer that scales in and is centred; every gift window it shows is added as a
 * child of this one container.
 */
public class PayConstantWnd extends UIWnd {

	private static PayConstantWnd _mInstance;

	/**
	 * Row index into PayGiftMgr gift data for the offer being shown, set per case in showWnd
	 * (constant 9 gives 18), by speGiftCutOff or from _mGiftId; 0 means no row, so showAwardInfo
	 * shows nothing and payCallBack skips payGiftValRefresh.
	 */
	private int _mPayGiftIndex;

	private UISmallWnd _mUIConstant;

	public boolean mIsShowBoostGift70 = true;
	public boolean mIsShowBoostGift20 = true;
	/**
	 * Three reused award icons; showAwardInfo fills slot i/2, so at most three type/count pairs
	 * fit.
	 */
	private Item[] _mItemList = new Item[3];

	/**
	 * The constant after remapping; getUISmallWnd, resutEnd and the touch callbacks branch on it.
	 */
	private int _mCurrPayCons;

	/**
	 * Set equal to _mCurrPayCons in showWnd and used as the index into _mPriceList.
	 */
	private int _mCurrGiftPriceId;
	/**
	 * Windows cached by constant, built once and reused; only the constants handled in showWnd's
	 * switch ever fill a slot.
	 */
	private UISmallWnd[] _mUIsmallList = new UISmallWnd[30];

	/**
	 * Reassigned by every getUISmallWnd call, so it holds the price sprite of the most recently
	 * built window, which show() re-textures.
	 */
	private Sprite_m _mSpPrice;

	private ArrayList<String> _mPriceList = new ArrayList<String>();

	private Group _mPayBg = new Group();
	private ArrayList<Integer> _mRandom = new ArrayList<Integer>();

	/**
	 * Only read in resutEnd: when true, confirming constant 8 grants 200 gold instead of starting
	 * a purchase.
	 */
	private boolean _mIsBoostFress = false;
	
	private UISmallWnd _mLastBuiltWnd;

	public  static int  mIsFightOver = 0;
	
	/**
	 * When set, the constant BUY_Gift_TuHao window shows an extra btnCancel button; ICOnTouchDown
	 * clears the flag on any tap.
	 */
	public static boolean mIseExitGame = false;

	public static PayConstantWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayConstantWnd();
		}
		return _mInstance;
	}

	public PayConstantWnd() {
		super(UIManager.getInstance().getTipLay(), "",
				UIShowType.SCALE, UILayFixType.Center, true);

		// Runs before any showWnd so that _mGiftId (pop-up-box mode) and the price list are ready.
		initPrice();

		addActor(_mPayBg);

		_mRandom.add(1);
		_mRandom.add(2);
	}

	/**
	 * Builds a window from the named layout and adjusts it for the current _mCurrPayCons and
	 * _mCurrGiftPriceId, so showWnd must set those first. It wires touch listeners, positions
	 * buttons per constant and leaves mMhPrice on the window's mPrice sprite for the caller to
	 * shift.
	 */
	private UISmallWnd getUISmallWnd(String name) {
		UISmallWnd wnd = new UISmallWnd(name);
		_mLastBuiltWnd=wnd;
		Sprite_m btnClose = (Sprite_m) wnd.findActor("btnClose");
		// A non-empty close-button texture name from PayInfoMgr replaces the layout's default.
		if(!PayInfoMgr.getInstance().getBtnCloseName().equals("")){
			btnClose.setTexture(PayInfoMgr.getInstance().getBtnCloseName());
		}
		btnClose.setPosition(476, 385);
		
		btnClose.setScale(0.9f);

		_mSpPrice = Sprite_m.getSprite_m();
		// In out-price mode the price is drawn on a separate sprite named mPrice2 below the
		// window; showWnd looks it up by that name for the boost gift.
		if(PayInfoMgr.isOutPrice()){
			if(_mPriceList.get(_mCurrGiftPriceId)!=""){
			_mSpPrice.setName("mPrice2");
			_mSpPrice.setTexture(_mPriceList.get(_mCurrGiftPriceId));
			if(_mSpPrice.getParent()==null){
				wnd.addActor(_mSpPrice);	
			}
			// Centred horizontally: a 500-wide window and a 120-wide sprite give x = 190.
			_mSpPrice.setPosition((wnd.getWidth()-_mSpPrice.getWidth())/2,-200);
			}
		}

		Sprite_m kefuBg= (Sprite_m) wnd.findActor("mcKeFuBg");
		Sprite_m kefu= (Sprite_m) wnd.findActor("mcKeFu");
		
		// The icon's y is taken from mcKeFuBg before that sprite is moved 2 up below, so these two
		// blocks must stay in this order; with bg y 300 and icon height 40 the icon goes to 297.
		if(kefu!=null){
		if(PayInfoMgr.isUsedKefu()){
			kefu.setPosition((kefu.getParent().getWidth()-kefu.getWidth())/2,
					kefuBg.getY()+17-kefu.getHeight()/2);
		}else{
			kefu.setVisible(false);
		}
		}
		if(kefuBg!=null){
			if(PayInfoMgr.isUsedKefu()){
			kefuBg.setPosition((kefuBg.getParent().getWidth()-kefuBg.getWidth())/2+3,
					kefuBg.getY()+2);
			}else{
			kefuBg.setVisible(false);
			}
		}
	
		// btnGetAward is the confirm button; with a custom texture it is recentred across
		// UIManager.UILayWidth at y -42.
		Sprite_m btnGetAward = (Sprite_m) wnd.findActor("btnGetAward");
		btnGetAward.addEventListener("TouchDown", ICOnTouchDown);
		if(!PayInfoMgr.getBtnSureName().equals("")){
			btnGetAward.setTexture(PayInfoMgr.getBtnSureName());
			btnGetAward.setPosition((UIManager.UILayWidth-btnGetAward.getWidth())*0.5f, -42);
		}
		
		

		Sprite_m price = (Sprite_m) wnd.findActor("mPrice");
		Sprite_m priceBg = (Sprite_m) wnd.findActor("mPriceBg");
		// Both price sprites start hidden and are shown again only in in-window price mode with a
		// real price entry.
		if (price!=null) {
			price.setVisible(false);
			priceBg.setVisible(false);
		}
		if(priceBg != null && price != null && !PayInfoMgr.isOutPrice()){
			price.setVisible(true);
			priceBg.setVisible(PayInfoMgr.getInstance().isShowLongPayBg());
			priceBg.setTexture(PayInfoMgr.getInstance().getLongPayBgName());
			if(_mPriceList.get(_mCurrGiftPriceId) == ""){
				price.setVisible(false);
				priceBg.setVisible(false);
			}else{
				price.setTexture(_mPriceList.get(_mCurrGiftPriceId));
				priceBg.setX((priceBg.getParent().getWidth()-priceBg.getWidth())/2);
				// The price y is relative to btnGetAward: with button y -42, any of these five
				// flags gives 58 when mSensitiveClear is 2, otherwise -62; without them the price
				// goes to 48, shifted 10 right.
				if(PayInfoMgr.isHaoSi() || PayInfoMgr.isXingYou() || PayInfoMgr.isUUC() 
						|| PayInfoMgr.isZhangZhong() || PayInfoMgr.isFeiYue()){
					
					if(PayInfoMgr.mSensitiveClear == 2){
						price.setPosition((price.getParent().getWidth()-price.getWidth())/2-0,
								btnGetAward.getY()+100);
					}else{
						price.setPosition((price.getParent().getWidth()-price.getWidth())/2-0,
								btnGetAward.getY()-20);
					}
				}else{
					price.setPosition((price.getParent().getWidth()-price.getWidth())/2+10,
							btnGetAward.getY()+90);
				}
			}
			
		}


		Sprite_m title = (Sprite_m)wnd.findActor("mcTitle");
		// The title texture is replaced only when changeTitle returns a non-empty name for this
		// constant.
		String titleName = PayInfoMgr.changeTitle(_mCurrPayCons);
		if(!titleName.equals("")){
			title.setTexture(titleName);
		}

		price.setTexture(_mPriceList.get(_mCurrGiftPriceId));

		Sprite_m btnBuy = (Sprite_m)wnd.findActor("btnBuy");
		Sprite_m btnCancel = (Sprite_m)wnd.findActor("btnCancel");
		if(btnBuy != null &&  btnCancel != null){
			btnBuy.setVisible(false);
			btnCancel.setVisible(false);
		}




		// Every layout passed here must contain btnClose, btnCloseFun and btnSureFun, because they
		// are cast and dereferenced without null checks. Version 2 uses the Fun pair and hides
		// btnClose; other versions do the reverse.
		if(PayInfoMgr.mPayVer == 2){
			((Sprite_m)wnd.findActor("btnClose")).setVisible(false);
			((Sprite_m)wnd.findActor("btnCloseFun")).addEventListener("TouchDown", ICOnTouchDown);
			((Sprite_m)wnd.findActor("btnSureFun")).addEventListener("TouchDown", ICOnTouchDown);
			setFeiYueBtnTextures(wnd);
		}else{
			((Sprite_m)wnd.findActor("btnCloseFun")).setVisible(false);
			((Sprite_m)wnd.findActor("btnSureFun")).setVisible(false);
			((Sprite_m)wnd.findActor("btnClose")).addEventListener("TouchDown", ICOnTouchDown);
		}

		// The left skill offer puts confirm on the left and close on the right, and the right
		// offer swaps them. Unless mSensitiveClear is 3, btnCloseFun also gets SkillTouch, so
		// closing one skill offer can open the other.
		if(_mCurrPayCons == PayConstant.BUY_Gift_SkillLeft || _mCurrPayCons == PayConstant.BUY_Gift_SkillRight){
			btnGetAward.setPosition((UIManager.UILayWidth-btnGetAward.getWidth())*0.5f+10, 20);
			((Sprite_m)wnd.findActor("btnSureFun")).setPosition(60, 375);
			((Sprite_m)wnd.findActor("btnCloseFun")).setPosition(450, 370);
			if(PayInfoMgr.mSensitiveClear != 3){
				if(_mCurrPayCons == PayConstant.BUY_Gift_SkillLeft){
					((Sprite_m)wnd.findActor("btnSureFun")).setPosition(60, 375);
					((Sprite_m)wnd.findActor("btnCloseFun")).setPosition(450, 370);
				}else{
					((Sprite_m)wnd.findActor("btnCloseFun")).setPosition(60, 375);
					((Sprite_m)wnd.findActor("btnSureFun")).setPosition(450, 370);
				}
				((Sprite_m)wnd.findActor("btnCloseFun")).addEventListener("TouchDown", SkillTouch);
			}
		}else if(_mCurrPayCons == PayConstant.BUY_Gift_AwardBig){
			((Sprite_m)wnd.findActor("btnSureFun")).setPosition(480, 343);
			((Sprite_m)wnd.findActor("btnCloseFun")).setPosition(30, 350);
		}else if(_mCurrPayCons == PayConstant.BUY_Gift_Gold){
			// Unless mSensitiveClear is 3, closing the gold gift also fires OnGiftTouch, which
			// swaps to the constant 7 offer.
			btnGetAward.setY(-80);
			if(PayInfoMgr.mSensitiveClear != 3){
			 ((Sprite_m)wnd.findActor("btnCloseFun")).addEventListener("TouchDown", OnGiftTouch);
			}
		}else if(_mCurrPayCons == PayConstant.BUY_Gift_JiJiaUpMax){
			if(PayInfoMgr.mSensitiveClear != 3){
				((Sprite_m)wnd.findActor("btnCloseFun")).addEventListener("TouchDown", OnGiftTouch);
			    ((Sprite_m)wnd.findActor("btnCloseFun")).setPosition(480, 343);
			    ((Sprite_m)wnd.findActor("btnSureFun")).setPosition(30, 350);
			}
			 btnGetAward.setY(-75);
		}else{
			((Sprite_m)wnd.findActor("btnSureFun")).setPosition(464, 370);
			((Sprite_m)wnd.findActor("btnCloseFun")).setPosition(10, 375);
		}

		if(_mCurrPayCons==PayConstant.BUY_MODULE_REVIVE){
			if(PayInfoMgr.mSensitiveClear != 3){
			btnGetAward.setTexture("shiy.png");
			}
		}

		// Lets showWnd shift the new window's price y right after building when mSensitiveClear is
		// 2.
		mMhPrice = price;
		return wnd;
	}

	/**
	 * The gates run in order: remap, on/off switch, purchase count against the limit, special
	 * cases 22/23, then a fight pause for 7, 8, 11 and 12. With a limit of 1 and one recorded
	 * purchase, the method returns without showing anything.
	 */
	public void showByConstant(int constant){
		int changeConstant = PayInfoMgr.getInstance().getChangePayConstant(constant);
		if(!PayInfoMgr.getInstance().getGiftOnOff(changeConstant)){
			return;
		}
		if(GameValue.getPayedTimes(changeConstant) >= PayInfoMgr.getInstance().getGiftTimesLimit(changeConstant)){
			return;
		}
		if(speGiftCutOff(changeConstant)){
			return;
		}
		if((changeConstant == 11|| changeConstant == 12||changeConstant==8 || changeConstant == 7)&& PayInfoMgr.mIsShowStopGame){
			if(FightManager.getInstance().mFightState>0){
				FightManager.getInstance().pauseGame();
			}
		}

		if(changeConstant == 14){
			System.out.println("解锁关卡");
		}
		// constant must lie in 0..29, the size of _mGiftId. Unmapped slots hold 0, which is not
		// null, so they still call buyItem, with gift row 0.
		if(PayInfoMgr.getInstance().isPopUpBox()){
			// the gift table and the purchase use the constant before it was changed
			if (this._mGiftId.get(constant) != null) {
				_mPayGiftIndex = this._mGiftId.get(constant);
				phoneGame.getInstance().buyItem(constant);
			}
		}
		else{
			// showWnd sets _mUIConstant and _mPayGiftIndex, which showAwardInfo reads; show() then
			// reloads the price texture.
			showWnd(changeConstant);

			showAwardInfo();
			show();
		}
	}
	/**
	 * Returns false only when GameValue.mGiftOnOff is off; otherwise true, even when one of
	 * showByConstant's own gates returned early.
	 */
	public boolean showByConstantAuto(int constant){
		boolean isShow = false;
		if(!GameValue.mGiftOnOff){
			return isShow;
		}
		showByConstant(constant);
		isShow = true;
		return isShow;
	}
	private void setFeiYueBtnTextures(UISmallWnd wnd){
		((Sprite_m)wnd.findActor("btnCloseFun")).setTexture("dx.png");
		((Sprite_m)wnd.findActor("btnSureFun")).setTexture("dg2.png");
	}
	
	/**
	 * Hides every cached window so that only the one about to be shown is visible.
	 */
	private void setAllVisable(boolean visible){
		int size = _mUIsmallList.length;
		for (int i = 0; i < size; i++) {
			UISmallWnd wnd = _mUIsmallList[i];
			if(wnd != null){
				wnd.setVisible(visible);
			}
		}
	}
	
	/**
	 * Constants 22 and 23 open their own windows and return true so that showByConstant stops; the
	 * gift row is still set for payCallBack.
	 */
	private boolean speGiftCutOff(int payId){
		boolean isCutOff = true;
		if(payId == 22){
			PayExitGameWnd.getInstance().showExitWnd();
			_mPayGiftIndex = 10;
		}else if(payId == 23){
			Newbie01Wnd.getInstance().showNewbie();
			_mPayGiftIndex = 0;
		}else{
			isCutOff = false;
		}
		return isCutOff;
	}
	/**
	 * Each case reuses the window cached under its constant and builds it only once, so the
	 * mMhPrice shifts apply only on that first build. Any other constant leaves _mUIConstant as it
	 * was.
	 */
	private void showWnd(int constant) {
		setAllVisable(false);
		_mCurrPayCons = constant;
		_mCurrGiftPriceId = _mCurrPayCons;
		switch (constant) {
		case 0:
			_mUIConstant = _mUIsmallList[0];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftFreeGold");
				_mUIsmallList[0] = _mUIConstant;
			}
			_mPayGiftIndex = 13;
			break;
		case 2:
			_mUIConstant = _mUIsmallList[2];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftGold");
				_mUIsmallList[2] = _mUIConstant;
			}
			_mPayGiftIndex = 14;
			break;
		case 3:
			_mUIConstant = _mUIsmallList[3];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftLogin");
				if(PayInfoMgr.mSensitiveClear == 2){
					mMhPrice.setY(100);
				}
				_mUIsmallList[3] = _mUIConstant;
			}
			_mPayGiftIndex = 10;
			break;
		case 4:
			_mUIConstant = _mUIsmallList[4];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAwardTips10");
				_mUIsmallList[4] = _mUIConstant;
			}
			_mPayGiftIndex = 8;
			break;
		case 5:
			_mUIConstant = _mUIsmallList[5];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAwardTips30");
				_mUIsmallList[5] = _mUIConstant;
			}
			_mPayGiftIndex = 9;
			break;
		case 6:
			_mUIConstant = _mUIsmallList[6];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAgainAward");
				_mUIsmallList[6] = _mUIConstant;
			}
			_mPayGiftIndex = 15;
			break;
		case 7:
			_mUIConstant = _mUIsmallList[7];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payTuHao");
				if(PayInfoMgr.mSensitiveClear == 2){
					mMhPrice.setY(90);
				}
				_mUIsmallList[7] = _mUIConstant;
			}
			_mPayGiftIndex = 16;
			break;
		case 8:
			_mUIConstant = _mUIsmallList[8];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftBoost");
				if(PayInfoMgr.mSensitiveClear == 2){
					mMhPrice.setY(-10);
				}
				_mUIsmallList[8] = _mUIConstant;
			}
			_mPayGiftIndex = 17;
			break;
		case 9:
			_mUIConstant = _mUIsmallList[9];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payRevive");
				_mUIsmallList[9] = _mUIConstant;
				if(PayInfoMgr.mSensitiveClear == 2){
					mMhPrice.setY(100);
				}
				// One shared digit sprite is attached to the revive window once; its digits are
				// refreshed from mFreeReviveTimes on every show.
				_mUIConstant.addActor(_mReviveNum);
			}
			_mPayGiftIndex = 18;
			_mReviveNum.setDisplay(GameUtils.getAssetUrl(7, GameValue.mFreeReviveTimes));
			Sprite_m mPayInfo = ((Sprite_m)_mUIConstant.findActor("mPayInfo"));
			// The info texture and the digit position both depend on whether BaoWeiMgr reports its
			// mode as active.
			if (BaoWeiMgr.getInstance().mIsBaoWei()) {
				mPayInfo.setTexture("bwz_fuhuo.png");
				_mReviveNum.setPosition(344, 148);
			}else{
				mPayInfo.setTexture("yi_3.png");
				_mReviveNum.setPosition(276, 250);
			}
			break;
		case 10:
			_mUIConstant = _mUIsmallList[10];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftPause");
				_mUIsmallList[10] = _mUIConstant;
			}
			_mPayGiftIndex = 19;
			break;
		case 11:
			_mUIConstant = _mUIsmallList[11];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("paySkillRight");
				if(PayInfoMgr.mSensitiveClear == 2){
					mMhPrice.setY(-10);
				}
				_mUIsmallList[11] = _mUIConstant;
			}
			_mPayGiftIndex = 21;
			break;
		case 12:
			_mUIConstant = _mUIsmallList[12];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("paySkillLeft");
				if(PayInfoMgr.mSensitiveClear == 2){
					mMhPrice.setY(-10);
				}
				_mUIsmallList[12] = _mUIConstant;
			}
			_mPayGiftIndex = 20;
			break;
		case 13://购买礼包
			_mUIConstant = _mUIsmallList[13];
			if(_mUIConstant == null){
				_mUIConstant = getUISmallWnd("payAwardBigGift");
				if(PayInfoMgr.mSensitiveClear == 2){
					mMhPrice.setY(-10);
				}
				_mUIsmallList[13] = _mUIConstant;
			}
			_mPayGiftIndex = 22;
			break;
		case 14:
			_mUIConstant = _mUIsmallList[14];
			if(_mUIConstant == null){
				_mUIConstant = getUISmallWnd("payUnlockLevel");
				if(PayInfoMgr.mSensitiveClear == 2){
					mMhPrice.setY(100);
				}
				_mUIsmallList[14] = _mUIConstant;
			}
			_mPayGiftIndex = 0;
			break;
		case 15:
			_mUIConstant = _mUIsmallList[15];
			if(_mUIConstant == null){
				_mUIConstant = getUISmallWnd("payKejiMax");
				_mUIsmallList[15] = _mUIConstant;
			}
			_mPayGiftIndex = 0;
			break;
		case 16:
			_mUIConstant = _mUIsmallList[16];
			if(_mUIConstant == null){
				_mUIConstant = getUISmallWnd("payJiJiaUpMax");
				_mUIsmallList[16] = _mUIConstant;
			}
			_mPayGiftIndex = 0;
			break;
		case 17:
			_mUIConstant = _mUIsmallList[17];
			if(_mUIConstant == null){
				_mUIConstant = getUISmallWnd("payGetJiJia4");
				_mUIsmallList[17] = _mUIConstant;
			}
			_mPayGiftIndex = 23;
			break;
		case 28:
			_mUIConstant = _mUIsmallList[28];
			if(_mUIConstant == null){
				_mUIConstant = getUISmallWnd("payNoticeWnd");
				if(PayInfoMgr.mSensitiveClear == 2){
					mMhPrice.setY(100);
				}
				_mUIsmallList[28] = _mUIConstant;
			}
			_mPayGiftIndex = 24;
			break;
		default:
			break;
		}
		// setUI runs only when a window is first attached, so each window gets the overlay sprite
		// once.
		if(_mUIConstant.getParent() == null){
			addActor(_mUIConstant);
			setUI();
		}
		// Centred horizontally at y 210, except under the two PayInfoMgr checks below, which fix x
		// at 40.
		_mUIConstant.setPosition((getWidth()-_mUIConstant.getWidth())/2, 210);
		if(PayInfoMgr.isAiGe() && PayInfoMgr.isClearness()){
			_mUIConstant.setPosition(40, 210);
		}
		_mUIConstant.setVisible(true);
		// In exit mode the TuHao offer moves its confirm button left and shows a btnCancel that
		// leads to exitGame, creating the button on first need; otherwise any btnCancel is hidden.
		if(constant == PayConstant.BUY_Gift_TuHao){
			Sprite_m btnGetAward = (Sprite_m) _mUIConstant.findActor("btnGetAward");
			if (mIseExitGame) {
				btnGetAward.setPosition(30, -32);
				Sprite_m btnCancel = (Sprite_m) _mUIConstant.findActor("btnCancel");
				if (btnCancel == null) {
					Sprite_m cance = Sprite_m.getSprite_m("btn/tuichu.png");
					cance.setName("btnCancel");
					cance.setPosition(261, 8);
					_mUIConstant.addActor(cance);
					cance.setVisible(true);
					cance.addEventListener("TouchDown", ICOnTouchDown);
				}else {
					btnCancel.setTexture("tuichu_gf.png");
					btnCancel.setVisible(true);
					btnCancel.setPosition(271, 8);
					btnCancel.addEventListener("TouchDown", ICOnTouchDown);
				}
			}else{
				Sprite_m btnCancel = (Sprite_m) _mUIConstant.findActor("btnCancel");
				if (btnCancel != null) {
					btnCancel.setVisible(false);
				}
			}
		}
		// getUISmallWnd may have hidden mPrice, so the boost offer re-shows whichever price sprite
		// matches the price mode.
		if(constant == PayConstant.BUY_Gift_Boost){
			((Sprite_m) _mUIConstant.findActor("mcGiftBg")).setTexture("zhuli.png");
			Sprite_m tempPrice = (Sprite_m)_mUIConstant.findActor("mPrice");
			if(tempPrice != null){
				if(!PayInfoMgr.isOutPrice()){
					tempPrice.setVisible(true);
				}
			}

			tempPrice = (Sprite_m)_mUIConstant.findActor("mPrice2");
			if(tempPrice != null){
				if(PayInfoMgr.isOutPrice()){
					tempPrice.setVisible(true);
				}
			}
		}
		if(constant == PayConstant.BUY_Gift_AwardBig || constant == PayConstant.BUY_Gift_JiJiaUpMax || constant == PayConstant.BUY_Gift_UnlockLevel){
			if(PayInfoMgr.mSensitiveClear != 3){
			((Sprite_m) _mUIConstant.findActor("btnGetAward")).setTexture("queding.png");
			}
		}
		// The remapped constant is kept for the direct buyItem calls made from ICOnTouchDown.
		id = constant;
	}
	/**
	 * setGiftId appends 30 entries on each call, so a second call in pop-up-box mode grows
	 * _mGiftId past 30; only the first 30 entries carry the mapping.
	 */
	public   void initPrice() {
		
		if( PayInfoMgr.getInstance().isPopUpBox()){
			setGiftId();
		}
		
		_mPriceList = PayInfoPrice.getInstance().getPriceList();

	}

	/**
	 * Reloads prices and re-textures _mSpPrice, which belongs to the last window built, not
	 * necessarily the one now shown.
	 */
	@Override
	public void show() {
		super.show();
		_mPriceList = PayInfoPrice.getInstance().getPriceList();

		_mSpPrice.setTexture(_mPriceList.get(_mCurrGiftPriceId));
	}
	
	/**
	 * Gift data gives a flat array of type/count pairs. Four entries put icons at x 125 and 305,
	 * six entries at 98, 223 and 348. Counts must parse as integers.
	 */
	private void showAwardInfo() {
		int length = _mItemList.length;
		for (int i = 0; i < length; i++) {
			if(_mItemList[i] != null)
			_mItemList[i].setVisible(false);
		}
		// Row 0 (cancelled or unmapped) and rows whose mIsShow is 0 leave every icon hidden.
		if (_mPayGiftIndex <=0 ) {
			return;
		}
		String[] awardType = PayGiftMgr.getInstance()
				.getPayGiftInfoByindex(_mPayGiftIndex);
		int len = awardType.length;
		if (PayGiftMgr.getInstance().getPayGiftDataByindex(
				_mPayGiftIndex).mIsShow == 0) {
			return;
		}
		for (int i = 0; i < len; i+=2) {
			int index = i/2;
			Item item = _mItemList[index];
			if (item == null) {
				item = new Item();
			}
			    _mItemList[index] = item;
				item.show(awardType[i],
						Integer.parseInt(awardType[i + 1]));
			if(len==2){
				item.setPosition(230, 141);
			}else if(len==4){
				item.setPosition(index*180+125, 141);
			}else{
				item.setPosition(index*125+98, 141);
			}
				item.setVisible(true);
				// A single-award gift is positioned but stays hidden.
				if(len==2){
					item.setVisible(false);
				}
				// In scene2d, adding an actor removes it from its previous group, so reused icons
				// move to the current window.
				_mUIConstant.addActor(item);
		}

	}

	@Override
	protected void onShow() {
	}

	@Override
	protected void onHide() {
	}

	/**
	 * When GameValue.isFig is set, any tap except btnCancel calls buyItem(id) and leaves the
	 * window open. Otherwise the tapped name decides: confirm calls resutEnd(false), close calls
	 * resutEnd(true), btnCancel exits the game, and the overlay "this" buys; the window then
	 * hides.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {
			mIseExitGame = false;
			if(GameValue.isFig && !event.getListenerTargetName().equals("btnCancel")){
				if(id>0){
					phoneGame.getInstance().buyItem(id);
				}
			}
			else{
				if(event.getListenerTargetName().equals("btnGetAward")||event.getListenerTargetName().equals("btnSureFun")){
					resutEnd(false);
				}else if (event.getListenerTargetName().equals("btnClose")||event.getListenerTargetName().equals("btnCloseFun")) {
					resutEnd(true);
				}else if(event.getListenerTargetName().equals("btnCancel")){
					//退出游戏
					phoneGame.getInstance().exitGame();
				}else if(event.getListenerTargetName().equals("this")){
					if(id>0){
						phoneGame.getInstance().buyItem(id);
					}
				}
				hide();
			}
		}
	};

	/**
	 * The fight resumes unless the pause window is attached. Success adds one to the purchase
	 * count for index, which showByConstant checks against the limit: with a limit of 1, a count
	 * going from 0 to 1 stops the offer from showing again.
	 */
	public void payCallBack(int index, boolean isSuc) {
		if(ZantingWnd.getInstance().getParent()==null){
			FightManager.getInstance().continueGame();
		}
		if (!isSuc) {
			switch (index) {
			case 8:
				if (FightManager.getInstance().mFightState == 2) {
					FightManager.getInstance().continueGame();
				}
				break;
			case 9:
				JiesuanLostWnd.getInstance().show();
				break;
			}
		}else{
			GameValue.setPayedTimes(index, GameValue.getPayedTimes(index)+1);
			if(_mPayGiftIndex!= 0){
				PayGiftMgr.getInstance().payGiftValRefresh(_mPayGiftIndex);
			}
			switch (index) {
			case 0://新手礼包
				GameValue.mIsGetNewbieGift = 1;
				break;
			case 4://单次购买10次抽奖数
				ChouJiangWnd.getInstance().awardByTimes(10);
				break;
			case 5://单次购买30次抽奖数
				ChouJiangWnd.getInstance().awardByTimes(30);
				break;
			case 6://单次抽奖
				ChouJiangWnd.getInstance().goAwardOnce();
				break;
			case 12://选择左侧大招
				// During fight state 2 with a charge left, the skill plays at once; otherwise 5
				// charges are added.
				if(FightManager.getInstance().mFightState == 2 && GameValue.daZhaoNum1!=0){
					WorldScene.getInstance().playDaZhao(1);
				}else{
					GameValue.daZhaoNum1+=5;
				}
				break;
			case 11://选择右侧大招
				if(FightManager.getInstance().mFightState == 2 && GameValue.daZhaoNum2!=0){
					WorldScene.getInstance().playDaZhao(2);
				}else{
					GameValue.daZhaoNum2+=5;
				}
				break;
			case 7:
				TuHaoGift.getInstance().hide();
				break;
			case 9://复活
				FightManager.getInstance().revive();
				break;
			case 14://购买关卡
				GameValue.maxScene++;
				SceneChangeWnd.getInstance().refresh();
				break;
			case 15:
				KejiStrongWnd.getInstance().upAllMax();
				break;
			case 16:
				GameValue.setFortLevel(ChooseFortWnd.getInstance().getSelectId(),10);
				ChooseFortWnd.getInstance().updateInfo();
				break;
			case 23:
				Newbie01Wnd.getInstance().award();
				break;		
			case 24:
				GameShop.getInstance().callBack();
				break;
			case 25:
				GameShop.getInstance().callBack();
				break;
			case 26:
				GameShop.getInstance().callBack();
				break;
			case 27:
				GameShop.getInstance().callBack();
				break;
			case 29:
				GameValue.gold+=5000;
				GameValue.daZhaoNum1+=5;
				GameValue.daZhaoNum2+=5;
				break;
			case 30:
				GameValue.gold+=10000;
				GameValue.daZhaoNum1+=1;
				GameValue.daZhaoNum2+=1;
				break;
			case 31:
			case 34:
			case 33:
			case 32:
				ChooseFortWnd.getInstance().callback();
				break;
			case 37:
				GameValue.gold+=200;
				OneGif01.getInstace().hide();
				break;
			default:
				break;
			}
			// Refreshes the displays that show gold and charges, then saves so that the granted
			// rewards persist before the window hides.
			ChooseFortWnd.getInstance().updateGold();
			SceneChangeWnd.getInstance().updateGoldNum();
			ChooseFortWnd.getInstance().updateInfo();
			WeColmeWnd.getInstance().updateNumber();
			WorldScene.getInstance().updateText();
			GameValue.getInstance().savePreferencesData();
			hide();
		}
	}
	/**
	 * Cancelling resumes the fight, may select the max unit for constants 2 and 7 in the fort
	 * chooser, and clears the gift row. Confirming constant 0 marks the newbie gift without a
	 * purchase. For 9, cancel shows the loss window, and confirm uses a free revive if one
	 * remains, otherwise it buys.
	 */
	private void resutEnd(boolean isCancel){
		if(isCancel){
			if (ZantingWnd.getInstance().getParent() == null) {
				FightManager.getInstance().continueGame();
			}
			if (ChooseFortWnd.getInstance().getParent() != null) {
				if(_mCurrPayCons == 2 || _mCurrPayCons == 7){
					ChooseFortWnd.getInstance().selectedMaxJiJia();
				}
			}
			_mPayGiftIndex = 0;
		}
		switch (_mCurrPayCons) {
		case 0://新手礼包
			if(!isCancel){
				GameValue.mIsGetNewbieGift = 1;
				PayGiftMgr.getInstance().payGiftValRefresh(_mPayGiftIndex);
			}
			break;
		case 8:
			if(!isCancel){
				if(_mIsBoostFress){
					GameValue.gold+=200;
					PromptUI.getInstance().show("cj200.png");
					if (ZantingWnd.getInstance().getParent() == null) {
						FightManager.getInstance().continueGame();
					}
				}else{
					phoneGame.getInstance().buyItem(_mCurrPayCons);
				}
			}
			break;
		case 9://复活
			if(isCancel){
				JiesuanLostWnd.getInstance().show();
			}else if(GameValue.mFreeReviveTimes <= 0){
				phoneGame.getInstance().buyItem(_mCurrPayCons);
			}else{
				FightManager.getInstance().revive();
			}
			break;
		default:
			if(!isCancel){
				phoneGame.getInstance().buyItem(_mCurrPayCons);
			}
			break;
		}
	}
	/**
	 * Shared overlay sprite named "this"; a tap on it reaches ICOnTouchDown's buy branch.
	 */
	private Sprite_m touming;

	/**
	 * Maps constant to gift-data row; filled only in pop-up-box mode.
	 */
	private ArrayList<Integer> _mGiftId = new ArrayList<Integer>();

	private Sprite_m mMhPrice;

	/**
	 * When both PayInfoMgr checks hold, the same overlay sprite is reused and the second texture
	 * wins; the first check also places it at 82, 300 when it is created.
	 */
	private void setUI() {
		if (PayInfoMgr.getInstance().isFW()) {
			if (touming == null) {
				touming = Sprite_m.getSprite_m();
				touming.setPosition(82, 300);
			}
			touming.setTexture("toumink.png");
			touming.setName("this");
			touming.setTouchable(Touchable.enabled);
			touming.addEventListener("TouchDown", ICOnTouchDown);
			addActor(touming);
		}
		if (PayInfoMgr.getInstance().isCFGM()) {
			if (touming == null) {
				touming = Sprite_m.getSprite_m();
			}
			touming.setTexture("touming.png");
			touming.setName("this");
			touming.setTouchable(Touchable.enabled);
			touming.addEventListener("TouchDown", ICOnTouchDown);
			addActor(touming);
		}
	}
	/**
	 * Fills 30 zero slots and then maps the known constants; slots left at 0 mean no award row.
	 */
	private void setGiftId(){
		for (int i = 0; i < 30; i++) {
			_mGiftId.add(0);
		}
		_mGiftId.set(0, 13);//新手礼包
		_mGiftId.set(2, 14);//金币礼包
		_mGiftId.set(3, 10);//登录礼包
		_mGiftId.set(4, 8);//箱子10
		_mGiftId.set(5, 9);//箱子30
		_mGiftId.set(6, 15);//再来一次
		_mGiftId.set(7, 16);
		_mGiftId.set(8, 17);//增力礼包
		_mGiftId.set(9,18);//复活
		_mGiftId.set(10, 19);
		_mGiftId.set(11, 21);//选择大招
		_mGiftId.set(12, 20);//选择大招
		_mGiftId.set(13, 22);//购买大礼包
		_mGiftId.set(17, 23);
		_mGiftId.set(18, 13);//新手礼包
	    _mGiftId.set(28, 24);
	}
	private SeriesSprite _mReviveNum = SeriesSprite.getObj();
	private int id = 0;
	/**
	 * Switches between the gold offer (2) and the constant 7 offer when btnCloseFun is tapped.
	 */
	private IEventCallBack<TouchEvent> OnGiftTouch = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent event) {
			if(_mCurrPayCons==2){
				showByConstant(7);
			}else{
				showByConstant(2);
			}
			
		}
	};
	/**
	 * Allows one switch between the two skill offers; the next close hides the window, resumes the
	 * fight and resets the flag.
	 */
	private boolean isShowSkill = false;
	private IEventCallBack<TouchEvent> SkillTouch = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent event) {
			if(_mCurrPayCons == 12&& !isShowSkill){
				isShowSkill = true;
				showByConstant(11);
			}
			else if(_mCurrPayCons == 11&& !isShowSkill){
				isShowSkill = true;
				showByConstant(12);
			}
			else{
				isShowSkill = false;
				hide();
				FightManager.getInstance().continueGame();
			}		
		}
	};
}
