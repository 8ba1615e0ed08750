package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.gameState.SceneChangeState;

import org.junit.Test;

public class PauseTest extends FightOnPhone {
	@Test
	public void pauseOrBackStopsTheFightContinueResumesItExitLeavesForLevelSelection() {
		playLevel(1);
		until(() -> fight().mFightState == 2);
		Monster m = monsters().get(0);

		// The pause button: the window shows and the monsters stand still.
		phone.tap(28, 932);
		assertNotNull(ZantingWnd.getInstance().getParent());
		float y = m.getY();
		phone.run(600);
		assertEquals(y, m.getY(), 0);

		// The phone pauses and resumes the app: the fight's music plays again, not the menus'.
		phone.controller.pause();
		phone.controller.resume();
		phone.run(200);
		assertTrue(music("audio/battle1.1.mp3").isPlaying());
		assertFalse(music("audio/main.1.mp3").isPlaying());

		// Continue: they walk again and a drag aims again.
		tap(ZantingWnd.getInstance().getChildByName("btnContinue"));
		assertNull(ZantingWnd.getInstance().getParent());
		assertTrue(m.getY() < y);
		phone.drag(270, 600, 500, 400, 20);
		assertTrue(player().getCharacterRotation() < -30);

		// BACK pauses as well; Exit ends the fight and goes to the level selection.
		phone.back();
		assertNotNull(ZantingWnd.getInstance().getParent());
		y = m.getY();
		phone.run(600);
		assertEquals(y, m.getY(), 0);
		tap(ZantingWnd.getInstance().getChildByName("btnExit"));
		until(() -> state() == SceneChangeState.getInstance());
		assertTrue(monsters().isEmpty());
		assertEquals(0, fight().mFightState);
		assertTrue(music("audio/main.1.mp3").isPlaying());
		assertFalse(music("audio/battle1.1.mp3").isPlaying());
	}
}
