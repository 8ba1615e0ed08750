/*
 * Runs several pay windows and two shop items with PaidBilling installed, so each bill is answered
 * as paid and the window grants its goods. The test checks the gold, skill charges, unlocked level
 * and fort level that each grant gives. It also checks that the window closes and that the pay
 * count and gold are written to the saved preferences.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.GameShop;
import com.Velnenor.phoneGame.UI.fufeiUi.OneGif01;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Replaces GameInterface.doBilling with PaidBilling, which posts result 1 on the main looper.
 */
@Config(shadows = PaidBilling.class, instrumentedPackages = "cn.cmgame.billing.api")
public class PaidTest extends OnPay {
	@Test
	public void aPaidAnswerGrantsEachWindowsGoodsAndSavesTheCount() {
		closeSevenDayGift();
		PayConstantWnd w = PayConstantWnd.getInstance();
		w.showByConstant(2);
		pressShown("btnGetAward");
		assertNull(shown());
		// The starting 50 gold plus the 5000 from window 2.
		assertEquals(50 + 5000, GameValue.gold);
		Preferences saved = Gdx.app.getPreferences("htpyGameSavaera13");
		assertEquals(1, saved.getInteger("payTimes2"));
		// Gold is saved shifted left by one, so 5050 << 1 is stored as 10100.
		assertEquals(5050 << 1, saved.getInteger("gold"));

		int skills = GameValue.daZhaoNum2;
		w.showByConstant(11);
		pressShown("btnGetAward");
		assertEquals(skills + 5, GameValue.daZhaoNum2);
		w.showByConstant(14);
		pressShown("btnGetAward");
		assertEquals(2, GameValue.maxScene);
		w.showByConstant(16);
		pressShown("btnGetAward");
		assertEquals(10, GameValue.getFortLevel(1));

		// The shop's direct 1000 gold, and the 0.1-yuan gift's 200 gold, which closes it.
		GameShop.getInstance().show();
		press(GameShop.getInstance().getChildByName("btnBuy2"));
		// 5050 from before, plus the 1000 gold bought directly in the shop.
		assertEquals(6050, GameValue.gold);
		OneGif01.getInstace().show();
		press(OneGif01.getInstace().getChildByName("btnGouMai"));
		// 6050 plus the gift's 200 gives 6250.
		assertEquals(6250, GameValue.gold);
		assertNull(OneGif01.getInstace().getParent());
		assertEquals(1, saved.getInteger("payTimes37"));
	}
}
