package com.veltatec.kjys;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For tests only: the billing stand-in answering paid (the SDK's result code 1). A test takes it
 * with @Config(shadows = PaidBilling.class, instrumentedPackages = "cn.cmgame.billing.api").
 */
@Implements(value = GameInterface.class, isInAndroidSdk = false)
public class PaidBilling {
	@Implementation
	public static void doBilling(Context context, int useSms, int repeated, String billingIndex, String cpParam,
			GameInterface.IPayCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(1, billingIndex, "paid"));
	}
}
