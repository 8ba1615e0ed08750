/*
 * Base of the fight tests: reaches a fight as a player does, welcome screen to level tile to fort
 * 1 to Fight, or by shortLevel's direct path, and then plays it with simulated touches. Each
 * navigation step waits both for the target state and for the loading window to leave, so the next
 * tap finds the new screen ready. shoot and clearWave drive frames in loops bounded by wall-clock
 * time.
 */
package com.veltatec.kjys;

import static org.junit.Assert.assertTrue;

import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.FortItem;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.UI.guide.GuideWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneItem;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.WaveData;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.function.Predicate;

/** The fight as a player reaches it, and the short path of the fort screen for the rules. */
public abstract class FightOnPhone extends OnPhone {
	protected static FightManager fight() {
		return FightManager.getInstance();
	}

	protected static MainPlayer player() {
		return CharacterManager.getInstance().getMainPlayer();
	}

	protected static ArrayList<Monster> monsters() {
		return CharacterManager.getInstance().getMonsters();
	}

	protected static Music music(String path) {
		return ResourceManager.getAudioM().getMusicFromAssets(path);
	}

	/**
	 * The seven-day gift may or may not be up, so it is tapped only while on the stage.
	 */
	private void closeGift() {
		if (PaySevenDayGift.getInstance().getParent() != null) {
			tap(PaySevenDayGift.getInstance().findActor("btnClose"));
		}
	}

	/** Welcome screen (gift closed), Enter. */
	protected void toLevels() {
		closeGift();
		tap(WeColmeWnd.getInstance().findActor("mcBtnEnter"));
		// The state switches before loading ends; the loading window leaving marks the screen as
		// ready.
		until(() -> state() == SceneChangeState.getInstance() && LoadingWnd.getInstance().getParent() == null);
	}

	/** From the welcome screen or the level selection: the level's tile, fort 1, Fight. */
	protected void playLevel(int scene) {
		// Already on the level selection, the Enter step is skipped.
		if (state() != SceneChangeState.getInstance()) {
			toLevels();
		}
		tap(find(SceneChangeWnd.getInstance(), a -> a instanceof SceneItem && ((SceneItem) a).getSceneId() == scene));
		until(() -> state() == FortChangeState.getInstance() && LoadingWnd.getInstance().getParent() == null);
		tap(find(ChooseFortWnd.getInstance(), a -> a instanceof FortItem && ((FortItem) a).getFortId() == 1));
		tap(ChooseFortWnd.getInstance().findActor("btnFight"));
		until(() -> state() == GameState.getInstance() && LoadingWnd.getInstance().getParent() == null);
	}

	/** What the fort screen does on Fight, for the rules. */
	protected void shortLevel(int scene, int star) {
		// Sets the scene and star the fort screen would set, then loads GameState, skipping the
		// tile and fort taps.
		closeGift();
		GuanDataMgr.getInstance().setCurrSceneId(scene);
		GuanDataMgr.getInstance().setCurrStar(star);
		LoadingWnd.getInstance().show(GameState.getInstance());
		until(() -> state() == GameState.getInstance() && LoadingWnd.getInstance().getParent() == null);
	}

	/** A button of the pay window showing. */
	protected static Actor payButton(String name) {
		// The pay window holds several child windows; the first visible one containing the named
		// button answers, else null.
		for (Actor w : PayConstantWnd.getInstance().getChildren()) {
			if (w.isVisible() && w instanceof Group && ((Group) w).findActor(name) != null) {
				return ((Group) w).findActor(name);
			}
		}
		return null;
	}

	protected static Actor find(Group g, Predicate<Actor> p) {
		for (Actor a : g.getChildren()) {
			// A match on a child wins before its descendants are searched, so the first match is
			// found depth-first in child order; null when none matches.
			Actor t = p.test(a) ? a : a instanceof Group ? find((Group) a, p) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/** A finger on the monster, followed, until it dies. */
	protected void shoot(Monster m) {
		// Gives up silently after 20 s; the caller checks the outcome.
		long end = System.currentTimeMillis() + 20000;
		// Stops when the monster is removed or dying, the fight leaves state 2, a guide window
		// opens, or the time runs out.
		while (monsters().contains(m) && m.getAIstate() != DieState.getInstance() && fight().mFightState == 2
				&& GuideWnd.getInstance().getParent() == null && System.currentTimeMillis() < end) {
			// Only a monster with a y below 900 is dragged on, at 10 px below its y; others are
			// left to move on for 100 ms.
			if (m.getY() < 900) {
				phone.drag(m.getX(), m.getY() - 10, m.getX(), m.getY() - 10, 6);
			} else {
				phone.run(100);
			}
		}
	}

	/** Shoots the monsters of the wave, the nearest first, until the next wave, a guide or the result. */
	protected void clearWave() {
		WaveData wave = fight().getCurrWave();
		long end = System.currentTimeMillis() + 30000;
		// Ends when the wave changes, when mFightState is a multiple of 3, or when a guide window
		// shows.
		while (fight().getCurrWave() == wave && fight().mFightState % 3 != 0 && GuideWnd.getInstance().getParent() == null) {
			// Unlike shoot, running out of the 30 s fails the test.
			assertTrue("wave not cleared", System.currentTimeMillis() < end);
			Monster near = null;
			for (Monster m : monsters()) {
				// The living monster with the lowest y is taken as the nearest.
				if (m.getAIstate() != DieState.getInstance() && (near == null || m.getY() < near.getY())) {
					near = m;
				}
			}
			// Waits when no monster is alive or the fight is not in state 2.
			if (near == null || fight().mFightState != 2) {
				phone.run(100);
			} else {
				shoot(near);
			}
		}
	}
}
