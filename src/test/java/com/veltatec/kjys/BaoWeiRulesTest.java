package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiAwardWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiWnd;
import com.Velnenor.phoneGame.scene.FightManager;

import org.junit.Test;

public class BaoWeiRulesTest extends AwardBuild {
	static BaoWeiMgr mgr() {
		return BaoWeiMgr.getInstance();
	}

	/** The server's next activity answer, asked for as each welcome screen does. */
	void activity(long start, long end, String sign, long lastEnd) {
		server.activityStart = start;
		server.activityEnd = end;
		server.activitySign = sign;
		server.lastActivityEnd = lastEnd;
		mgr().send(BaoWeiMgr.HTTP_CODE1);
		until(() -> mgr().mStartTime == start && mgr().mEndTime == end && mgr().mLastEndTime == lastEnd
				&& GameValue.mDataSignStr.equals(sign));
	}

	/** Enter's and the claim's state in a BaoWei window shown now: "enter claim" as 1 and 0. */
	static String buttons() {
		BaoWeiWnd.getInstance().show();
		return (BaoWeiWnd.getInstance().getChildByName("btnEnter").isTouchable() ? "1" : "0")
				+ (BaoWeiWnd.getInstance().getChildByName("btnApply").isTouchable() ? "1" : "0");
	}

	static void draws(int n) {
		GameValue.mBaoWeiDrawTimes = n;
		GameValue.mBaoWeiDrawGet = 1;
		GameValue.mBaoWeiApply = 1;
	}

	static void ranked() {
		mgr().mMyRank = 0;
		mgr().send(BaoWeiMgr.HTTP_CODE3);
	}

	@Test
	public void openAndClaimTimesTheSignResetTheRankAndTheAwardPerRank() throws Exception {
		welcome();
		long now = System.currentTimeMillis() / 1000;
		until(() -> mgr().mStartTime == server.activityStart);
		String sign = GameValue.mDataSignStr;

		// The same sign keeps the BaoWei draws; a new or an empty sign clears them.
		draws(4);
		activity(now - 60, now + 60, sign, now - 1700);
		assertEquals(4, GameValue.mBaoWeiDrawTimes);
		activity(now - 61, now + 60, "B2", now - 1700);
		assertEquals("0 0 0", GameValue.mBaoWeiDrawTimes + " " + GameValue.mBaoWeiDrawGet + " " + GameValue.mBaoWeiApply);
		draws(4);
		activity(now - 62, now + 60, "", now - 1700);
		assertEquals(0, GameValue.mBaoWeiDrawTimes);
		// With no sign and no last end, the answer's empty fields are dropped: the times still count.
		server.lastActivityEnd = 0;
		server.activityStart = now - 63;
		mgr().send(BaoWeiMgr.HTTP_CODE1);
		until(() -> mgr().mStartTime == now - 63);
		assertEquals(now + 60, mgr().mEndTime);

		// Enter: from the start up to before the end. Claim: for 1800 s after the last end.
		activity(now - 60, now + 60, "C", now - 1700);
		assertEquals("11", buttons());
		activity(now + 60, now + 3600, "C", now - 1900);
		assertEquals("00", buttons());
		activity(now - 3600, now - 1, "C", now + 60);
		assertEquals("00", buttons());
		activity(0, 0, "C", now - 10);
		assertEquals("01", buttons());
		BaoWeiWnd.getInstance().hide();

		// Unranked without damage; past the top 10, the own rank is kept but not listed.
		ranked();
		until(() -> mgr().mMyRank == -1);
		assertFalse(mgr().getRankMap().containsKey(-1));
		for (int i = 1; i <= 11; i++) {
			harm(i == 1 ? "1234567" : "3000" + (10 + i), i == 1 ? 2000 : 1000 + i);
		}
		FightManager.getInstance().mAttTol = 100;
		mgr().send(BaoWeiMgr.HTTP_CODE2);
		until(() -> server.getDamages().containsKey(GameValue.USER_ID));
		ranked();
		until(() -> mgr().mMyRank == 12);
		assertEquals(10, mgr().getRankMap().size());
		assertEquals("234567", mgr().getRankName(1));
		assertEquals("300021", mgr().getRankName(2));
		assertEquals("300013", mgr().getRankName(10));

		// Award per rank: 1; 2-5; 6-10; any other.
		int[][] award = { { 1, 5, 0, 10000 }, { 5, 3, 0, 5000 }, { 6, 2, 0, 2000 }, { 10, 2, 0, 2000 },
				{ 11, 1, 0, 500 }, { -1, 1, 0, 500 } };
		for (int[] a : award) {
			int bw = GameValue.mBaoWeiDrawTimes, normal = GameValue.mAwardTimes, gold = GameValue.gold;
			BaoWeiAwardWnd.getInstance().showAward(a[0]);
			assertEquals("rank " + a[0], a[1] + " " + a[2] + " " + a[3], (GameValue.mBaoWeiDrawTimes - bw) + " "
					+ (GameValue.mAwardTimes - normal) + " " + (GameValue.gold - gold));
		}
	}
}
