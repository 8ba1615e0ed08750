package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.AIState.IdleState;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class AimTest extends FightOnPhone {
	private static int shots() {
		int n = 0;
		for (Actor a : WorldScene.getInstance().getSceneEffect().getChildren()) {
			n += "BulletEff_1001".equals(a.getName()) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void theCannonTurnsToTheFingerAndFiresAtTheFortsSpeedWhileItIsDown() {
		playLevel(1);
		assertEquals(0, shots());

		// A touch on the left turns the cannon left (positive degrees) and fires once at once.
		phone.tap(40, 420);
		assertTrue(player().getCharacterRotation() > 30);
		assertEquals(player().getCharacterRotation(), player().getRender().getRotation(), 0.01f);
		assertEquals(1, shots());
		assertSame(IdleState.getInstance(), player().getAIstate());

		// A finger dragged to the right turns it right and fires every mSpeed ms while down.
		phone.run(1600);
		assertEquals(0, shots());
		long t = System.currentTimeMillis();
		phone.drag(100, 500, 500, 400, 60);
		long held = System.currentTimeMillis() - t;
		assertTrue(player().getCharacterRotation() < -30);
		int n = shots();
		int every = player().getData().mSpeed;
		assertTrue(n + " shots in " + held + " ms", n >= held / every / 2 && n <= held / every + 2);

		// Released, it stops.
		assertSame(IdleState.getInstance(), player().getAIstate());
		phone.run(600);
		assertTrue(shots() <= n);
	}
}
