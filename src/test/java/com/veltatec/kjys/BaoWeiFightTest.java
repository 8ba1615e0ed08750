package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiPayWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.SceneTop;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;

public class BaoWeiFightTest extends AwardBuild {
	/** The boost button showing that picture, on the scene's top layer. */
	static Sprite_m boost(String picture) {
		for (Actor top : WorldScene.getInstance().getChildren()) {
			if (top instanceof SceneTop) {
				for (Actor a : ((Group) top).getChildren()) {
					if (a instanceof Sprite_m && picture.equals(((Sprite_m) a).getTextureFilePath())) {
						return (Sprite_m) a;
					}
				}
			}
		}
		return null;
	}

	@Test
	public void theBossBleedsTheRobotsFightBoostsAskToPayAndTheDamageReachesTheRank() {
		CharacterManager cm = CharacterManager.getInstance();
		FightManager fight = FightManager.getInstance();
		welcome();
		tap(WeColmeWnd.getInstance().getChildByName("btnBaoWeiZhan"));
		until(() -> shown(BaoWeiWnd.getInstance()));
		enter(BaoWeiWnd.getInstance().getChildByName("btnEnter"), FortChangeState.getInstance());
		enter(ChooseFortWnd.getInstance().getChildByName("btnFight"), GameState.getInstance());
		assertEquals(100, GuanDataMgr.getInstance().getCurrSceneId());
		assertEquals("the first BaoWei fight's free draw", 1, GameValue.mBaoWeiDrawTimes);

		// The two other players wait, then join the wave with a random fort.
		assertSame(WorldScene.getInstance().getSceneContent(), cm.getOtherPlayer1().getParent());
		until(() -> cm.getOtherPlayer1().getData() != null && cm.getOtherPlayer2().getData() != null
				&& cm.getBoss() != null);

		// A boost's window pauses the fight; the boss still bleeds 2500 a second.
		tap(boost("gongjili.png"));
		until(() -> shown(BaoWeiPayWnd.getInstance()));
		assertEquals(18, BaoWeiPayWnd.getInstance().itemId);
		int hp = cm.getBoss().mHp;
		phone.run(2100);
		int bled = hp - cm.getBoss().mHp;
		assertTrue("bled " + bled, bled >= 2500 && bled % 2500 == 0);
		tap(BaoWeiPayWnd.getInstance().getChildByName("btnGetAward"));
		until(() -> BaoWeiPayWnd.getInstance().getParent() == null);
		// Item 18 is not sold in this build: nothing is granted. Where sold, its result comes here.
		assertEquals(0, fight.mAddGong);
		WorldScene.getInstance().buyItemBack(18);
		assertEquals(50, fight.mAddGong);
		assertFalse(boost("gongjili2.png").isTouchable());

		// The player's hits on the boss count as damage.
		Vector2 p = cm.getBoss().localToStageCoordinates(new Vector2());
		for (int i = 0; i < 10 && fight.mAttTol == 0; i++) {
			phone.tap(p.x, p.y);
			phone.run(300);
		}
		assertTrue(fight.mAttTol > 0);

		// Lost: the revive offer, then the lose screen reports 4 x the damage and reads the rank.
		cm.getMainPlayer().mHp = 1;
		long end = System.currentTimeMillis() + 60000;
		while (PayConstantWnd.getInstance().getParent() == null && System.currentTimeMillis() < end) {
			phone.frame();
		}
		long harm = fight.mAttTol * 4L;
		payTap("payRevive", "btnClose");
		until(() -> Long.valueOf(harm).equals(server.getDamages().get(GameValue.USER_ID))
				&& BaoWeiMgr.getInstance().mMyRank == 1);

		// Back to the welcome screen, on to the level selection: its star selector, built now while
		// star 1 is still chosen from the BaoWei fight, shows star 1 chosen.
		Actor back = OnMenus.field(JiesuanLostWnd.getInstance(), "_mbtnBack");
		until(() -> back.getParent() != null);
		enter(back, ProloadState.getInstance());
		welcome();
		enter(OnMenus.field(WeColmeWnd.getInstance(), "_mMcEnter"), SceneChangeState.getInstance());
		Sprite_m star1 = OnMenus.field(OnMenus.field(SceneChangeWnd.getInstance(), "_mStarIcon"), "_mStar1Icon");
		assertEquals("1xingxz.png", star1.getTextureFilePath());
	}
}
