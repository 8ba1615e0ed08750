package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.data.GuanDataMgr;

import org.junit.Test;

public class ResultRulesTest extends FightOnPhone {
	private static void win(int scene, int hp) {
		GuanDataMgr.getInstance().setCurrSceneId(scene);
		player().mHp = hp;
		JiesuanWinWnd.getInstance().show();
		JiesuanWinWnd.getInstance().hide();
	}

	@Test
	public void theGradeFollowsTheHpLeftAndOnlyTheFurthestLevelUnlocksTheNext() {
		shortLevel(1, 1);
		assertEquals(1100, player().getMaxHp());

		// Up to 30 % of the HP left is C (1), to 50 % B, to 80 % A, above S (4); the best is kept.
		int[][] grades = { { 330, 1 }, { 341, 2 }, { 550, 2 }, { 561, 3 }, { 880, 3 }, { 891, 4 } };
		for (int[] g : grades) {
			win(1, g[0]);
			assertEquals(g[0] + " HP", g[1], GameValue.getSceneLevel(1));
		}
		assertEquals(1, GameValue.getSceneStar(1));

		// The first of these wins unlocked level 2, the replays nothing more.
		assertEquals(2, GameValue.maxScene);
		GameValue.maxScene = 5;
		win(3, 1100);
		assertEquals(5, GameValue.maxScene);
		win(5, 1100);
		assertEquals(6, GameValue.maxScene);
		int last = GuanDataMgr.getInstance().getMaxSceneId();
		GameValue.maxScene = last;
		win(last, 1100);
		assertEquals(last, GameValue.maxScene);
	}
}
