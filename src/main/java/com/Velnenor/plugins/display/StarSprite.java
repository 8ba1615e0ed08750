/*
 * Shows a star rating as three background sprites in a row, 45 units apart, with a filled sprite
 * over each counted star. setStar redraws only when the value changes, and it returns the old
 * filled sprites to the shared pool first.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 星级控件
 */
public class StarSprite extends DisplayObjectContainer{
	private ArrayList<Sprite_m> _mSprites;
	
	private int _mStar;
	public StarSprite(){
		_mSprites = new ArrayList<Sprite_m>();
		// _mStar starts at 0, so this call adds no filled sprites.
		initStarBg();
		updateShow();
	}
	
	private void initStarBg(){
		Sprite_m sprite;
		for (int i = 0; i < 3; i++) {
			sprite = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if(sprite == null){
				sprite = new Sprite_m();
			}
			sprite.setTexture("xxh.png");
			sprite.setPosition(i * 45, 0);
			addActor(sprite);
		}
	}
	
	private void updateShow(){
		Sprite_m sprite;
		for(Iterator<Sprite_m> i = _mSprites.iterator(); i.hasNext();){
			sprite = i.next();
			sprite.remove();
			ObjPool.getInstance().addPool(sprite);
		}
		_mSprites.clear();
		// A count of 2 places filled sprites at x 0 and 45, y 3; a count of zero or less places
		// none.
		for (int i = 0; i < _mStar; i++) {
			sprite = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if(sprite == null){
				sprite = new Sprite_m();
			}
			sprite.setTexture("xx.png");
			sprite.setPosition(i*45, 3);
			addActor(sprite);
			
			_mSprites.add(sprite);
		}
	}
	
	public int getStar(){
		return _mStar;
	}
	
	public void setStar(int star){
		if(star != _mStar){
			_mStar = star;
			updateShow();
		}
	}
}
