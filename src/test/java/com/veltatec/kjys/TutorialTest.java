/*
 * Plays the first game through the guide. Level selection points at level 1 and ignores other
 * taps, and the fight shows guide pages at set waves. guide() runs the phone for up to 20 s until
 * the guide window is shown. It then returns the texture path of the window's first Sprite_m whose
 * path starts with jc.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.UI.guide.GuideManager;
import com.Velnenor.phoneGame.UI.guide.GuideWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class TutorialTest extends FightOnPhone {
	private String guide() {
		long end = System.currentTimeMillis() + 20000;
		while (GuideWnd.getInstance().getParent() == null && System.currentTimeMillis() < end) {
			phone.run(100);
		}
		Actor word = find(GuideWnd.getInstance(), a -> a instanceof Sprite_m && ((Sprite_m) a).getTextureFilePath().startsWith("jc"));
		return ((Sprite_m) word).getTextureFilePath();
	}

	@Test
	public void theFirstGameGuidesToLevelOneAndThroughItsFightWithFreeTrials() {
		assertTrue(GameValue.mIsFirstGame);
		toLevels();
		// The finger points at level 1; a tap elsewhere (Back) does nothing.
		assertNotNull(find(UIManager.getInstance().getTopLay(), a -> "fingerMc".equals(a.getName())));
		tap(SceneChangeWnd.getInstance().getChildByName("btnBack"));
		// Back did nothing, so the state is still level selection.
		assertSame(SceneChangeState.getInstance(), state());
		playLevel(1);

		// Wave 2 cleared: two pages of guide 1, then the fort is a fort 4 that cannot fall.
		clearWave();
		clearWave();
		assertEquals("jc1.png", guide());
		phone.tap(270, 600);
		assertEquals("jc2.png", guide());
		phone.tap(270, 600);
		until(() -> GuideWnd.getInstance().getParent() == null);
		// After guide 1 the fort uses data id 4 and mIsPlayerGuide is set.
		assertEquals(4, player().getData().mId);
		assertTrue(GuideManager.getInstance().mIsPlayerGuide);
		for (int w = 3; w <= 5; w++) {
			clearWave();
		}

		// 9 s into wave 6 guide 4 points at the left skill, whose tap is free.
		assertEquals("jc5.png", guide());
		// The guide window's second-to-last child is tapped.
		tap(GuideWnd.getInstance().getChildren().get(GuideWnd.getInstance().getChildren().size - 2));
		until(() -> GuideWnd.getInstance().getParent() == null);
		// daZhaoNum1 is still its starting 1, so the guided tap costs no charge.
		assertEquals(1, GameValue.daZhaoNum1);
		clearWave();
		assertEquals("jc3.png", guide());
		phone.tap(270, 600);
		// After the last guide page, the win window follows.
		until(() -> JiesuanWinWnd.getInstance().getParent() != null);
	}
}
