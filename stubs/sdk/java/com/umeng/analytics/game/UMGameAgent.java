package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's UMGameAgent (the vendor jar is not available here).
 * It has only the members the launcher calls; each call is logged under the tag "UMGameAgent"
 * and nothing is sent anywhere.
 */
public class UMGameAgent {

	public static void setDebugMode(boolean debug) {
		Log.i("UMGameAgent", "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i("UMGameAgent", "init " + context);
	}

	public static void onPause(Context context) {
		Log.i("UMGameAgent", "onPause " + context);
	}

	public static void onResume(Context context) {
		Log.i("UMGameAgent", "onResume " + context);
	}

	public static void pay(double money, double coin, int source) {
		Log.i("UMGameAgent", "pay money=" + money + " coin=" + coin + " source=" + source);
	}
}
