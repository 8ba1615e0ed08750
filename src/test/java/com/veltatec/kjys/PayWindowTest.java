/*
 * Walks through every constant pay window with the server config set to 2 and no paid answer. Each
 * id opens its layout, and a buy press bills that window's point and closes it. Nothing is granted
 * or counted. The test then checks the id remaps, the pay-count limit, and which window a close
 * offers next.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;

import org.junit.Test;

public class PayWindowTest extends OnPay {
	{
		server.configDef = 2;
	}

	@Test
	public void eachWindowBillsItsPointAndUnpaidGrantsNothingAndCloseOffersTheNext() {
		// Waits until PayInfoMgr reports the value 2 that the server was given, before any window
		// is opened.
		until(() -> PayInfoMgr.mSensitiveClear == 2);
		closeSevenDayGift();
		PayConstantWnd w = PayConstantWnd.getInstance();
		int[] ids = { 2, 3, 7, 8, 11, 12, 13, 14, 16, 28 };
		String[] layouts = { "payGiftGold", "payGiftLogin", "payTuHao", "payGiftBoost", "paySkillRight",
				"paySkillLeft", "payAwardBigGift", "payUnlockLevel", "payJiJiaUpMax", "payNoticeWnd" };
		for (int i = 0; i < ids.length; i++) {
			w.showByConstant(ids[i]);
			assertEquals(layouts[i], shown());
			pressShown("btnGetAward");
			assertNull(shown());
		}
		// There is one entry per id, in the order of ids. The points do not follow the ids: for
		// example, id 2 bills 012 and id 28 bills 001.
		assertEquals("012 002 006 007 003 004 005 010 009 001 ", billed());
		assertEquals(50, GameValue.gold);
		for (int id : ids) {
			assertEquals(0, GameValue.getPayedTimes(id));
		}

		// Remaps: 17 opens the TuHao gift, 10 the boost gift; a limit reached opens nothing.
		w.showByConstant(17);
		assertEquals("payTuHao", shown());
		w.showByConstant(10);
		assertEquals("payGiftBoost", shown());
		// One past payment of id 7 reaches its limit, so 17, which opens the id 7 layout, now
		// opens nothing.
		GameValue.setPayedTimes(7, 1);
		pressShown("btnCloseFun");
		w.showByConstant(17);
		assertNull(shown());
		GameValue.setPayedTimes(7, 0);

		// Closing offers the next: 16 the gold gift, the gold gift the TuHao gift, 12 the other skill once.
		w.showByConstant(16);
		pressShown("btnCloseFun");
		assertEquals("payGiftGold", shown());
		pressShown("btnCloseFun");
		assertEquals("payTuHao", shown());
		pressShown("btnCloseFun");
		assertNull(shown());
		w.showByConstant(12);
		pressShown("btnCloseFun");
		assertEquals("paySkillRight", shown());
		pressShown("btnCloseFun");
		assertNull(shown());
		w.showByConstant(3);
		pressShown("btnCloseFun");
		assertNull(shown());
		// Closing bills nothing, so there are still ten four-character entries.
		assertEquals(10, billed().length() / 4);
	}
}
