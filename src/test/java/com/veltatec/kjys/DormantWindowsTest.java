/*
 * Reaches windows the usual flow seldom shows: the newbie gift, the kill pack and the fight notice
 * with its help clip. Their grants come only from a platform answer through notifyRes, and the
 * empty billed result shows that neither the kill pack's confirm nor its close asks for billing;
 * each button press is checked by the window leaving the stage.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.FightHelpWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.FightNoticeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.KillPackWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.Newbie01Wnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class DormantWindowsTest extends OnPay {
	@Test
	public void newbieKillPackAndNoticeWorkWhenReached() {
		// Both newbie flags are off from the start, so the gift is only reached by its constant
		// here.
		assertFalse(PayInfoMgr.mIsShowNewbie);
		assertFalse(PayInfoMgr.isNewDeceiv());
		closeSevenDayGift();

		// Newbie gift: its item is not billed here, so only a platform's answer grants it, once.
		Newbie01Wnd newbie = Newbie01Wnd.getInstance();
		PayConstantWnd.getInstance().showByConstant(23);
		assertNotNull(newbie.getParent());
		// The newbie window shows on its own, not as a pay window named by shown().
		assertNull(shown());
		press(newbie.getChildByName("btnGetAward"));
		assertNull(newbie.getParent());
		int skills = GameValue.daZhaoNum1;
		platform().notifyRes(23, true);
		phone.run(100);
		assertEquals(skills + 3, GameValue.daZhaoNum1);
		// A second request after the grant opens nothing: the gift is given once.
		PayConstantWnd.getInstance().showByConstant(23);
		assertNull(newbie.getParent());

		KillPackWnd kill = KillPackWnd.getInstance();
		kill.show();
		press(kill.getChildByName("btnSure"));
		assertNull(kill.getParent());
		kill.show();
		press(kill.getChildByName("btnXX"));
		assertNull(kill.getParent());
		platform().notifyRes(30, true);
		phone.run(100);
		// 50 gold at start plus the 10000 of item 30.
		assertEquals(50 + 10000, GameValue.gold);
		assertEquals("", billed());

		// As a fight's start shows them: the notice's OK starts the help clip, whose OK closes it.
		FightHelpWnd.getInstance().show();
		FightNoticeWnd.getInstance().show();
		press(FightNoticeWnd.getInstance().getChildByName("btnSure"));
		assertNull(FightNoticeWnd.getInstance().getParent());
		// The help window's clip and its pause flag are private, so they are read by reflection;
		// false means the clip plays.
		Actor clip = ReflectionHelpers.getField(FightHelpWnd.getInstance(), "_mFightHelp");
		assertFalse(ReflectionHelpers.<Boolean>getField(clip, "_mIsPause"));
		press(ReflectionHelpers.getField(FightHelpWnd.getInstance(), "_mBtnSure"));
		assertNull(FightHelpWnd.getInstance().getParent());
	}
}
