/*
 * With paid billing, the TuHao button's gift grants forts 4 and 5 at level 1 and 10000 gold. It
 * also hides the button and saves one purchase, and afterwards window 7 no longer opens.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = PaidBilling.class, instrumentedPackages = "cn.cmgame.billing.api")
public class TuHaoTest extends OnPay {
	@Test
	public void theTuHaoButtonSellsItsGiftOnce() {
		closeSevenDayGift();
		press(TuHaoGift.getInstance());
		assertEquals("payTuHao", shown());
		pressShown("btnGetAward");
		assertEquals(1, GameValue.getFortLevel(4));
		assertEquals(1, GameValue.getFortLevel(5));
		// The starting 50 plus 10000.
		assertEquals(50 + 10000, GameValue.gold);
		assertNull(TuHaoGift.getInstance().getParent());
		assertEquals(1, Gdx.app.getPreferences("htpyGameSavaera13").getInteger("payTimes7"));
		PayConstantWnd.getInstance().showByConstant(7);
		// One purchase reaches the limit for window 7.
		assertNull(shown());
	}
}
