package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the operator billing SDK's GameInterface (the vendor jar is not available here).
 * It has only the members the launcher calls. Billing is not rebuilt: every purchase answers
 * unpaid. The SDK's result codes are 1 success, 2 failed, 3 cancelled; this stand-in always
 * answers 2 ("failed"). There is no way to make it answer paid from the main code.
 */
public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object extra);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i("GameInterface", "initializeApp " + activity);
	}

	/**
	 * Answers unpaid: result code 2 with the given billing index, posted to the main Looper as the
	 * SDK answers on the UI thread.
	 */
	public static void doBilling(Context context, int useSms, int repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i("GameInterface", "doBilling index=" + billingIndex + " cp=" + cpParam + " -> failed");
		if (callback == null)
			return;
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(2, billingIndex, "failed"));
	}

	/**
	 * The SDK's exit confirmation: "Exit" calls onConfirmExit, "Cancel" (or backing out of the
	 * dialog) calls onCancelExit. Built on the UI thread, as the game calls it from its render thread.
	 */
	public static void exit(Activity activity, GameExitCallback callback) {
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
				.setTitle("Exit")
				.setMessage("Exit the game?")
				.setCancelable(true)
				.setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit())
				.setOnCancelListener(dialog -> callback.onCancelExit())
				.show());
	}
}
