/*
 * Draws a row of page dots 34 pixels apart: one current-page dot and one plain dot for each other
 * page. updatePage moves the current dot to the new index and fills the remaining slots with the
 * plain dots in order.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

import java.util.ArrayList;

/** 关卡切换页面的页码点
 */
public class ScenePagePoint extends DisplayObjectContainer {
	private static final int _mSpace = 34;
	private int _mTotal, _mIndex;
	private Sprite_m _mCurr;// 当前页面点
	private ArrayList<Sprite_m> _mOther;// 其他页面点

	public ScenePagePoint(int totalPage) {
		_mTotal = totalPage;
		_mIndex = 0;

		_mCurr = Sprite_m.getSprite_m("dangq.png");
		addActor(_mCurr);
		_mOther = new ArrayList<Sprite_m>();
		for(int i = 1;i < totalPage;i++){
			Sprite_m spr = Sprite_m.getSprite_m("xiayiye.png");
			spr.setX(i * _mSpace);
			_mOther.add(spr);
			addActor(spr);
		}
	}
	
	public void updatePage(int pageIndex) {
		// Repeated or out-of-range indexes are ignored. With 3 pages and page 1, the current dot
		// goes to x 34 and the others to 0 and 68.
		if(_mIndex != pageIndex && pageIndex >= 0 && pageIndex < _mTotal){
			_mIndex = pageIndex;
			_mCurr.setX(pageIndex *_mSpace);
			int index = 0;
			for(int i = 0;i < _mTotal;i++){
				if(i != pageIndex){
					_mOther.get(index).setX(i * _mSpace);
					index++;
				}
			}
		}
	}
}
