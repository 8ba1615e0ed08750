package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = PaidBilling.class, instrumentedPackages = "cn.cmgame.billing.api")
public class LoseTest extends FightOnPhone {
	private void fall() {
		long end = System.currentTimeMillis() + 30000;
		while (PayConstantWnd.getInstance().getParent() == null && System.currentTimeMillis() < end) {
			phone.run(200);
		}
		assertEquals(0, player().mHp);
		assertEquals(0, fight().mFightState);
	}

	@Test
	public void theFallenFortIsOfferedARevivalThenTheLoseScreenAndARefight() {
		playLevel(1);

		// Not firing, the fort falls; the revive offer's Confirm pays and rebuilds it as fort 4,
		// the next time too.
		for (int i = 0; i < 2; i++) {
			fall();
			tap(payButton("btnGetAward"));
			until(() -> fight().mFightState == 2);
			assertEquals(4, player().getData().mId);
			assertEquals(player().getMaxHp(), player().mHp);
			assertEquals(2, monsters().size());
		}

		// It falls again: Close shows the lose screen, whose Re-fight goes back to the fort screen.
		fall();
		tap(payButton("btnCloseFun"));
		until(() -> JiesuanLostWnd.getInstance().getParent() != null);
		tap(JiesuanLostWnd.getInstance());
		until(() -> state() == FortChangeState.getInstance());
		assertEquals(1, GuanDataMgr.getInstance().getCurrSceneId());
	}
}
