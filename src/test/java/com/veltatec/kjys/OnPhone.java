package com.veltatec.kjys;

import static org.junit.Assert.assertTrue;

import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.veltatec.kjys.standin.GameServer;
import com.veltatec.kjys.standin.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The game as a new user starts it: the launcher on the phone stand-in, the game-server stand-in
 * running (set its fields before the start, e.g. in an instance initialiser), up to the welcome
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OnPhone {
	protected final GameServer server = new GameServer();
	protected Phone<AndroidLauncher> phone;

	@Before
	public void startGame() throws Exception {
		server.start();
		phone = Phone.start(AndroidLauncher.class);
		until(() -> state() == ProloadState.getInstance());
	}

	@After
	public void stopGame() {
		phone.close();
		server.stop();
	}

	protected static IGameState state() {
		return phoneGame.getInstance().getGameState();
	}

	/** Plays frames until the condition holds, for at most 10 s. */
	protected void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			phone.run(50);
		}
		assertTrue("still waiting", done.getAsBoolean());
	}

	/** Taps the middle of the actor's topmost picture once windows have settled, then lets half a second pass. */
	protected void tap(Actor a) {
		phone.run(300);
		while (a instanceof Group && ((Group) a).getChildren().size > 0) {
			a = ((Group) a).getChildren().peek();
		}
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		phone.tap(p.x, p.y);
		phone.run(500);
	}
}
