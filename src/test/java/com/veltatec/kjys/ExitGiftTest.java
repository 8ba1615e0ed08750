/*
 * With configDef 2 the prices are not clear and direct exit is off, so back on the welcome screen
 * opens the exit gift: Sure bills item 005, while Close offers the TuHao window, whose Cancel
 * leads to the quit dialog.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.Velnenor.phoneGame.UI.fufeiUi.PayExitGameWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.veltatec.kjys.standin.Phone;

import org.junit.Test;

public class ExitGiftTest extends OnPay {
	{
		// Makes the server's answer set the clear flag to 2, awaited below.
		server.configDef = 2;
	}

	@Test
	public void theExitGiftSellsTheBigGiftOrOffersTuHaoWithAQuitButton() {
		until(() -> PayInfoMgr.mSensitiveClear == 2);
		closeSevenDayGift();
		platform().setDirectExit(false);
		PayExitGameWnd exit = PayExitGameWnd.getInstance();
		phone.back();
		until(() -> exit.getParent() != null);
		press(exit.getChildByName("btnSure"));
		assertNull(exit.getParent());
		// Billed items are listed with a trailing space each.
		assertEquals("005 ", billed());

		phone.back();
		until(() -> exit.getParent() != null);
		press(exit.getChildByName("btnClose"));
		assertNull(exit.getParent());
		assertEquals("payTuHao", shown());
		pressShown("btnCancel");
		assertNull(shown());
		until(() -> Phone.dialog() != null);
		phone.clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Phone.killed());
	}
}
