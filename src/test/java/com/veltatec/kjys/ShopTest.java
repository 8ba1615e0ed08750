/*
 * Opens the shop from the welcome screen and presses its six buy buttons. Five of them open a pay
 * window, which the test closes again, and btnBuy2 bills directly.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.GameShop;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ShopTest extends OnPay {
	@Test
	public void theShopOpensEachGiftWindowOrBuysGoldDirectly() {
		closeSevenDayGift();
		press(ReflectionHelpers.<Actor>getField(WeColmeWnd.getInstance(), "_mMcBtnShop"));
		GameShop shop = GameShop.getInstance();
		assertNotNull(shop.getParent());
		// null marks btnBuy2, which opens no window.
		String[] opens = { "payGiftGold", null, "payGiftBoost", "payAwardBigGift", "payGiftLogin", "payNoticeWnd" };
		for (int i = 1; i <= 6; i++) {
			press(shop.getChildByName("btnBuy" + i));
			assertEquals("btnBuy" + i, opens[i - 1], shown());
			if (opens[i - 1] != null) {
				pressShown("btnCloseFun");
				assertNull(shown());
			}
		}
		// Only btnBuy2 has billed, since closing the opened windows bills nothing.
		assertEquals("011 ", billed());
		assertNotNull(shop.getParent());
		press(shop.getChildByName("btnClose"));
		// Closing a pay window leaves the shop open; only its own close button removes it.
		assertNull(shop.getParent());
	}
}
