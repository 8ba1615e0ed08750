/*
 * The help button stays off the welcome screen until the platform object gives a phone number.
 * After that it shows once the player goes to the level screen and back. Its window draws the
 * number as one texture per digit, seven for "4008123", and closes with btnClose.
 */
package com.veltatec.kjys;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.AbsGdxGameInterface;
import com.Velnenor.phoneGame.UI.HelpWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class HelpTest extends OnMenus {
	{
		today().commit();
	}

	@Test
	public void aPlatformsPhoneNumberBringsTheHelpButtonAndItsWindow() {
		Actor help = field(WeColmeWnd.getInstance(), "_mBtnHelp");
		assertNull(help.getParent());
		AbsGdxGameInterface platform = field(phone.activity, "instance");
		// This is set after start-up, so the button only appears once the welcome screen is
		// reached again through the level screen.
		platform.setShowPhone("4008123");
		toLevels();
		go(SceneChangeWnd.getInstance().findActor("btnBack"), ProloadState.getInstance());
		assertNotNull(help.getParent());

		tap(help);
		HelpWnd w = HelpWnd.getInstance();
		until(() -> w.getParent() != null);
		SeriesSprite number = field(w, "_mPhoneNum");
		assertEquals(7, ((java.util.List<?>) field(number, "_mTextureArr")).size());
		settle(w);
		tap(w.findActor("btnClose"));
		until(() -> w.getParent() == null);
	}
}
