/*
 * Holds one background sprite; setSceneBg uses scene/bg2.jpg for even ids and scene/bg1.jpg for
 * odd ones.
 */
package com.Velnenor.phoneGame.scene;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

public class SceneBg extends DisplayObjectContainer {
	private Sprite_m _mbg = Sprite_m.getSprite_m();

	SceneBg() {
		addActor(_mbg);
	}
	void setSceneBg(int id) 
	{
		_mbg.setTexture("scene/bg" + (((id % 2) == 0) ? "2" : "1") + ".jpg");
	}
}
