package com.veltatec.kjys.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UIManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.veltatec.kjys.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * The start: runs AndroidLauncher on the phone stand-in, with the game-server stand-in running,
 * and plays the steps given as -Dsteps="..." or in the file -DstepsFile=PATH (split by ';' or new
 * lines): tap X Y | drag X1 Y1 X2 Y2 | back | wait MS | yes | no (the showing dialog's buttons).
 * Coordinates are the game's (540x960, y up). After each step it prints the game state and the
 * windows showing, and saves target/screens/play-N.png. Its name matches none of surefire's
 * default includes, so `mvn test` skips it:
 *   xvfb-run -a mvn -q test -Dtest=Play -Dsteps="wait 2000; tap 270 200"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		String steps = System.getProperty("steps", "");
		String file = System.getProperty("stepsFile");
		if (file != null) {
			steps = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		}
		GameServer server = new GameServer().start();
		try (Phone<AndroidLauncher> phone = Phone.start(AndroidLauncher.class)) {
			phone.run(1500);
			report(phone, 0, "start");
			int n = 0;
			for (String step : steps.split("[;\n]")) {
				String[] w = step.trim().split("\\s+");
				if (w[0].isEmpty() || w[0].startsWith("#")) {
					continue;
				}
				switch (w[0]) {
				case "tap": phone.tap(f(w[1]), f(w[2])); break;
				case "drag": phone.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]), 10); break;
				case "back": phone.back(); break;
				case "wait": phone.run(Long.parseLong(w[1])); break;
				case "yes": phone.clickDialog(AlertDialog.BUTTON_POSITIVE); break;
				case "no": phone.clickDialog(AlertDialog.BUTTON_NEGATIVE); break;
				default: throw new IllegalArgumentException("unknown step: " + step);
				}
				phone.run(600);
				report(phone, ++n, step.trim());
				if (Phone.killed()) {
					break;
				}
			}
		} finally {
			server.stop();
		}
	}

	/** The game state and the windows on the UI layers, bottom to top. */
	public static String describe() {
		ArrayList<String> names = new ArrayList<String>();
		UIManager ui = UIManager.getInstance();
		for (Group lay : new Group[] { ui.getBgLay(), ui.getTopLay(), ui.getTipLay() }) {
			for (Actor a : lay.getChildren()) {
				names.add(a.getName() != null && !a.getName().isEmpty() ? a.getName() : a.getClass().getSimpleName());
			}
		}
		return "state " + phoneGame.getInstance().getGameState().getClass().getSimpleName() + ", windows " + names;
	}

	private static void report(Phone<AndroidLauncher> phone, int n, String step) {
		AlertDialog dialog = Phone.dialog();
		System.out.println("step " + n + " [" + step + "] " + describe()
				+ (dialog != null ? ", dialog: " + shadowOf(dialog).getTitle() : "")
				+ (Phone.killed() ? ", PROCESS KILLED" : "")
				+ ", screenshot " + phone.screenshot("play-" + n));
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
