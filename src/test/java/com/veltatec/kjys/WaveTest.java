/*
 * Plays level 1 and follows its first wave. Two idle monsters wait above the screen, walk in, and
 * stop within range to attack the fort. A shot kills one of them, which then shows its death clip.
 * After the wave is cleared, the next wave of two arrives, and the fight's gold reaches the sum of
 * the first wave's monster gold.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.AIState.AttackState;
import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.AIState.IdleState;
import com.Velnenor.phoneGame.AIState.WalkState;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.data.WaveData;

import org.junit.Test;

public class WaveTest extends FightOnPhone {
	@Test
	public void monstersComeDownShootTheFortAndDieUnderItsFireForGold() {
		playLevel(1);
		assertTrue(music("audio/battle1.1.mp3").isPlaying());
		assertFalse(music("audio/main.1.mp3").isPlaying());

		// The wave waits above the screen, then walks in and stops within range to shoot the fort.
		assertEquals(2, monsters().size());
		// Sums each monster's mGold now, since the monster list holds the next wave once this one
		// is cleared.
		int gold = 0;
		for (Monster m : monsters()) {
			gold += m.getData().mGold;
			assertTrue(m.getY() > 960);
			assertSame(IdleState.getInstance(), m.getAIstate());
		}
		until(() -> monsters().get(0).getAIstate() == WalkState.getInstance());
		long end = System.currentTimeMillis() + 20000;
		// Runs for up to 20 s until the fort first loses HP.
		while (player().mHp == player().getMaxHp() && System.currentTimeMillis() < end) {
			phone.run(200);
		}
		assertTrue(player().mHp < player().getMaxHp());
		// Picks whichever of the two monsters is attacking.
		Monster first = monsters().get(0).getAIstate() == AttackState.getInstance() ? monsters().get(0) : monsters().get(1);
		assertSame(AttackState.getInstance(), first.getAIstate());
		assertTrue(first.getY() < 500);

		// Aimed fire kills it: its death clip, then its coins fly to the counter.
		int hp = first.mHp;
		shoot(first);
		assertSame(DieState.getInstance(), first.getAIstate());
		assertTrue(first.mHp <= 0 && hp > 0);
		// The death clip is named die_ plus 10000 + mRendId; for example, render id 5 gives
		// die_10005.
		assertEquals("die_" + (10000 + first.getData().mRendId), first.getRender().getName());
		WaveData wave1 = fight().getCurrWave();
		clearWave();
		assertNotSame(wave1, fight().getCurrWave());
		assertEquals(2, monsters().size());
		int all = gold;
		// The coins reach the counter later, so the test waits for the total.
		until(() -> fight().getGold() == all);
	}
}
