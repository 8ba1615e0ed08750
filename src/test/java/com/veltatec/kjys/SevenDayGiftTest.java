/*
 * Steps the seven-day gift through its days without a paid answer. The free day-1 claim grants 200
 * gold and marks today as claimed, later days bill a point, and closing leaves the day unclaimed.
 * With PayInfoMgr.mSensitiveClear at 2, even the day-1 claim bills instead of granting.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class SevenDayGiftTest extends OnPay {
	@Test
	public void dayOneIsFreeLaterDaysAndBlurredPricesBuyAndCloseKeepsTheDayOpen() {
		PaySevenDayGift gift = PaySevenDayGift.getInstance();
		// Waits until the window is shown and settled() holds before reading which day buttons are
		// visible.
		until(() -> gift.getParent() != null && settled());
		assertTrue(gift.getChildByName("btnDay1").isVisible());
		assertFalse(gift.getChildByName("btnDay2").isVisible());
		press(gift.getChildByName("btnGet"));
		assertNull(gift.getParent());
		assertEquals(50 + 200, GameValue.gold);
		assertEquals(1, Gdx.app.getPreferences("htpyGameSavaera13").getInteger("mIsGetTodayAward"));
		gift.showSevenGift();
		// Today is already claimed, so showing the gift again does nothing.
		assertNull(gift.getParent());

		// The next days, as the daily reset opens them: day 3 is bought, and counts as claimed at once.
		GameValue.mIsGetTodayAward = 0;
		platform().test7DayGifByDay(3);
		gift.showSevenGift();
		until(() -> gift.getParent() != null && settled());
		assertTrue(gift.getChildByName("btnDay3").isVisible());
		assertFalse(gift.getChildByName("btnDay4").isVisible());
		press(gift.getChildByName("btnGet"));
		assertEquals(1, GameValue.mIsGetTodayAward);
		// Day 3 bills rather than grants, so gold stays at 250 while today still counts as
		// claimed.
		assertEquals(250, GameValue.gold);

		GameValue.mIsGetTodayAward = 0;
		gift.showSevenGift();
		press(gift.getChildByName("btnClose"));
		assertNull(gift.getParent());
		assertEquals(0, GameValue.mIsGetTodayAward);

		PayInfoMgr.mSensitiveClear = 2;
		platform().test7DayGifByDay(1);
		gift.showSevenGift();
		press(gift.getChildByName("btnGet"));
		// One entry comes from day 3 and one from day 1, and gold is unchanged.
		assertEquals("001 001 ", billed());
		assertEquals(250, GameValue.gold);
	}
}
