/*
 * Draws one selectable mecha tile: a pair of backgrounds swapped on selection and a centred mecha
 * icon, placed in a row by id, which bobs while selected.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FortItem extends DisplayObjectContainer{
	private Sprite_m _mBg,_mBg2;
	/**
	 * Starts null, so the constructor's selected(false) differs from it and runs the visibility
	 * setup. The comparison is by reference, which works for autoboxed true and false.
	 */
	private Boolean _mIsSelected;
	private Action _mRepetAction;
	private int _mFortId;
	private Sprite_m _mFort;

	public FortItem(int fortId) {
		_mFortId = fortId;
		_mBg = Sprite_m.getSprite_m();
		addActor(_mBg);
		_mBg2 = Sprite_m.getSprite_m();
		addActor(_mBg2);
		selected(false);

		// Ids 5 and 4 use one texture for both states; the other ids use a separate highlight
		// texture shifted by -9,-11.
		if(_mFortId==5){
			_mBg.setTexture("cjk.png");
			_mBg.setPosition(-5, -4);
			_mBg2.setTexture("cjk.png");
			_mBg2.setPosition(-5, -4);
		}else if(_mFortId == 4){
			_mBg.setTexture("k4.png");
			_mBg.setPosition(-3, 0);
			_mBg2.setTexture("k4.png");
			_mBg2.setPosition(-3, 0);
		}else{
			_mBg.setTexture("k.png");
			_mBg.setPosition(0, 0);
			_mBg2.setTexture("xzk.png");
			_mBg2.setPosition(-9,-11  );
			
		}
		
		
		
		String s = "";
		switch (fortId) {
		case 1:
			s = "jijia1.png";
			break;
		case 2:
			s = "jijia2.png";
			break;
		case 3:
			s = "jijia3.png";
			break;
		case 4:
			s = "jijia4.png";
			break;
		case 5:
			s = "jijia5.png";
			break;
		
		default:
			break;
		}

		_mFort = Sprite_m.getSprite_m(s);
		_mFort.setTouchable(Touchable.disabled);
		addActor(_mFort);
		// Centres the icon in a 102 by 98 cell.
		_mFort.setPosition((102 - _mFort.getWidth())*0.5f,(98 - _mFort.getHeight())*0.5f  );
		
		
		resetPostion();

		

	}
	private void resetPostion() {
		// Tiles are 102 pixels apart starting at x 15, so id 3 sits at x 219.
		setX(15 + (_mFortId - 1) * 102);
		setY(293);
	}

	public int getFortId() {
		return _mFortId;
	}

	public void selected(Boolean b) {
		if (_mIsSelected != b) {
			_mIsSelected = b;

			_mBg.setVisible(!b);
			_mBg2.setVisible(b);
			// A selected tile bobs 3 pixels around its current spot with no end. Deselecting
			// removes that action and restores the slot position, since the bob can stop mid-move.
			if (b) {
				_mRepetAction =Actions.repeat(-1,
						Actions.sequence(Actions.moveTo(getX(), getY()+3, 0.4f), Actions.moveTo(getX(), getY()-3, 0.4f)));
				addAction(_mRepetAction);
			} else {
				if(_mRepetAction!=null)
				removeAction(_mRepetAction);
				resetPostion();
			}
		}
	}


}
