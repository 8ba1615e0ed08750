package com.veltatec.kjys;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.Velnenor.phoneGame.UI.fufeiUi.PayExitGameWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.veltatec.kjys.standin.Phone;

import org.junit.Test;

public class ExitTest extends OnPhone {
	@Test
	public void backOnTheWelcomeScreenAsksTheSdkToExitOrOffersTheExitGift() {
		// This build exits directly: the SDK's confirmation, where Cancel keeps the game.
		assertTrue(PayInfoMgr.mIsDirectExit);
		phone.back();
		assertNotNull(Phone.dialog());
		phone.clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(Phone.killed());
		assertSame(ProloadState.getInstance(), state());

		// Without direct exit, clear prices still exit through the SDK.
		PayInfoMgr.mIsDirectExit = false;
		PayInfoMgr.mSensitiveClear = 1;
		phone.back();
		assertNotNull(Phone.dialog());
		phone.clickDialog(AlertDialog.BUTTON_NEGATIVE);

		// Otherwise the exit gift (pay window 22) shows instead.
		PayInfoMgr.mSensitiveClear = 2;
		phone.back();
		phone.run(500);
		assertNull(Phone.dialog());
		assertNotNull(PayExitGameWnd.getInstance().getParent());

		PayInfoMgr.mIsDirectExit = true;
		phone.back();
		phone.clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Phone.killed());
	}
}
