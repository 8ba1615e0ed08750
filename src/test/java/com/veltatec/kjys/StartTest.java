/*
 * Starts the launcher on the test phone against a test server with config 2 and checks the boot
 * order. First come twelve frames of loading, then the welcome screen with 50 gold, then the
 * server config is fetched and applied. The server is stopped in finally, so a failed assertion
 * still shuts it down.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.phoneGame;
import com.veltatec.kjys.standin.GameServer;
import com.veltatec.kjys.standin.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void theLauncherLoadsEveryClipThenShowsTheWelcomeScreenWithTheServersConfig() throws Exception {
		GameServer server = new GameServer();
		server.configDef = 2;
		server.start();
		try (Phone<AndroidLauncher> phone = Phone.start(AndroidLauncher.class)) {
			// The loading screen preloads one of its twelve clips a frame.
			for (int frame = 1; frame <= 12; frame++) {
				phone.frame();
				assertSame("frame " + frame, GameLoadingState.getInstance(), phoneGame.getInstance().getGameState());
			}
			// The thirteenth frame switches to ProloadState.
			phone.frame();
			assertSame(ProloadState.getInstance(), phoneGame.getInstance().getGameState());
			assertNotNull(WeColmeWnd.getInstance().getParent());
			assertEquals(50, GameValue.gold);

			// Polls for up to 10 s in 50 ms steps; the assertions below fail if the config never
			// arrives.
			long end = System.currentTimeMillis() + 10000;
			while (PayInfoMgr.mSensitiveClear != 2 && System.currentTimeMillis() < end) {
				phone.run(50);
			}
			assertTrue(server.getRequests().contains(
					"/global/gamejson/getjson.php?gamename=HTPY&pname=ty&tongdao=Test_HTPY"));
			assertEquals(2, PayInfoMgr.mSensitiveClear);
			// Config 2 leaves GameValue.isFig unset.
			assertFalse(GameValue.isFig);
		} finally {
			server.stop();
		}
	}
}
