/*
 * Pop-up offering a seven-day gift, where the day comes from how long ago the game was first
 * played. showSevenGift opens it only when the gift switch is on, today's award flag is not 1 and
 * gift 28 is enabled. onShow then works out the day, lights that many day icons and fills the Item
 * with that day's id and count pairs from PayGiftMgr. The get button either starts purchase 28 or,
 * on some days, grants the gift directly through payCallBack. In every case it marks today's award
 * as taken, saves and hides.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.UtilDate;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class PaySevenDayGift extends UIWnd {
	private static PaySevenDayGift _mInstance;
	private Actor bgItem1;
	private Sprite_m _mTouM;
	private int _mCurrSelectedDay = 1;
	private int _mInGameDays;
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {
			event.stopPropagation();

			if (event.getListenerTargetName().equals("btnGet")) {

				// When mSensitiveClear is anything but 3, every day goes through purchase 28, and
				// the award flag is set and saved right after buyItem returns.
				if (PayInfoMgr.mSensitiveClear != 3) {
					// 内购支付购买七天大礼包
					phoneGame.getInstance().buyItem(28);

					GameValue.mIsGetTodayAward = 1;
					GameValue.getInstance().savePreferencesData();
					hide();
				} else {
					// Days 3 to 7 still buy item 28, while days 1 and 2 are granted at once by
					// calling payCallBack(true) with no purchase.
					if (_mCurrSelectedDay >= 3) {
						phoneGame.getInstance().buyItem(28);
					} else {
						payCallBack(true);
					}
					// Setting mIsGetTodayAward to 1 and saving it is what stops showSevenGift from
					// opening the window again.
					GameValue.mIsGetTodayAward = 1;
					GameValue.getInstance().savePreferencesData();
					hide();
				}
			}
		}
	};

	public static PaySevenDayGift getInstance() {
		if (_mInstance == null) {
			_mInstance = new PaySevenDayGift();
		}
		return _mInstance;
	}

	private PaySevenDayGift() {
		super(UIManager.getInstance().getTipLay(), "payQiTianGift",
				UIShowType.SCALE, UILayFixType.CenterMiddle, true);
		// Buttons btnDay1 to btnDay7 are stored in order, so list index i holds day i + 1, which
		// showDayLed relies on.
		for (int i = 1; i <= 7; i++) {
			_mBtnDayList.add(getChildByName("btnDay" + i));
		}
		bgItem1 = getChildByName("bgItem1");
		_mAwardInfo = new Item();
		_mAwardInfo.setPosition(bgItem1.getX(), bgItem1.getY());
		addActor(_mAwardInfo);
		// Passing 0 hides all seven day icons until onShow lights the current ones.
		showDayLed(0);

		Sprite_m closeBtn = (Sprite_m) findActor("btnClose");
		closeBtn.setTexture(PayInfoMgr.getInstance().getBtnCloseName());
		closeBtn.setX(474);
		// The gb_4.png close texture is nudged 10 left and 3 down from x 474.
		if ("gb_4.png".equals(closeBtn.getTextureFilePath())) {
			closeBtn.setPosition(closeBtn.getX() - 10, closeBtn.getY() - 3);
		}
		Sprite_m btnGet = (Sprite_m) findActor("btnGet");
		// At construction _mCurrSelectedDay still holds its initial 1, because onShow has not run
		// yet, so this picks lingqu.png. The button is then centred; for example, a 200-wide
		// button on a 480-wide layer lands at x 140.
		if (!PayInfoMgr.getBtnSureName().equals("")) {
			if (_mCurrSelectedDay >= 3) {
				btnGet.setTexture(PayInfoMgr.getBtnSureName());
			} else {
				btnGet.setTexture("lingqu.png");
			}
			btnGet.setPosition((UIManager.UILayWidth - btnGet.getWidth())
					* 0.5f, -15);
		}

		Sprite_m mcKeFu = (Sprite_m) findActor("mcKeFu");
		if (mcKeFu != null) {
			if (PayInfoMgr.isUsedKefu()) {
				mcKeFu.setX((mcKeFu.getParent().getWidth() - mcKeFu.getWidth()) / 2);
			} else {
				mcKeFu.setVisible(false);
			}
		}
		// btnCancel is only touched when btnBuy exists, so the layout must have both or neither.
		Sprite_m btnBuy = (Sprite_m) findActor("btnBuy");
		Sprite_m btnCancel = (Sprite_m) findActor("btnCancel");
		if (btnBuy != null) {
			btnBuy.setVisible(false);
			btnCancel.setVisible(false);
		}

		getChildByName("btnGet").addEventListener("TouchDown",
				ICOnTouchDown);
	}

	/**
	 * 显示当前选择天数对应的道具信息
	 * 
	 * @param selectedDay
	 */
	private void showCurrDayInfo(int selectedDay) {
		GameValue.getInstance().restartGameData();
		// Rows are read for _mCurrSelectedDay, which onShow sets just before calling this.
		String[] giftInfo = PayGiftMgr.getInstance().getPayGiftInfoByindex(
				_mCurrSelectedDay);
		String itemId;
		int itemCount;
		int len = giftInfo.length;
		// giftInfo alternates item id and count, and the extra i++ makes each pass consume one
		// pair. For example, {a, 2, b, 5} shows a x2 then b x5. An odd length would index past the
		// end, and a non-numeric count throws NumberFormatException.
		for (int i = 0; i < len; i++) {
			itemId = giftInfo[i];
			i++;
			itemCount = Integer.parseInt(giftInfo[i]);
			_mAwardInfo.show(itemId, itemCount);
		}
	}

	private ArrayList<Actor> _mBtnDayList = new ArrayList<Actor>();

	/**
	 * 显示天数对应的图标
	 * 
	 * @param day
	 */
	private void showDayLed(int day) {
		// Icons before index day are shown, so day 3 shows btnDay1 to btnDay3 and day 0 hides them
		// all.
		for (int i = 0; i < _mBtnDayList.size(); i++) {
			if (i < day) {
				_mBtnDayList.get(i).setVisible(true);
			} else {
				_mBtnDayList.get(i).setVisible(false);
			}
		}
	}

	private Item _mAwardInfo;

	@Override
	protected void autoFix() {
		super.autoFix();
		if (PayInfoMgr.getInstance().isCFGM()) {
			setPosition(0, _mTouM.getHeight() / 5);
		}

	}

	@Override
	protected void onHide() {

	}

	@Override
	protected void onShow() {
		GameValue.getInstance().savePreferencesData();
		// The timestampToTime result for the first-play time is truncated to int and wrapped into
		// 1..7: 0 gives day 1, 6 gives day 7, and 9 gives day 3.
		_mInGameDays = (int) (UtilDate.timestampToTime(GameValue.mFirstTime, 1));
		_mCurrSelectedDay = (_mInGameDays % 7) + 1;

		// A positive m7DayTest overrides the computed day.
		if (GameValue.m7DayTest > 0) {
			_mCurrSelectedDay = GameValue.m7DayTest;
		}
		showDayLed(_mCurrSelectedDay);
		showCurrDayInfo(_mCurrSelectedDay);
	}

	/**
	 * Only a successful payment refreshes the gift value for the selected day; false is ignored.
	 */
	public void payCallBack(boolean isPaySuc) {
		if (isPaySuc) {
			PayGiftMgr.getInstance().payGiftValRefresh(_mCurrSelectedDay);
		}
	}

	public void showSevenGift() {
		if (GameValue.mGiftOnOff && GameValue.mIsGetTodayAward != 1
				&& PayInfoMgr.getInstance().getGiftOnOff(28)) {
			this.show();
		}
	}

}
