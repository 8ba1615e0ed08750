/*
 * Starts fort 1 at level 8 with 1700 gold. The max-level button opens pay window 16, while two
 * plain upgrades cost 800 and then 900, at 100 n from level n. That reaches level 10, hides both
 * upgrade buttons and shows the max mark. With no gold left, fort 2's upgrade opens pay window 2.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;

import org.junit.Test;

public class FortUpgradeTest extends OnMenus {
	{
		today().putInt("gold", 1700 << 1).putInt("fortLevel1", 8).putInt("fortLevel2", 1).commit();
	}

	@Test
	public void goldRaisesAFortToItsMaxLevelAndPayWindowsOfferTheRest() {
		ChooseFortWnd w = ChooseFortWnd.getInstance();
		toLevels();
		toForts(1);
		assertEquals(1, w.getSelectId());
		tap(w.findActor("btnLvMax"));
		payShows(16);
		tap(w.findActor("btnLv"));
		assertEquals(9, GameValue.getFortLevel(1));
		assertEquals(900, GameValue.gold);
		tap(w.findActor("btnLv"));
		assertEquals(10, GameValue.getFortLevel(1));
		assertEquals(0, GameValue.gold);
		assertFalse(w.findActor("btnLv").isVisible());
		assertFalse(w.findActor("btnLvMax").isVisible());
		assertNotNull(((com.badlogic.gdx.scenes.scene2d.Actor) field(w, "_mManJI")).getParent());

		tap(fort(2));
		tap(w.findActor("btnLv"));
		payShows(2);
		assertEquals(1, GameValue.getFortLevel(2));
	}
}
