/*
 * Checks how the fort screen picks and shows a fort and where its buttons lead. The save says
 * level 3 is reached and fort 3 is at level 2. The fort screen for level 2 first offers fort 2,
 * and tapping fort 3 swaps in its name picture and preview clip. The Back button and the BACK key
 * each return to the level screen, and Fight starts the game with fort 3 on scene 2.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.Sprite_m;

import org.junit.Test;

public class FortChoiceTest extends OnMenus {
	{
		// Saved counts are written shifted left by one, as the game stores gold. Fort 3 is saved
		// as owned, so fort 2 is the first one not owned.
		today().putInt("maxScene", 3 << 1).putInt("fortLevel3", 2).commit();
	}

	@Test
	public void aTappedFortIsShownBackLeavesAndFightTakesItIntoTheFight() {
		ChooseFortWnd w = ChooseFortWnd.getInstance();
		toLevels();
		toForts(2);
		// Past level 1 the first fort not owned is offered first.
		assertEquals(2, w.getSelectId());
		tap(fort(3));
		assertEquals(3, w.getSelectId());
		assertEquals("t3.png", ((Sprite_m) field(w, "_mFortName")).getTextureFilePath());
		assertEquals("yulan_jiqian3", ((MovieClip) field(w, "_mFortShow")).getName());

		go(w.findActor("btnBack"), SceneChangeState.getInstance());
		toForts(2);
		// The hardware BACK key must lead to the same level screen as the btnBack tap above.
		phone.back();
		until(() -> state() == SceneChangeState.getInstance());
		toForts(2);
		tap(fort(3));
		go(w.findActor("btnFight"), GameState.getInstance());
		assertEquals(3, FortDataMgr.getInstance().getCurrFortId());
		assertEquals(2, GuanDataMgr.getInstance().getCurrSceneId());
	}
}
