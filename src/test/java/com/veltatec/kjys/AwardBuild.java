package com.veltatec.kjys;

import static org.junit.Assert.assertTrue;

import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.plugins.gameState.IGameState;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.veltatec.kjys.standin.Phone;

import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * The game as a platform build with the award entries on (PayInfoMgr.mDisenableAward) would start
 * it. This build's channel 41 clears the flag in its GameInstance and in every welcome-screen
 * entry (ProloadState, initVerInfo), and the first welcome screen without it hides the lottery and
 * BaoWei buttons for good; so the flag comes with a channel that leaves it (11, the default), set
 * once the launcher has made its GameInstance and before the first welcome screen.
 */
public abstract class AwardBuild extends OnPhone {
	@Override
	public void startGame() throws Exception {
		server.start();
		phone = Phone.start(AndroidLauncher.class);
		PayInfoMgr.initVerInfo(11, 3);
		PayInfoMgr.mDisenableAward = true;
		until(() -> state() == ProloadState.getInstance());
	}

	/** As OnPhone's, for up to 30 s: with other builds running, the machine may play few frames a second. */
	@Override
	protected void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			phone.run(50);
		}
		assertTrue("still waiting", done.getAsBoolean());
	}

	/** Closes the seven-day gift that the first welcome screen shows. */
	protected void welcome() {
		tap(PaySevenDayGift.getInstance().findActor("btnClose"));
		until(() -> PaySevenDayGift.getInstance().getParent() == null);
	}

	/** True once the window shows and its show animation is over. */
	protected static boolean shown(Actor w) {
		return w.getParent() != null && w.getActions().size == 0;
	}

	/** Taps the actor, then waits for the state and for the loading screen to go. */
	protected void enter(Actor a, IGameState s) {
		tap(a);
		until(() -> state() == s && LoadingWnd.getInstance().getParent() == null);
	}

	/** Another player's damage, as that player's game reports it to the server. */
	protected void harm(String user, int harm) throws Exception {
		try (InputStream in = new URL(server.getBaseUrl() + "/global/htpyBoss/HTPY_updataharm.php?userID=" + user
				+ "&harm=" + harm).openStream()) {
			in.readAllBytes();
		}
	}

	/** The first seed of MathUtils.random whose lottery roll (in the current mode) is the award id. */
	protected static long seedFor(int id) {
		for (long seed = 0;; seed++) {
			MathUtils.random.setSeed(seed);
			if (AwardChouMgr.getInstance().goProbability().mId == id) {
				return seed;
			}
		}
	}

	/** Frames of at least 16 ms each: the stage's actions advance at most 1/30 s a frame. */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			phone.run(1);
		}
	}

	/** The pay window built from the layout, once shown. */
	protected static Group payWnd(String layout) {
		return PayConstantWnd.getInstance().findActor(layout);
	}

	/** Taps the pay window's button, then waits for the window to go. */
	protected void payTap(String layout, String button) {
		tap(payWnd(layout).findActor(button));
		until(() -> PayConstantWnd.getInstance().getParent() == null);
	}

	/** True while the pay window of that layout shows. */
	protected static boolean paying(String layout) {
		Group w = payWnd(layout);
		return PayConstantWnd.getInstance().getParent() != null && w != null && w.isVisible();
	}
}
