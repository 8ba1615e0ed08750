package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;

import org.junit.Test;

public class FortBuyTest extends OnMenus {
	{
		today().putInt("gold", 350 << 1).commit();
	}

	@Test
	public void fortsTwoAndThreeCostGoldFourAndFiveOpenTheirPayWindows() {
		ChooseFortWnd w = ChooseFortWnd.getInstance();
		toLevels();
		toForts(1);
		tap(fort(2));
		tap(field(w, "_mBtnEquip"));
		assertEquals(1, GameValue.getFortLevel(2));
		assertEquals(50, GameValue.gold);
		assertEquals(100, saved().getInt("gold", 0));
		assertEquals(1, saved().getInt("fortLevel2", 0));
		assertTrue(w.findActor("btnLv").isVisible());

		// Not enough gold for fort 3: the TuHao gift (window 7), as its button is on screen.
		tap(fort(3));
		tap(field(w, "_mBtnEquip"));
		payShows(7);
		tap(w.findActor("btnFight"));
		payShows(7);
		assertEquals(0, GameValue.getFortLevel(3));
		// Fort 4's own window is remapped to the TuHao gift; fort 5 opens it too.
		tap(fort(4));
		tap(field(w, "_mBtnEquip"));
		payShows(7);
		tap(fort(5));
		tap(field(w, "_mBtnEquip"));
		payShows(7);
		assertEquals(50, GameValue.gold);
	}
}
