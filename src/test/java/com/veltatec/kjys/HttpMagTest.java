/*
 * The start-up config, served with configDef 2, sets the sensitive flag to 2. After that,
 * sendShowLv with showLv 1 sets it to 1 and turns direct exit off. sendData records a pay entry
 * that carries the device id, and Login counts that id once as an active user.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.HttpMag;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.veltatec.kjys.standin.Phone;

import org.junit.Test;

public class HttpMagTest extends OnPhone {
	{
		server.configDef = 2;
		server.showLv = 1;
	}

	@Test
	public void theShowLevelSetsThePayModeAndReportsCarryTheImei() {
		until(() -> PayInfoMgr.mSensitiveClear == 2); // the start-up config came first
		HttpMag.getInstance().sendShowLv();
		HttpMag.getInstance().sendData(7, "gift");
		HttpMag.getInstance().Login();
		until(() -> PayInfoMgr.mSensitiveClear == 1 && server.getPayRecords().size() == 1
				&& server.getActiveUsers().size() == 1);
		assertFalse(PayInfoMgr.mIsDirectExit);
		assertEquals(1, (int) server.getActiveUsers().get(Phone.DEVICE_ID));
		// A TreeMap sorts the keys, so the record prints in one fixed order whatever map the
		// server keeps.
		assertEquals("{gamename=HTPY, index=7, num=gift, pname=ty, user=" + Phone.DEVICE_ID + "}",
				new java.util.TreeMap<>(server.getPayRecords().get(0)).toString());
	}
}
