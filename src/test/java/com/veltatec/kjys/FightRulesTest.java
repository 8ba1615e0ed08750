package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.guide.GuideManager;
import com.Velnenor.phoneGame.UI.guide.GuideWnd;
import com.Velnenor.phoneGame.character.Bullet;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.data.WaveData;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.scene.WavePromptUI;
import com.Velnenor.phoneGame.scene.WorldScene;

import org.junit.Test;

import java.util.ArrayList;

public class FightRulesTest extends FightOnPhone {
	private static void hit(Monster from) {
		Bullet b = BulletManager.getInstance().getBullet(10, 100, 500, from, true);
		player().onAttack(b);
		BulletManager.getInstance().removeBullet(b);
	}

	private void killWave() {
		WaveData w = fight().getCurrWave();
		for (Monster m : new ArrayList<Monster>(monsters())) {
			m.blood(99999);
		}
		until(() -> fight().getCurrWave() != w || fight().mFightState == 3);
	}

	private static boolean banner() {
		return find(WorldScene.getInstance().getSceneTop(), x -> x instanceof WavePromptUI) != null;
	}

	@Test
	public void skillsWavesBonusesDeathAndTheLastWave() {
		shortLevel(1, 3);
		until(() -> fight().mFightState == 2);
		Monster a = monsters().get(0), b = monsters().get(1);

		// A skill hurts the monsters on screen only, on its event; one skill plays at a time.
		a.setY(500);
		int hpB = b.mHp;
		WorldScene.getInstance().playDaZhao(2);
		WorldScene.getInstance().playDaZhao(1);
		assertEquals(1, GameValue.daZhaoNum1);
		assertEquals(0, GameValue.daZhaoNum2);
		until(() -> a.getAIstate() == DieState.getInstance());
		assertEquals(hpB, b.mHp);

		// A dead monster leaves its wave running; the guide's skill costs no charge.
		until(() -> monsters().size() == 1);
		assertEquals(2, fight().mFightState);
		phone.run(500);
		b.setY(500);
		GuideManager.getInstance().mIsSkillGuide = true;
		WorldScene.getInstance().playDaZhao(1);
		until(() -> b.getAIstate() == DieState.getInstance());
		assertEquals(1, GameValue.daZhaoNum1);

		// The last one's death brings the boss wave: its warning and banner until it walks.
		until(() -> fight().mFightState == 1);
		assertTrue(music("audio/warning.1.mp3").isPlaying());
		assertTrue(banner());
		until(() -> fight().mFightState == 2);
		assertFalse(music("audio/warning.1.mp3").isPlaying());
		assertFalse(banner());
		Monster boss = CharacterManager.getInstance().getBoss();
		assertEquals(105, boss.getData().mId);

		// Bonuses: attack +50 %, crit (sure here), HP +50 %; invincible, no harm.
		fight().mAddGong = 50;
		fight().mAddBao = 100;
		int hp = boss.mHp;
		boss.onAttack(BulletManager.getInstance().getBullet(1, 270, 100, player()));
		assertEquals(hp - 3 * player().getData().mAttack, boss.mHp);
		fight().mAddXue = 50;
		assertEquals(player().getData().mHp * 3 / 2, player().getMaxHp());
		fight().mAddXue = 0;
		fight().mIsWuDi = true;
		hp = player().mHp;
		hit(boss);
		assertEquals(hp, player().mHp);
		fight().mIsWuDi = false;
		hit(boss);
		assertEquals(hp - boss.getData().mAttHp, player().mHp);

		// Death: never while the player guide runs; else the revive offer, free while one is left.
		player().mHp = 5;
		GuideManager.getInstance().mIsPlayerGuide = true;
		hit(boss);
		assertEquals(1, player().mHp);
		GuideManager.getInstance().mIsPlayerGuide = false;
		hit(boss);
		assertEquals(0, player().mHp);
		assertEquals("die_10003", player().getRender().getName());
		until(() -> PayConstantWnd.getInstance().getParent() != null);
		GameValue.mFreeReviveTimes = 1;
		tap(payButton("btnGetAward"));
		until(() -> fight().mFightState == 2);
		assertEquals(0, GameValue.mFreeReviveTimes);
		assertEquals(player().getMaxHp(), player().mHp);

		// The last wave cleared, the level is won.
		killWave();
		assertEquals(3, fight().mFightState);
		until(() -> JiesuanWinWnd.getInstance().getParent() != null);

		// Scene 4 at one star: 5 s into wave 4, guide 3 offers the right skill for free.
		LoadingWnd.getInstance().show(SceneChangeState.getInstance());
		until(() -> state() == SceneChangeState.getInstance() && LoadingWnd.getInstance().getParent() == null);
		shortLevel(4, 1);
		for (int w = 1; w <= 3; w++) {
			until(() -> fight().mFightState == 2);
			killWave();
		}
		long end = System.currentTimeMillis() + 15000;
		while (GuideWnd.getInstance().getParent() == null && System.currentTimeMillis() < end) {
			phone.run(100);
		}
		tap(GuideWnd.getInstance().getChildren().get(GuideWnd.getInstance().getChildren().size - 2));
		until(() -> monsters().get(0).mHp <= monsters().get(0).getData().mMaxHp - 1000);
		assertEquals(0, GameValue.daZhaoNum2);
	}
}
