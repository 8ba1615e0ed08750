package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.AwardInfoData;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class LotteryTest extends AwardBuild {
	private static Actor button(String name) {
		return ChouJiangWnd.getInstance().getChildByName(name);
	}

	/** Taps Draw with the roll seeded (nothing else on this screen rolls), then plays it out. */
	private void draw(long seed) {
		MathUtils.random.setSeed(seed);
		tap(button("btnChouJiang"));
		until(() -> ChouJiangWnd.isStartDraw);
		spin();
	}

	private void spin() {
		for (int i = 0; i < 3000 && ChouJiangWnd.isStartDraw; i++) {
			phone.frame();
		}
		assertFalse(ChouJiangWnd.isStartDraw);
	}

	@Test
	public void drawsSpendCountsAndGrantTheRolledSlotTheFirstIsTheFixedGoldAndPacksQueueDraws() {
		welcome();
		enter(WeColmeWnd.getInstance().getChildByName("btnChouJiang"), ChouJiangState.getInstance());

		// No draws left: the 30-draw pack (pay 5) shows instead.
		tap(button("btnChouJiang"));
		until(() -> paying("payAwardTips30"));
		payTap("payAwardTips30", "btnClose");
		assertFalse(ChouJiangWnd.isStartDraw);

		// The first draw stops on award 105 (100 gold) whatever the roll.
		GameValue.mAwardTimes = 1;
		draw(seedFor(102));
		assertEquals(150, GameValue.gold);
		assertEquals(0, GameValue.mAwardTimes);
		assertEquals(1, GameValue.mIsFirstChou);

		// Later draws grant the rolled slot: 101 one more draw, 102 fort 5.
		GameValue.mAwardTimes = 1;
		draw(seedFor(101));
		assertEquals(1, GameValue.mAwardTimes);
		assertEquals(150, GameValue.gold);
		draw(seedFor(102));
		assertEquals(0, GameValue.mAwardTimes);
		assertEquals(1, GameValue.getFortLevel(5));

		tap(button("btnChou30"));
		until(() -> paying("payAwardTips30"));
		payTap("payAwardTips30", "btnClose");
		tap(button("btnChou10"));
		until(() -> paying("payAwardTips10"));
		payTap("payAwardTips10", "btnGetAward");
		// Paid (as the billing of a build that sells pack 4 answers): 10 draws, drawn one by one.
		MathUtils.random.setSeed(0);
		int gold = GameValue.gold, again = 0;
		for (int i = 0; i < 10; i++) {
			AwardInfoData a = AwardChouMgr.getInstance().goProbability();
			again += a.mId == 101 ? 1 : 0;
			gold += a.mId == 101 || a.mId == 102 ? 0 : a.mCount;
		}
		MathUtils.random.setSeed(0);
		PayConstantWnd.getInstance().payCallBack(4, true);
		assertEquals(9, GameValue.mAwardTimes);
		spin();
		assertEquals(again, GameValue.mAwardTimes);
		assertEquals(gold, GameValue.gold);

		enter(button("btnBack"), ProloadState.getInstance());
	}
}
