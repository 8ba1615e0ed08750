package com.ty.statisticsimp;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the statistics SDK's TyStatic (the vendor jar is not available here).
 * It has only the members the launcher calls; each call is logged under the tag "TyStatic"
 * and nothing is sent anywhere.
 */
public class TyStatic {

	public static void init(Context context) {
		Log.i("TyStatic", "init " + context);
	}

	public static void onCreate() {
		Log.i("TyStatic", "onCreate");
	}

	public static void onPause() {
		Log.i("TyStatic", "onPause");
	}

	public static void onResume() {
		Log.i("TyStatic", "onResume");
	}

	public static void reportRequest(String money) {
		Log.i("TyStatic", "reportRequest money=" + money);
	}

	public static void reportResult(boolean success, String money) {
		Log.i("TyStatic", "reportResult success=" + success + " money=" + money);
	}
}
