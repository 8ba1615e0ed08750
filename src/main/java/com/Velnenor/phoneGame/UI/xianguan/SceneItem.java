/*
 * Draws one level tile: its background, level number and stars, plus one of three states set by
 * comparing its id to GameValue.maxScene. Cleared levels below maxScene show a grade image, the
 * level equal to it shows a current-level animation, and higher levels show a lock. updateShow
 * rebuilds this state each time it is called.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.StarSprite;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** 关卡切换页面 关卡项
 */
public class SceneItem extends DisplayObjectContainer {
	private Sprite_m _mbg;		// 背景
	private Sprite_m _mpj ;    //评级
	private Sprite_m _mLock; // 解锁状态标志
	private StarSprite _mStar;	// 关卡评星
	private SeriesSprite _mSceneId;// 关卡编号
	private MovieClip _mCurrSign;// 当前关卡标志
	private int _mId;// 关卡编号
	
	public SceneItem(int id) {
		_mbg = Sprite_m.getSprite_m("xuang.png");
		addActor(_mbg);

		_mpj = Sprite_m.getSprite_m();
		_mpj.setPosition(76,40);
		addActor(_mpj);

		// The lock sprite is created but not attached here; updateShow attaches or removes it.
		_mLock = Sprite_m.getSprite_m("ui_lock.png");
		_mLock.setPosition(69,35);
		
		_mStar = new StarSprite();
		_mStar.setPosition(40,-7);
		addActor(_mStar);
		
		_mSceneId = SeriesSprite.getObj();
		_mSceneId.setDisplay(GameUtils.getAssetUrl(2, id));
		// Centres the level number in a 60-pixel-wide slot that starts at x 77.
		_mSceneId.setPosition(77 + (60 - _mSceneId.getWidth()) * 0.5f,123);
		addActor(_mSceneId);
		_mId = id;
		setOrigin(getWidth()/2, getY()/2);
		updateShow();
	}
	
	public int getSceneId() {
		return _mId;
	}
	
	public boolean isUnLock() {
		return getSceneId() <= GameValue.maxScene; 
	}
	
	public void updateShow() {
		int starNum = GameValue.getSceneStar(getSceneId());
		int currLevel=GameValue.getSceneLevel(getSceneId());
		
		_mStar.setStar(starNum);
		
		// The current-level animation is freed on every refresh and created again only if this is
		// still the current level.
		if(_mCurrSign != null){
			delMc(_mCurrSign);
			_mCurrSign = null;
		}
		_mpj.remove();
		if(getSceneId() < GameValue.maxScene){
			_mLock.remove();
			if(currLevel>0){
				String texture="";
				// Grade levels 1 to 4 map to the C, B, A and S images; a level of 0 leaves the
				// grade hidden.
				switch (currLevel) {
				case 1:
					texture="flash/flashRes_C.png";
					break;
				case 2:
					texture="B.png";
					break;
				case 3:
					texture="A.png";
					break;
				case 4:
					texture="flash/flashRes_S.png";
					break;
				}
				_mpj.setTexture(texture);
				if(_mpj.getParent()==null){
					addActor(_mpj);
				}
			}
		}else if(getSceneId() > GameValue.maxScene){
			addActor(_mLock);
		}else{
			_mLock.remove();
			_mCurrSign = MovieClipManager.getInstance().getMovieClip("xgCurrSign");
			_mCurrSign.setPosition(43,130);
			addActor(_mCurrSign);
			// Touches pass through the marker, so taps still reach the tile.
			_mCurrSign.setTouchable(Touchable.disabled);
		}
	}
	

}
