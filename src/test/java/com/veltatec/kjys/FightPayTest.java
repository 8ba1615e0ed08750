/*
 * In a fight started the short way, pay windows pause FightManager and their unpaid answers either
 * resume it, offer the other skill once, or, with no free revives, lead to the lose screen; two
 * billing requests result.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.scene.FightManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class FightPayTest extends OnPay {
	{
		// Makes the server's answer set the clear flag to 2, awaited below.
		server.configDef = 2;
	}

	private static boolean paused() {
		// The pause flag is private, so it is read by reflection.
		return ReflectionHelpers.getField(FightManager.getInstance(), "mIsPause");
	}

	@Test
	public void fightWindowsPauseAndTheirUnpaidAnswersResumeOrLose() {
		until(() -> PayInfoMgr.mSensitiveClear == 2);
		closeSevenDayGift();
		// As the fort screen's Fight button does.
		GuanDataMgr.getInstance().setCurrSceneId(2);
		GuanDataMgr.getInstance().setCurrStar(1);
		LoadingWnd.getInstance().show(GameState.getInstance());
		until(() -> state() == GameState.getInstance() && shown() != null);
		// The login gift shows first when the fight starts, and is closed before the fight runs.
		assertEquals("payGiftLogin", shown());
		pressShown("btnCloseFun");
		until(() -> FightManager.getInstance().mFightState == 2);

		PayConstantWnd w = PayConstantWnd.getInstance();
		w.showByConstant(8);
		assertTrue(paused());
		pressShown("btnGetAward");
		assertFalse(paused());

		// A skill window's close offers the other skill once, then resumes.
		w.showByConstant(12);
		pressShown("btnCloseFun");
		assertEquals("paySkillRight", shown());
		assertTrue(paused());
		pressShown("btnCloseFun");
		assertNull(shown());
		assertFalse(paused());

		// No free revives left, so declining window 9 ends the fight lost.
		GameValue.mFreeReviveTimes = 0;
		w.showByConstant(9);
		pressShown("btnGetAward");
		assertNotNull(JiesuanLostWnd.getInstance().getParent());
		assertEquals("007 008 ", billed());
	}
}
