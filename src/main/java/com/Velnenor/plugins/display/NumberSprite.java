/*
 * Displays a non-negative integer as a row of digit images placed left to right. updateShow
 * returns the old digit sprites to ObjPool. It then builds one pooled Sprite_m per digit and picks
 * each image name from the type and the digit character.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

public class NumberSprite extends DisplayObjectContainer {
	private int _mType;
	private int _mNum;
	private float _mSpace; // X轴间隔

	private ArrayList<Sprite_m> _mSprites;

	public NumberSprite(int type) {
		this(type, 0);
	}

	public NumberSprite(int type, float gap) {
		super();
		_mSpace = gap;
		_mType = type;

		_mSprites = new ArrayList<Sprite_m>();

		updateShow();
	}

	/**
	 * Types 1-8 map to the prefixes a-h, and any other type maps to a; for type 2 and digit '7'
	 * the name is b7.png.
	 */
	private String getAssetUrl(char digit) {
		String url = null;

		switch (_mType) {
		case 1:
			url = "a" + digit + ".png";
			break;
		case 2:
			url = "b" + digit + ".png";
			break;
		case 3:
			url = "c" + digit + ".png";
			break;
		case 4:
			url = "d" + digit + ".png";
			break;
		case 5:
			url = "e" + digit + ".png";
			break;
		case 6:
			url = "f" + digit + ".png";
			break;
		case 7:
			url = "g" + digit + ".png";
			break;
		case 8:
			url = "h" + digit + ".png";
			break;
		default:
			url = "a" + digit + ".png";
			break;
		}

		return url;
	}

	private void updateShow() {
		for (Sprite_m sp : _mSprites) {
			sp.remove();
			ObjPool.getInstance().addPool(sp);
		}

		_mSprites.clear();

		char[] numArr = Long.toString(_mNum).toCharArray();

		int startX = 0;

		for (int i = 0; i < numArr.length; i++) {
			char ch = numArr[i];

			Sprite_m newSp = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if (newSp == null) {
				newSp = new Sprite_m();
			}

			newSp.setTexture(getAssetUrl(ch));
			newSp.setPosition(startX, 0);

			// startX is an int, so the compound addition truncates: from 0, width 20.5 plus gap
			// 1.5 gives 22, and width 20.4 with no gap gives 20.
			startX += (newSp.getWidth() + _mSpace);

			_mSprites.add(newSp);
			addActor(newSp);
		}
	}

	public int getNum() {
		return _mNum;
	}

	public float getSpace() {
		return _mSpace;
	}

	public void setNum(int num) {
		// The comparison happens before clamping, so a negative value rebuilds the row even when
		// it clamps to the current number.
		if (_mNum != num) {
			_mNum = num < 0 ? 0 : num;
			updateShow();
		}
	}

	public void setSpace(float gap) {
		// Spacing and type changes show only at the next rebuild, which setNum triggers only for a
		// different number.
		_mSpace = gap;
	}

	public void setType(int type) {
		_mType = type;
	}

}
