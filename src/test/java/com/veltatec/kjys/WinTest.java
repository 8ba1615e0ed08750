/*
 * Plays level 2 to a win and checks the result. The level's grade follows the HP left, it gets one
 * star, level 3 unlocks, and gold grows by the fight's gold plus the level's bonus percent. Both
 * values are also saved shifted left by one. Tapping the confirm sprite then leads to level 3's
 * fort screen.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.function.Predicate;

public class WinTest extends FightOnPhone {
	@Test
	public void theLastWaveClearedGradesTheFightUnlocksTheNextLevelAndPaysItsGold() {
		// A player who has reached level 2 plays it (2 waves) and shoots every monster.
		GameValue.maxScene = 2;
		GameValue.mIsFirstGame = false;
		int gold = GameValue.gold;
		playLevel(2);
		clearWave();
		clearWave();
		until(() -> JiesuanWinWnd.getInstance().getParent() != null);

		int hp = player().mHp * 100 / player().getMaxHp();
		// For example, 45 of 100 HP gives hp 45, which is above 30 but at most 50, so the grade is
		// 2.
		int grade = hp <= 30 ? 1 : hp <= 50 ? 2 : hp <= 80 ? 3 : 4;
		assertEquals(grade, GameValue.getSceneLevel(2));
		assertEquals(1, GameValue.getSceneStar(2));
		assertEquals(3, GameValue.maxScene);
		// This is integer math: fight gold 200 with mResGold 10 gives 200 * 110 / 100 = 220.
		int won = fight().getGold() * (100 + fight().getCurrGuan().mResGold) / 100;
		assertTrue(fight().getGold() > 0);
		assertEquals(gold + won, GameValue.gold);
		assertEquals(GameValue.gold << 1, Gdx.app.getPreferences("htpyGameSavaera13").getInteger("gold"));
		assertEquals(3 << 1, Gdx.app.getPreferences("htpyGameSavaera13").getInteger("maxScene"));

		// Next, once the window has played in, goes to the fort screen of level 3.
		Predicate<Actor> next = a -> a instanceof Sprite_m && ((Sprite_m) a).getTextureFilePath().endsWith("xiaguananniuqueding.png");
		until(() -> find(JiesuanWinWnd.getInstance(), next) != null);
		tap(find(JiesuanWinWnd.getInstance(), next));
		until(() -> state() == FortChangeState.getInstance());
		assertEquals(3, GuanDataMgr.getInstance().getCurrSceneId());
	}
}
