/*
 * Draws a rating of up to three stars. Three "xxh.png" backgrounds sit 45 pixels apart. setStar
 * rebuilds a set of "xx.png" sprites, one per star, at the same spacing and 3 pixels lower.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

public class StarSprite extends DisplayObjectContainer {
	private int _mStar;
	private ArrayList<Sprite_m> _mSprites = new ArrayList<Sprite_m>();

	public StarSprite() {
		initStarBg();
		// _mStar is still 0 here, so this first call draws no filled stars.
		updateShow();
	}

	private void initStarBg() {
		for (int i = 0; i < 3; i++) {
			Sprite_m sp = Sprite_m.getSprite_m("xxh.png");
			sp.setPosition(i * 45, 0);
			addActor(sp);
		}
	}

	private void updateShow() {
		for (Sprite_m sp : _mSprites) {
			sp.remove();
			// Previous star sprites are detached and returned to the object pool before new ones
			// are drawn.
			ObjPool.getInstance().addPool(sp);
		}
		_mSprites.clear();
		// The count is not clamped. A value of 2 draws stars at x 0 and 45, 4 draws one past the
		// last background, and zero or a negative value draws none.
		for (int i = 0; i < _mStar; i++) {
			Sprite_m sp = Sprite_m.getSprite_m("xx.png");
			sp.setPosition(i * 45, 3);
			addActor(sp);
			_mSprites.add(sp);
		}
	}

	public int getStar() {
		return _mStar;
	}

	public void setStar(int star) {
		// An unchanged value skips the rebuild, so repeated calls with the same count cost
		// nothing.
		if (star != _mStar) {
			_mStar = star;
			updateShow();
		}
	}
}
