/*
 * Taps enter on the welcome screen and follows the loading curtain. The curtain appears while
 * ProloadState runs, and the level-selection clips are loaded only after it is up. The state then
 * switches to SceneChangeState, and the curtain leaves with its load list empty.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;

import org.junit.Test;

import java.util.Map;

public class TransitionTest extends OnMenus {
	{
		today().commit();
	}

	@Test
	public void theCurtainClosesPreloadsTheNextScreensClipsSwitchesAndOpens() {
		// The clip manager's map is keyed by clip name; a key that is present means that clip's
		// data is loaded.
		Map<String, ?> loaded = field(MovieClipManager.getInstance(), "_mMcXmlDataArr");
		LoadingWnd w = LoadingWnd.getInstance();
		tap(field(WeColmeWnd.getInstance(), "_mMcEnter"));
		until(() -> w.getParent() != null);
		assertEquals("loading", ((MovieClip) field(w, "_mClip")).getName());
		assertSame(ProloadState.getInstance(), state());
		// While the curtain closes, the next screen's clips are not yet loaded.
		assertFalse(loaded.containsKey("attack1_10005"));

		until(() -> state() == SceneChangeState.getInstance());
		for (String clip : new String[] { "attack3_10005", "idle_10005", "attack2_10005", "attack1_10005" }) {
			assertTrue(clip, loaded.containsKey(clip));
		}
		// The welcome window is gone before the curtain opens.
		assertNull(WeColmeWnd.getInstance().getParent());
		until(() -> w.getParent() == null);
		assertTrue(((java.util.List<?>) field(w, "_mLoadArr")).isEmpty());
	}
}
