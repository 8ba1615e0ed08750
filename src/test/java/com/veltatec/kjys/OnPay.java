package com.veltatec.kjys;

import static org.junit.Assert.fail;

import com.Velnenor.phoneGame.AbsGdxGameInterface;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISmallWnd;
import com.Velnenor.plugins.UI.UISprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The pay windows: the one showing, its buttons, and the billing points the stand-in was asked for. */
public abstract class OnPay extends OnPhone {
	/** The layout of the pay window showing, or null. */
	static String shown() {
		PayConstantWnd w = PayConstantWnd.getInstance();
		for (Actor a : w.getChildren()) {
			if (a instanceof UISmallWnd && a.isVisible() && w.getParent() != null) {
				return a.getName();
			}
		}
		return null;
	}

	void pressShown(String button) {
		for (Actor a : PayConstantWnd.getInstance().getChildren()) {
			if (a instanceof UISmallWnd && a.isVisible()) {
				press(((Group) a).findActor(button));
				return;
			}
		}
		fail("no pay window showing");
	}

	/** Taps once the windows have settled, then waits for the button's press and the windows again. */
	void press(Actor button) {
		until(OnPay::settled);
		tap(button);
		until(() -> !button.hasActions() && settled());
		phone.run(100);
	}

	static boolean settled() {
		UIManager ui = UIManager.getInstance();
		for (Group lay : new Group[] { ui.getTopLay(), ui.getTipLay() }) {
			for (Actor a : lay.getChildren()) {
				if (a instanceof UISprite && (boolean) ReflectionHelpers.getField(a, "mActioning")) {
					return false;
				}
			}
		}
		return true;
	}

	/** Billing points asked so far, e.g. "012 006 ". */
	static String billed() {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("GameInterface")) {
			if (i.msg.startsWith("doBilling index=")) {
				sb.append(i.msg, 16, 19).append(' ');
			}
		}
		return sb.toString();
	}

	void closeSevenDayGift() {
		until(() -> PaySevenDayGift.getInstance().getParent() != null);
		press(PaySevenDayGift.getInstance().getChildByName("btnClose"));
	}

	/** The launcher's GameInstance, as a platform build holds it. */
	AbsGdxGameInterface platform() {
		return ReflectionHelpers.getField(phone.activity, "instance");
	}
}
