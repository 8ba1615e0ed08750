package com.veltatec.kjys;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.PayHandle;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.badlogic.gdx.Gdx;
import com.veltatec.kjys.standin.Phone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PayTest extends OnPhone {
	{
		// A total an earlier run could not send.
		RuntimeEnvironment.getApplication().getSharedPreferences("PayRecord", 0).edit().putInt("total", 5).commit();
	}

	private static int pending() {
		return Gdx.app.getPreferences("PayRecord").getInteger("total", -1);
	}

	private String pays() {
		StringBuilder sb = new StringBuilder();
		server.getPayRecords().forEach(r -> sb.append(r.get("index")).append(':').append(r.get("num")).append(' '));
		return sb.toString();
	}

	@Test
	public void anUnsentTotalIsKeptAndSentEveryTenSecondsUntilOkAndLoginCloseExits() throws Exception {
		// Music off, as the audio switch does: the stand-in's looping 1 s clip doubles its queued
		// player events each loop, which a test of over 15 s cannot afford.
		AudioPlayer.getInstance().mMusicState = false;
		AudioPlayer.getInstance().stopBgMusic();
		// The timer sends the stored total; "ok" clears it.
		phone.run(5000);
		until(() -> !server.getPayRecords().isEmpty());
		assertEquals("999:5 ", pays());
		phone.run(1500);
		assertEquals(0, pending());

		// Server down: the amount is kept, and the kept total goes out with the next one, never twice.
		int port = server.getPort();
		server.stop();
		long sent = System.currentTimeMillis();
		PayHandle.getInstance().addPayRecord(3, 5);
		until(() -> pending() != 0);
		assertEquals(5, pending());
		PayHandle.getInstance().addPayRecord(4, 3);
		until(() -> pending() != 0);
		assertEquals(8, pending());

		// The timer's next tick falls within 10 s of that send and waits; the one after sends.
		server.start(port);
		phone.run(sent + 11000 - System.currentTimeMillis());
		assertEquals("999:5 ", pays());
		until(() -> server.getPayRecords().size() == 2);
		assertEquals("999:5 999:8 ", pays());
		assertEquals(13L, (long) server.getPaySums().get(GameValue.USER_ID));

		// Login: "ok" keeps the game, "close" exits it.
		PayHandle.getInstance().loginHandle();
		until(() -> server.getLogins().size() == 1);
		phone.run(300);
		assertNull(Phone.dialog());
		server.closeAll = true;
		PayHandle.getInstance().loginHandle();
		until(() -> Phone.dialog() != null);
		phone.clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Phone.killed());
		assertEquals(0, pending());
	}
}
