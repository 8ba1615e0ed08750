/*
 * Pausing and resuming the launcher's controller must log onPause and onResume under both
 * analytics tags. Afterwards the menu music is a new object that is playing again.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LifecycleTest extends OnPhone {
	/**
	 * Returns true if any message logged under the tag begins with the call name.
	 */
	private static boolean logged(String tag, String call) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(call)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void pauseAndResumeReachTheAnalyticsAndRestartTheMenuMusic() {
		Music before = ResourceManager.getAudioM().getMusicFromAssets("audio/main.1.mp3");
		assertTrue(before.isPlaying());
		phone.controller.pause();
		assertTrue(logged("UMGameAgent", "onPause"));
		assertTrue(logged("TyStatic", "onPause"));
		phone.controller.resume();
		// Runs 200 ms of frames so the resume work, including reloading the sounds, finishes
		// before the checks.
		phone.run(200);
		assertTrue(logged("UMGameAgent", "onResume"));
		assertTrue(logged("TyStatic", "onResume"));
		Music after = ResourceManager.getAudioM().getMusicFromAssets("audio/main.1.mp3");
		assertNotSame("the sounds were loaded again", before, after);
		assertTrue(after.isPlaying());
	}
}
