/*
 * Hosts the libGDX game on Android and connects it to the billing and analytics libraries.
 * onCreate publishes this activity as a static instance, builds a GameInstance and hands it to
 * phoneGame, then starts the analytics and billing libraries, while onPause and onResume forward
 * to the analytics calls. GameInstance reaches back through getInstance into buyItem, getIMEIStr
 * and showPrompt, so those work only once onCreate has run. buyItem looks up the item in
 * ChargingPoint, starts billing, and reports the outcome to the game and to the analytics calls
 * from the payment callback.
 */
package com.veltatec.kjys;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.Velnenor.phoneGame.phoneGame;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ty.statisticsimp.TyStatic;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Map;

public class AndroidLauncher extends AndroidApplication {

	/**
	 * Set in onCreate and null before that; GameInstance depends on it for every call it forwards.
	 */
	private static AndroidLauncher _mInstance;
	public static AndroidLauncher getInstance() {
		return _mInstance;
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the library init calls below, which all receive this field as their
		// context.
		_mInstance = this;
		// Created before initialize because phoneGame receives it, and the payment callback later
		// reports results through it.
		this.instance = new GameInstance();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initGame();
		initialize(new phoneGame(this.instance), config);

		UMGameAgent.setDebugMode(BuildConfig.DEBUG);
		UMGameAgent.init(_mInstance);

		GameInterface.initializeApp(_mInstance);
		TyStatic.init(_mInstance);

		TyStatic.onCreate();
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(_mInstance);

		TyStatic.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(_mInstance);

		TyStatic.onResume();
	}

	private void initGame() {

	}

	/**
	 * Written by buyItem and read afterwards by the asynchronous payment callback, so it holds the
	 * price of the most recent request.
	 */
	private String price;
	/**
	 * Scans the ChargingPoint table for the key equal to itemIndex as a decimal string and splits
	 * its value on "&". For index 28, "001&…&1500" gives curPst "001" and price "1500". An index
	 * with no entry leaves curPst null, so no billing starts and the game gets no result.
	 */
	public void buyItem(final int itemIndex) {
		Map<String, String> map = ChargingPoint.getMap();
		String curPst = null;
		for (Map.Entry<String, String> entry: map.entrySet()) {
			if (entry.getKey().equals(String.valueOf(itemIndex))) {
				String[] values = entry.getValue().split("&");
				curPst = values[0];
				price = values[2];
			}
		}
		if (curPst != null) {
			TyStatic.reportRequest(price);
			// The channel id read from the manifest is placed between a fixed prefix and suffix.
			String payCode = "2184" + getChannIdMeta() + "0000000";
			GameInterface.doBilling(_mInstance, 2, 2, curPst, payCode, new GameInterface.IPayCallback() {
				@Override
				public void onResult(int i, String s, Object o) {
					// only result code 1 is a successful payment; 2 is failed and 3 cancelled
					switch (i) {
						case 1:
							instance.notifyRes(itemIndex, true);
							TyStatic.reportResult(true, price);
							// The price string is an integer divided by 100, so "1500" is reported
							// as 15.0.
							UMGameAgent.pay(Double.parseDouble(price)/100.0, 0.0, 5);
							break;
						// Any result other than 1 tells the game the purchase failed, and nothing
						// is sent to TyStatic.
						default:
							instance.notifyRes(itemIndex, false);
							break;
					}
				}
			});
		}
	}

	/**
	 * Reads the integer meta-data "tianyiGameChannelId" from this app's manifest entry. It returns
	 * 0 if the package lookup fails, and Bundle.getInt also gives 0 when the key is absent.
	 */
	public int getChannIdMeta() {
		int chnID = 0;
		try {
			chnID = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("tianyiGameChannelId");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return chnID;
	}

	/**
	 * Returns the device id from TelephonyManager, which Android allows only with the phone-state
	 * permission.
	 */
	String getIMEIStr(){
		TelephonyManager manager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getDeviceId();
	}

	/**
	 * Shows a short toast, using the static launcher instance as its context.
	 */
	void showPrompt(String promptStr) {
		Toast.makeText(getInstance(), promptStr, Toast.LENGTH_SHORT).show();
	}

	private GameInstance instance;
}
