/*
 * Adapts the game's abstract platform interface to Android by forwarding purchases, the device id
 * and prompts to the AndroidLauncher singleton. Exit goes to the billing library's exit dialog.
 */
package com.veltatec.kjys;

import cn.cmgame.billing.api.GameInterface;

import com.Velnenor.phoneGame.AbsGdxGameInterface;

class GameInstance extends AbsGdxGameInterface {
	public GameInstance() {
		setShowLV(41, 3);
		setClearVer("HTPY", "ty", "Test_HTPY");
	}

	@Override
	protected void buyItem(int itemIndex) {
		AndroidLauncher.getInstance().buyItem(itemIndex);
	}

	@Override
	public void exitGame() {
		GameInterface.exit(AndroidLauncher.getInstance(), new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				// Confirming exit kills the whole process at once; cancelling does nothing and the
				// game keeps running.
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void onCancelExit() {

			}
		});
	}

	@Override
	public String getIMEIStr() {
		return AndroidLauncher.getInstance().getIMEIStr();
	}

	@Override
	public void showPrompt(String promptStr) {
		AndroidLauncher.getInstance().showPrompt(promptStr);
	}
}
