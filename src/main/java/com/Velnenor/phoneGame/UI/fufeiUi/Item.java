/*
 * A reward cell draws a background, a centred icon, and a plus sign followed by a number below
 * them. The children are placed around the item's origin, so setPosition shifts by half the item's
 * size to treat the given point as its corner. show sets the icon and the count and recentres
 * both.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

public class Item extends DisplayObjectContainer{
	private DisplayObjectContainer _mSpNum = new DisplayObjectContainer(){};
	private Sprite_m _mItemBg;
	private Sprite_m _mItemIcon;
	/**
	 * This is the vertical offset of the plus-and-number group from the centre.
	 */
	private int _mBaisY = -40;
	private Sprite_m _mPlus;
	private SeriesSprite _mNum;
	
	public Item(){
		_mItemBg = Sprite_m.getSprite_m("choujiangk.png");
		addActor(_mItemBg);
		_mItemIcon = Sprite_m.getSprite_m();
		addActor(_mItemIcon);
		
		_mPlus = Sprite_m.getSprite_m("plus.png");
		_mPlus.setPosition(0, 0);
		_mSpNum.addActor(_mPlus);
		
		_mNum = SeriesSprite.getObj();
		// The number sits just right of the plus sign inside _mSpNum, so the two move as one.
		_mNum.setPosition(_mPlus.getWidth(), 0);
		_mSpNum.addActor(_mNum);
		addActor(_mSpNum);
		_mItemBg.setPosition(-_mItemBg.getWidth() / 2, -_mItemBg.getHeight() / 2);
	}
	
	public void setBg(String imgName){
		_mItemBg.setTexture(imgName);
		_mItemBg.setPosition(-_mItemBg.getWidth() / 2, -_mItemBg.getHeight() / 2);
	}
	
	@Override
	public void setPosition(float x, float y) {
		// Half the width and height are added so that (x, y) is the corner of the item rather than
		// its centre.
		super.setPosition(x + getWidth() / 2, y + getHeight() / 2);
	}
 
	public void show(String iconUrl, int num){
		_mItemIcon.setTexture(iconUrl);
		_mItemIcon.setPosition(-_mItemIcon.getWidth() / 2 -9, -_mItemIcon.getHeight() / 2 + 8);
		
		_mNum.setDisplay(GameUtils.getAssetUrl(7, num));
		// The group is centred on the number's width, nudged 12 left, at _mBaisY. The number must
		// be set first so that its width is current.
		_mSpNum.setPosition(-_mNum.getWidth() / 2 -12, _mBaisY);
	}
}
