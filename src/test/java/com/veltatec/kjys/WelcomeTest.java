/*
 * Checks the welcome window's start-up. The seven-day gift window shows, the lottery button is
 * hidden and there is no newbie button. Tapping the shop, the gift button and TuHaoGift each
 * brings up its expected window, and the test then moves to the scene-change state.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.GameShop;
import com.Velnenor.phoneGame.UI.fufeiUi.OneGif01;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.gameState.SceneChangeState;

import org.junit.Test;

public class WelcomeTest extends OnMenus {
	@Test
	public void theSevenDayGiftPopsUpAndEveryButtonOpensItsWindow() {
		WeColmeWnd w = WeColmeWnd.getInstance();
		// This build's only automatic pop-up; the lottery, event and newbie entries stay hidden.
		shows(PaySevenDayGift.getInstance());
		assertEquals(-1, pay());
		assertFalse(w.findActor("btnChouJiang").isVisible());
		assertNull(field(w, "_mMcBtnNewbie"));

		tap(field(w, "_mMcBtnShop"));
		shows(GameShop.getInstance());
		tap(field(w, "m01Gif"));
		shows(OneGif01.getInstace());
		// TuHaoGift is tapped as its own actor, not looked up by field name like the two buttons
		// above.
		tap(TuHaoGift.getInstance());
		payShows(7);

		toLevels();
		assertSame(SceneChangeState.getInstance(), state());
	}
}
