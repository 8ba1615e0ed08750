package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.AIState.AttackState;
import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.character.Bullet;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.data.MonsterDataMgr;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.display.MovieClipManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

/** Bullets by hand, frame by frame, with no frame of the game running between. */
public class BulletRulesTest extends FightOnPhone {
	private static Monster monster(float x, float y) {
		Monster m = CharacterManager.getInstance().createMonster();
		m.init(MonsterDataMgr.getInstance().getMonsterById(104));
		m.setPosition(x, y);
		return m;
	}

	private static Bullet fire(int id, float y) {
		return BulletManager.getInstance().getBullet(id, 270, y, player());
	}

	private static void fly(Bullet b) {
		for (int i = 0; i < 200 && b.getAttackChar() != null; i++) {
			BulletManager.getInstance().update(16);
		}
		assertNull("gone", b.getAttackChar());
	}

	private static void hurt(Monster m, int times) {
		int att = player().getData().mAttack;
		int lost = 300 - m.mHp;
		assertTrue(lost + " lost", lost >= times * att && lost <= 2 * times * att);
	}

	@Test
	public void singleAreaAndSplashBulletsAndTheHitBoxes() {
		shortLevel(2, 1);
		assertEquals(0, player().getCharacterRotation(), 0);

		// Single hit: the first monster in the way takes it, and the bullet ends there.
		Monster a = monster(270, 400), b = monster(270, 440);
		fly(fire(1, 300));
		assertTrue((a.mHp == 300) != (b.mHp == 300));
		hurt(a.mHp < 300 ? a : b, 1);

		// A monster killed while its bullet plays takes that bullet along, within the same update.
		Monster k = monster(270, 900);
		k.shoot();
		k.setAIstate(AttackState.getInstance());
		k.mHp = 1;
		fly(fire(1, 870));
		assertSame(DieState.getInstance(), k.getAIstate());

		// Hit box: 64 px around the monster; a 20 px bullet 1 px beside it misses, 1 px into it hits.
		Monster c = monster(270 + 10 + 32 + 1, 600);
		fly(fire(1, 500));
		assertEquals(300, c.mHp);
		c.setX(270 + 10 + 32 - 1);
		fly(fire(1, 500));
		hurt(c, 1);

		// Area: every monster under it takes it on each frame, and it flies on.
		Monster d = monster(255, 700), e = monster(285, 700);
		Bullet area = fire(3, 650);
		BulletManager.getInstance().update(16);
		hurt(d, 1);
		hurt(e, 1);
		assertNotNull(area.getAttackChar());
		fly(area);
		assertSame(DieState.getInstance(), d.getAIstate());
		assertSame(DieState.getInstance(), e.getAIstate());

		// Splash: it ends on the first monster hit, which and its neighbours within 75 px take it.
		Monster f = monster(270, 800), g = monster(330, 800), h = monster(420, 800);
		fly(fire(2, 740));
		hurt(f, 1);
		hurt(g, 1);
		assertEquals(300, h.mHp);

		// A monster's bullet plays once where it is fired, and hurts the fort alone, on its event "1".
		int hp = player().mHp;
		h.shoot();
		MovieClipManager.getInstance().update(40);
		MovieClipManager.getInstance().update(40);
		assertEquals(hp, player().mHp);
		for (int i = 0; i < 12; i++) {
			MovieClipManager.getInstance().update(40);
		}
		assertEquals(hp - h.getData().mAttHp, player().mHp);
		assertEquals(300, h.mHp);
		// Its blast (event "3") shakes the scene for a while.
		WorldScene.getInstance().updata(16);
		assertNotEquals(0, WorldScene.getInstance().getX(), 0);
		WorldScene.getInstance().updata(400);
		assertEquals(0, WorldScene.getInstance().getX(), 0);
		// Its clip has ended: the bullet goes at the next update, sparing the clip of a new one.
		Bullet shot = fire(1, 100);
		BulletManager.getInstance().update(16);
		assertEquals("BulletEff_1001", shot.getRender().getName());
		assertNotNull(shot.getRender().getParent());
		for (Actor x : WorldScene.getInstance().getSceneTop().getChildren()) {
			assertNotEquals("its clip goes with it", "bossAttack_10005_1", x.getName());
		}

		// A monster's splash bullet hurts the fort alone, not the monsters around it.
		Monster near = monster(player().getCharacterX() + 50, player().getCharacterY() + 20), from = monster(270, 400);
		hp = player().mHp;
		fly(BulletManager.getInstance().getBullet(2, 270, 300, from));
		assertEquals(hp - from.getData().mAttHp, player().mHp);
		assertEquals(300, near.mHp);

		// An area bullet turned with the cannon, pooled, comes back unturned as a single-hit one.
		player().setPlayerRotation(new Vector2(100, 600));
		Bullet turned = fire(3, 300);
		BulletManager.getInstance().update(16);
		assertNotEquals(0, turned.getBoundPolygon().getRotation(), 0);
		BulletManager.getInstance().removeBullet(turned);
		assertSame(turned, fire(1, 300));
		assertEquals(0, turned.getBoundPolygon().getRotation(), 0);
	}
}
