/*
 * Drives the BaoWei activity from the welcome screen against the simulated server: its activity
 * times, a reported fight damage, the rank list, the rank award claim and one BaoWei draw. The
 * steps share state and must run in this order: the damage sent before the rank request puts the
 * player between two seeded entries, the claim's draws then enable the draw button, and the gold
 * checks add up as 50 at start, plus 5000 for rank 2, plus 100 for the draw.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiRankWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiWnd;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.scene.FightManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class BaoWeiTest extends AwardBuild {
	{
		// Set at construction, so the server already holds this end when the welcome screen asks
		// for the activity, which keeps the claim window open.
		server.lastActivityEnd = System.currentTimeMillis() / 1000 - 60; // the last one ended a minute ago
	}

	static BaoWeiMgr mgr() {
		return BaoWeiMgr.getInstance();
	}

	static Actor wnd(String name) {
		return BaoWeiWnd.getInstance().getChildByName(name);
	}

	@Test
	public void theServersTimeOpensEnterTheRankIsReadTheClaimPaysForTheRankAndBaoWeiDrawsDraw() throws Exception {
		welcome();
		// Waits until the manager has taken the server's start and last end from the activity
		// answer.
		until(() -> mgr().mStartTime == server.activityStart && mgr().mLastEndTime == server.lastActivityEnd);
		assertEquals(server.activityEnd, mgr().mEndTime);
		// Two other players at 9000 and 7000, so a damage of 8000 lands between them.
		harm("200001", 9000);
		harm("200002", 7000);

		tap(WeColmeWnd.getInstance().getChildByName("btnBaoWeiZhan"));
		until(() -> shown(BaoWeiWnd.getInstance()));
		assertTrue(wnd("btnEnter").isTouchable());
		assertTrue(wnd("btnApply").isTouchable());
		// No BaoWei draws yet, so the draw button starts off.
		assertFalse(wnd("btnDraw").isTouchable());

		// The result screens report the fight's damage four times over.
		FightManager.getInstance().mAttTol = 2000;
		// Sends the damage: 2000 times 4 gives the 8000 the server must hold.
		mgr().send(BaoWeiMgr.HTTP_CODE2);
		until(() -> Long.valueOf(8000).equals(server.getDamages().get(GameValue.USER_ID)));

		tap(wnd("btnRank"));
		// Rank 2, since 9000 > 8000 > 7000.
		until(() -> mgr().mMyRank == 2);
		assertEquals("200001", mgr().getRankName(1));
		// Each rank entry is a list whose index 2 holds the damage as text.
		assertEquals("8000", mgr().getRankMap().get(2).get(2));
		assertEquals("200002", mgr().getRankName(3));
		until(() -> shown(BaoWeiRankWnd.getInstance()));
		tap(BaoWeiRankWnd.getInstance().getChildByName("btnClose"));
		until(() -> BaoWeiRankWnd.getInstance().getParent() == null);

		// Rank 2 claims 3 BaoWei draws and 5000 gold, once.
		tap(wnd("btnApply"));
		until(() -> GameValue.mBaoWeiAward == 1);
		assertEquals(3, GameValue.mBaoWeiDrawTimes);
		// 50 at start plus 5000 for rank 2.
		assertEquals(5050, GameValue.gold);
		assertFalse(wnd("btnApply").isTouchable());
		// The claim flag is also written to the saved preferences.
		assertEquals(1, Gdx.app.getPreferences("htpyGameSavaera13").getInteger("mBaoWeiAward"));

		tap(wnd("btnClose"));
		until(() -> BaoWeiWnd.getInstance().getParent() == null);
		// Reopening the window sets its buttons again, and the draw button now counts the 3 draws.
		tap(WeColmeWnd.getInstance().getChildByName("btnBaoWeiZhan"));
		until(() -> shown(BaoWeiWnd.getInstance()));
		assertTrue(wnd("btnDraw").isTouchable());
		enter(wnd("btnDraw"), ChouJiangState.getInstance());
		// Type 2 marks the draw as a BaoWei one.
		assertEquals(2, AwardChouMgr.getInstance().mType);
		// The roll goes over the BaoWei table: its award 1201 is 100 gold (201 of the other is 50).
		MathUtils.random.setSeed(seedFor(1201));
		tap(ChouJiangWnd.getInstance().getChildByName("btnChouJiang"));
		until(() -> ChouJiangWnd.isStartDraw);
		// The draw is spent when the roll starts, 3 down to 2.
		assertEquals(2, GameValue.mBaoWeiDrawTimes);
		// Runs frames until the draw's animation ends, at most 1000.
		for (int i = 0; i < 1000 && ChouJiangWnd.isStartDraw; i++) {
			phone.frame();
		}
		assertFalse(ChouJiangWnd.isStartDraw);
		// 5050 plus the 100 gold of award 1201.
		assertEquals(5150, GameValue.gold);
		enter(ChouJiangWnd.getInstance().getChildByName("btnBack"), ProloadState.getInstance());
	}
}
