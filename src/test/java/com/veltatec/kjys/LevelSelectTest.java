package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.StarSprite;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class LevelSelectTest extends OnMenus {
	{
		today().putInt("maxScene", 3 << 1).putInt("sceneStar1", 3).putInt("sceneLevel1", 4).putInt("sceneStar2", 1)
				.putInt("sceneLevel2", 2).commit();
	}

	private static String grade(int id) {
		Sprite_m pj = field(tile(id), "_mpj");
		return pj.getParent() == null ? null : pj.getTextureFilePath();
	}

	private static boolean locked(int id) {
		return ((Actor) field(tile(id), "_mLock")).getParent() != null;
	}

	private int page() {
		until(() -> SceneChangeWnd.getInstance().getActions().size == 0 && !content().hasActions());
		return (Integer) field(SceneChangeWnd.getInstance(), "_mCurrPageIndex");
	}

	private static Actor content() {
		return field(SceneChangeWnd.getInstance(), "_mSceneContent");
	}

	@Test
	public void pagesStarsGradesLocksAndTheWaysOn() {
		toLevels();
		SceneChangeWnd w = SceneChangeWnd.getInstance();
		// The saved stars and grades, the current level and the locks.
		assertEquals(3, ((StarSprite) field(tile(1), "_mStar")).getStar());
		assertEquals("flash/flashRes_S.png", grade(1));
		assertEquals(1, ((StarSprite) field(tile(2), "_mStar")).getStar());
		assertEquals("B.png", grade(2));
		assertNull(grade(3));
		assertNotNull(field(tile(3), "_mCurrSign"));
		assertFalse(locked(3));
		assertTrue(locked(4));
		assertNull(tile(9));

		// Pages: the arrows, hidden at either end, and a swipe either way.
		assertEquals(0, page());
		assertNull(((Actor) field(w, "_mBtnLeft")).getParent());
		tap(field(w, "_mBtnRight"));
		assertEquals(1, page());
		assertEquals(-540, content().getX(), 0);
		assertTrue(locked(10));
		assertNull(((Actor) field(w, "_mBtnRight")).getParent());
		phone.drag(100, 500, 400, 500, 10);
		assertEquals(0, page());
		phone.drag(400, 500, 100, 500, 10);
		assertEquals(1, page());
		tap(field(w, "_mBtnLeft"));
		assertEquals(0, page());
		assertEquals(0, content().getX(), 0);

		// The star selector: all three show once level 1 is cleared.
		Actor star3 = field(field(w, "_mStarIcon"), "_mStar3Icon");
		assertTrue(star3.isVisible());
		tap(star3);
		assertEquals(3, GuanDataMgr.getInstance().getCurrStar());

		// A locked level offers to unlock it.
		tap(tile(5));
		payShows(14);
		GameValue.maxScene = 1;
		tap(tile(5));
		phone.run(500);
		assertEquals(-1, pay());
		GameValue.maxScene = 3;

		// Back, the BACK key, and an open level on to the fort screen.
		go(w.findActor("btnBack"), ProloadState.getInstance());
		toLevels();
		phone.back();
		until(() -> state() == ProloadState.getInstance());
		// Level 4 opens (as a win of level 3 does): its lock goes and the current-level mark shows.
		GameValue.maxScene = 4;
		toLevels();
		assertFalse(locked(4));
		assertNotNull(field(tile(4), "_mCurrSign"));
		toForts(3);
		assertEquals(3, GuanDataMgr.getInstance().getCurrSceneId());
	}
}
