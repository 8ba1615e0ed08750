package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

/** The gold checks and prices of the fort screen, its levels and what it selects. */
public class FortRulesTest extends OnMenus {
	{
		today().putInt("gold", 900 << 1).commit();
	}

	@Test
	public void goldBoundariesPricesLevelsAndTheSelectionKeptOnLevelOne() {
		ChooseFortWnd w = ChooseFortWnd.getInstance();
		Actor equip = field(w, "_mBtnEquip"), fight = w.findActor("btnFight"), lv = w.findActor("btnLv");
		toLevels();
		toForts(1);
		// On level 1 the screen keeps the fort it had (the first one), coming back too.
		assertEquals(1, w.getSelectId());
		go(w.findActor("btnBack"), SceneChangeState.getInstance());
		toForts(1);
		assertEquals(1, w.getSelectId());

		// Fort 2 costs 300 and buys with gold equal to its price.
		tap(fort(2));
		GameValue.gold = 300;
		tap(equip);
		assertEquals(1, GameValue.getFortLevel(2));
		assertEquals(0, GameValue.gold);
		// Fight buys fort 3 (600) only with more gold than that; without the TuHao button it offers window 2.
		tap(fort(3));
		GameValue.gold = 600;
		tap(fight);
		payShows(7);
		TuHaoGift.getInstance().hide();
		tap(fight);
		payShows(2);
		assertEquals(0, GameValue.getFortLevel(3));
		assertEquals(600, GameValue.gold);
		tap(equip);
		assertEquals(1, GameValue.getFortLevel(3));
		assertEquals(0, GameValue.gold);

		// An upgrade from level n costs 100 n; a level never goes down.
		GameValue.gold = 99;
		tap(lv);
		payShows(2);
		GameValue.gold = 100;
		tap(lv);
		assertEquals(2, GameValue.getFortLevel(3));
		assertEquals(0, GameValue.gold);
		GameValue.setFortLevel(3, 1);
		assertEquals(2, GameValue.getFortLevel(3));
	}
}
