/*
 * A panel of three numbers: a percentage at y 38 beside the "%.png" sprite, a gold amount at y 2
 * beside the "+.png" sprite, and a third amount at (97, 3). setHpGoldNum redraws all three,
 * right-aligning the first two so their right edges stay at x 58 and x 60.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

public class JiesuanHpGold extends DisplayObjectContainer {
	private Sprite_m _mhpfh = Sprite_m.getSprite_m("%.png");
	private Sprite_m _mgoldfh;

	private SeriesSprite _mNumHp;
	private SeriesSprite _mNumGold;
	private SeriesSprite _mNumGoldr;

	public JiesuanHpGold() {
		_mhpfh.setPosition(58, 38);
		_mgoldfh = Sprite_m.getSprite_m("+.png");
		_mgoldfh.setPosition(67, -4);


		_mNumHp = SeriesSprite.getObj();
		_mNumHp.setY(38);
		_mNumGold = SeriesSprite.getObj();
		_mNumGold.setY(2); 
		_mNumGoldr = SeriesSprite.getObj();
		_mNumGoldr.setPosition(97, 3); 
		
		this.addActor(_mhpfh);
		this.addActor(_mgoldfh);
		this.addActor(_mNumHp);
		this.addActor(_mNumGold);
		this.addActor(_mNumGoldr); 
		// Starting at zero gives each number sprite content and a width before the first real
		// update.
		this.setHpGoldNum(0, 0, 0); 
	}

	public void setHpGoldNum(int pHpPer, int pGold,int pGoldr) {
		_mNumHp.setDisplay(GameUtils.getAssetUrl(5,pHpPer));
		// Right-aligns on x 58: a 30 wide number gets x 28, so adding digits makes the number grow
		// to the left.
		_mNumHp.setX(58-_mNumHp.getWidth());

		_mNumGold.setDisplay(
				GameUtils.getAssetUrl(4,pGold));
		_mNumGold.setX(60-_mNumGold.getWidth());
		_mNumGoldr.setDisplay(GameUtils.getAssetUrl(3,pGoldr),-2); 
	}
}
