/*
 * Calls each setter on the platform interface and checks its effect on the pay windows and the
 * welcome screen. It also checks that an index out of range leaves things unchanged. welcomeShows
 * scans the welcome window's direct children for a Sprite_m drawn from the given texture path.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.AbsGdxGameInterface;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class PlatformSettersTest extends OnPay {
	private static boolean welcomeShows(String image) {
		for (Actor a : WeColmeWnd.getInstance().getChildren()) {
			if (a instanceof Sprite_m && image.equals(((Sprite_m) a).getTextureFilePath())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void thePlatformSettersChangeTheWindowsAndIgnoreOutOfRangeIndexes() {
		closeSevenDayGift();
		AbsGdxGameInterface platform = platform();
		PayConstantWnd w = PayConstantWnd.getInstance();
		PayInfoMgr info = PayInfoMgr.getInstance();

		platform.setToOpenAssignGift(3, 13);
		// The calls with 31 and with index -1 are ignored, so id 3 keeps opening the big gift
		// window set by the first call.
		platform.setToOpenAssignGift(3, 31);
		platform.setToOpenAssignGift(-1, 3);
		w.showByConstant(3);
		assertEquals("payAwardBigGift", shown());
		pressShown("btnCloseFun");

		// Automatic pop-ups off: neither the login gift nor the seven-day gift at the welcome screen.
		platform.setIsGiftAutoPopup(false);
		// With automatic pop-ups off, showByConstantAuto returns false and opens nothing.
		assertFalse(w.showByConstantAuto(2));
		assertNull(shown());
		platform.setShowPhone("10086");
		platform.setLogoId(2);
		WeColmeWnd.getInstance().hide();
		WeColmeWnd.getInstance().show();
		phone.run(500);
		assertNull(PaySevenDayGift.getInstance().getParent());
		assertNotNull(WeColmeWnd.getInstance().getChildByName("btnHelp"));
		assertTrue(welcomeShows("logo_jjzj.png"));
		// Logo id 9 shows the plain logo.png.
		platform.setLogoId(9);
		WeColmeWnd.getInstance().hide();
		WeColmeWnd.getInstance().show();
		assertTrue(welcomeShows("logo.png"));
		platform.setIsGiftAutoPopup(true);
		assertTrue(w.showByConstantAuto(2));
		assertEquals("payGiftGold", shown());
		pressShown("btnCloseFun");

		platform.setIsGiftPopByPayPoint(2, 3, false);
		// The calls with -1 and 31 change nothing, so gifts 7, 4 and 0 stay switched on.
		platform.setIsGiftPopByPayPoint(-1, 5, false);
		platform.setIsGiftPopByPayPoint(0, 31, false);
		w.showByConstant(2);
		assertNull(shown());
		assertTrue(info.getGiftOnOff(7) && info.getGiftOnOff(4) && info.getGiftOnOff(0));
		// A times limit of 0 for index 7 keeps window 7 from opening.
		platform.setTimesLimitByIndex(7, 0);
		w.showByConstant(7);
		assertNull(shown());

		assertEquals("42", platform.showUserId("42"));
		// A null argument still yields "42".
		assertEquals("42", platform.showUserId(null));
		platform.test7DayGifByDay(5);
		platform.test7DayGifByDay(8);
		// Days 8 and 0 are not taken, so the test day stays 5.
		platform.test7DayGifByDay(0);
		assertEquals(5, GameValue.m7DayTest);
	}
}
