/*
 * Drives the 0.1-yuan gift window from the welcome screen without a paid billing answer. Both buy
 * buttons send a bill for the same point, nothing is granted, and the window stays open until it
 * is closed. With GameValue.isFig set, closing the window also bills.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.OneGif01;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class OneGiftTest extends OnPay {
	@Test
	public void theMiniPackBillsFromBothBuyButtonsAndClosesUnpaid() {
		closeSevenDayGift();
		for (Actor a : WeColmeWnd.getInstance().getChildren()) {
			if (a instanceof Sprite_m && "pt0.1yuanlb.png".equals(((Sprite_m) a).getTextureFilePath())) {
				press(a);
			}
		}
		OneGif01 gift = OneGif01.getInstace();
		assertNotNull(gift.getParent());
		press(gift.getChildByName("btnGouMai"));
		press(gift.getChildByName("btnGou"));
		// Each press adds one "013 " entry, so the two presses give two entries.
		assertEquals("013 013 ", billed());
		assertNotNull(gift.getParent());
		// Gold stays at the starting 50 because no paid answer arrives.
		assertEquals(50, GameValue.gold);
		press(gift.getChildByName("btnClose"));
		assertNull(gift.getParent());

		// In the server's shielded hours closing buys too.
		GameValue.isFig = true;
		gift.show();
		press(gift.getChildByName("btnClose"));
		assertNull(gift.getParent());
		assertEquals("013 013 013 ", billed());
	}
}
