/*
 * Taps the sound button on the menus and checks that the menu music stops and restarts, that
 * AudioPlayer's mMusicState follows each tap, and that the button's picture switches between
 * sygb.png and sy.png.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.AutioOptionUI;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.resource.ResourceManager;

import org.junit.Test;

public class AudioTest extends OnMenus {
	{
		today().commit();
	}

	private static boolean playing() {
		return ResourceManager.getAudioM().getMusicFromAssets(AudioPlayer.MAIN_BG_MUSIC).isPlaying();
	}

	@Test
	public void theSoundButtonStopsAndRestartsTheMenuMusicOnBothMenus() {
		Sprite_m button = field(AutioOptionUI.getInstance(), "_mAudio");
		assertTrue(playing());
		tap(button);
		assertFalse(AudioPlayer.getInstance().mMusicState);
		assertFalse(playing());
		assertEquals("sygb.png", button.getTextureFilePath());
		// The music setting carries over to the level menu, which stays silent until its button
		// restarts the music.
		toLevels();
		assertFalse(playing());
		tap(button);
		assertTrue(AudioPlayer.getInstance().mMusicState);
		assertTrue(playing());
		assertEquals("sy.png", button.getTextureFilePath());
	}
}
