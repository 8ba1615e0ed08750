/*
 * Banner that shows a wave name texture over a fixed background. setWave keeps a single text
 * sprite, creating it on first use and otherwise detaching and clearing it. It then loads the new
 * texture, centers it and adds it back on top.
 */
package com.Velnenor.phoneGame.scene;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

public class WavePromptUI extends DisplayObjectContainer{
	private Sprite_m _mBg;
	private Sprite_m _mWave;

	public WavePromptUI()
	{
		_mBg = Sprite_m.getSprite_m("bobj.png");
		addActor(_mBg);
	}
	
	public void setWave(String wave)
	{
		if (_mWave == null)
		{
			_mWave = Sprite_m.getSprite_m();
		} else {
			_mWave.remove();
			_mWave.clear();
		}

		_mWave.setTexture(wave);
		
		// Centered on the background; a wider text sticks out evenly on both sides.
		if (_mBg.getWidth() >= _mWave.getWidth()) 
		{
			_mWave.setPosition((_mBg.getWidth() - _mWave.getWidth()) * 0.5f, (_mBg.getHeight() - _mWave.getHeight()) * 0.5f);
		} else {
			_mWave.setPosition((_mBg.getWidth() - _mWave.getWidth()) * 0.5f, (_mBg.getHeight() - _mWave.getHeight()) * 0.5f);
		}
		addActor(_mWave);
	}
}
