/*
 * Draws one upgrade row for a single tech id. The row shows an icon, an upgrade button, the gold
 * cost, the next level's bonus, the current bonus, and stars for the stored level. KejiStrongWnd
 * calls setAndPlay on show, which loads data through updateData and slides the row in; after that,
 * update moves the row with a spring motion each frame. A tap on the button spends gold, stores
 * the new level in GameValue and asks the window to refresh every row.
 */
package com.Velnenor.phoneGame.UI.keji;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.data.KejiData;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

public class KejiSmallUI extends DisplayObjectContainer {

	 /**
	  * Both the number of star slots initXX builds and the stored level at which updateData stops
	  * offering an upgrade.
	  */
	 private  int _mMaxLevel=3;
	/**
	 * True while a next level is offered; the tap handler ignores the button while false.
	 */
	private boolean _mIsUp;
	private  Sprite_m _mBg;
	private  Sprite_m _mKejiIcon;
	private  Sprite_m _mBtnUp;
	private  Sprite_m _mPlus;
	private  Sprite_m _mGoldIcon;
	private  Sprite_m _mPct;
	private  Sprite_m _mPctLeft;
	private  Sprite_m _mPlusLeft;
	/**
	 * Spring constants for update: each frame vx gains 0.3 of the distance to x=0 plus a steady 5,
	 * then keeps 75% of itself.
	 */
	private float spring=0.3f;
	private float vx=0;
	private float friction=0.75f;
	private float gravity=5;
	/**
	 * Set while the slide-in action runs, so update leaves x alone.
	 */
	private boolean _mIsSliding=false;

	private SeriesSprite _mGoldNum;
	private SeriesSprite _mStoNum;
	private SeriesSprite _mStoNumLeft;
	private int _mId;
	private ArrayList<Sprite_m>_mArrXX;
	private ArrayList<Sprite_m>_mArrXXBg;
	/**
	 * After updateData this holds the next level's data when an upgrade is offered, otherwise the
	 * current level's; btnClick and setNum read it.
	 */
	private KejiData _mKejiData;
	public KejiSmallUI(int id) {
		_mId=id;
		_mBg=Sprite_m.getSprite_m("ditu.png");
		_mKejiIcon=Sprite_m.getSprite_m();
		_mBtnUp=Sprite_m.getSprite_m("sj.png");
		_mPlus=Sprite_m.getSprite_m("plus.png");
		_mGoldIcon=Sprite_m.getSprite_m("jinb.png");
		_mPct=Sprite_m.getSprite_m("%.png");
		_mPctLeft=Sprite_m.getSprite_m("%.png");
		_mPlusLeft=Sprite_m.getSprite_m("plus.png");
		_mGoldNum=SeriesSprite.getObj();
		_mStoNum=SeriesSprite.getObj();
		_mStoNumLeft=SeriesSprite.getObj();
		
		this.addActor(_mBg);
		this.addActor(_mKejiIcon);
		this.addActor(_mBtnUp);
		this.addActor(_mPlus);
		this.addActor(_mPct);
		this.addActor(_mGoldIcon);
		this.addActor(_mPlusLeft);
		this.addActor(_mPctLeft);
		this.addActor(_mStoNumLeft);

		_mBg.setPosition(0, 0);
		_mKejiIcon.setPosition(40, 27);
		_mBtnUp.setPosition(415, 44);
		_mPlus.setPosition(255, 62);
		_mGoldIcon.setPosition(168, 12);
		// The origin puts the rotation about the sprite's center, so the 46-degree turn stays in
		// place.
		_mPlus.setOrigin(_mPlus.getWidth()/2, _mPlus.getHeight()/2);
		_mPlus.setRotation(46);
		_mPlusLeft.setOrigin(_mPlusLeft.getWidth()/2, _mPlusLeft.getHeight()/2);
		_mPlusLeft.setRotation(46);
		_mPlusLeft.setPosition(43, 100);
		_mPctLeft.setScale(0.6f);
		_mPlusLeft.setScale(0.8f);
		_mPctLeft.setScale(0.8f);
		this.addActor(_mGoldNum);
		this.addActor(_mStoNum);
		_mGoldNum.setPosition(204, 20);
		_mStoNum.setPosition(_mPlus.getX()+_mPlus.getWidth()+5, 60);
		
		// initXX must run before setXXLed is ever called, because setXXLed indexes the star lists.
		initXX();
		init(id);
		
		_mBtnUp.addEventListener("TouchDown", ICOnTouchDown);
	}
	private IEventCallBack<TouchEvent> ICOnTouchDown=new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {
			if(!_mBtnUp.getColor().equals(Color.GRAY)){
				if(event.getListenerTarget()==_mBtnUp&&_mIsUp){
					// The press pulse (scale to 0.9, then back to 1, 0.1 s each) finishes before
					// btnClick runs, so the purchase lands about 0.2 s after the touch.
					_mBtnUp.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {				
						@Override
						public void run() {
							btnClick();
						}
					})));
				}
			}
		}
	};
	private void btnClick(){
		
		// mGoldConsum and mLevel come from the next level here, so setKejiInfo stores the level
		// being bought: a stored level 1 loads level 2 data, and the purchase writes 2.
		if (GameValue.gold>=_mKejiData.mGoldConsum) {
			if (_mKejiData.mLevel<=_mMaxLevel) {
				GameValue.gold-=_mKejiData.mGoldConsum;
				// The gold label is updated first, then refresh reloads every row, this one
				// included, from GameValue.
				KejiStrongWnd.getInstance().setGoldNum();
				GameValue.setKejiInfo(_mKejiData.mId, _mKejiData.mLevel);
				KejiStrongWnd.getInstance().refresh();
			}else {
				_mIsUp=false;
			}
		}else {	
			PayConstantWnd.getInstance().showByConstant(2);
		}		
	}
	private KejiData getKeJiData(int level){
		// Level 0 (not yet bought) reads level 1 data, so a fresh row still has a cost and a bonus
		// to show.
		return KejiDataMgr.getInstance().getKejiDataBy(_mId, level==0?1:level);
	}
	private void initXX(){
		_mArrXXBg=new ArrayList<Sprite_m>();
		_mArrXX=new ArrayList<Sprite_m>();
		int index=0;
		Sprite_m xxBg=null;
		Sprite_m xx=null;
		while (index<_mMaxLevel) {
			xxBg=Sprite_m.getSprite_m("flash/flashRes_xxh.png");
			xx=Sprite_m.getSprite_m("flash/flashRes_xx.png");
			_mArrXXBg.add(xxBg);
			_mArrXX.add(xx);
			// Slots sit 40 px apart from x=33 (33, 73, 113); each star sits 3 px above its
			// background.
			xxBg.setPosition(index*40+33, 9);
			xx.setPosition(index*40+33, 12);
			addActor(xxBg);
			addActor(xx);
			index++;
		}
	}
	private void setXXLed(int lit){
		int index=0;
		while (index<_mMaxLevel) {
			// Only stars with index below lit show: lit 2 shows the first two and hides the third,
			// and 0 hides all.
			if (index<lit) {
				_mArrXX.get(index).setVisible(true);
			}else {
				_mArrXX.get(index).setVisible(false);
			}
			index++;
		}
	}
	public void clean(){
			// If the slide's final run is dropped here, _mIsSliding stays true and update holds
			// the row still until the next setAndPlay.
			this.clearActions();
	}
	public void init(int iconIndex){
		_mKejiIcon.setTexture("kjitubiao"+iconIndex+".png");
	}
	public void setAndPlay(int level) {

		// With no data for the level, nothing happens and the row does not slide.
		if (getKeJiData(level)!=null) {
			updateData(level);
			// _mIsSliding keeps update from fighting the slide. The delay grows with id (0.3 s for id
			// 1, 0.6 s for id 4) to stagger the rows.
			_mIsSliding=true;
			this.addAction(Actions.sequence(Actions.delay(0.2f+_mId*0.1f),Actions.moveTo(100, this.getY(),0.35f),Actions.run(new Runnable() {
				
				@Override
				public void run() {
					_mIsSliding=false;
				}
			})));
		}
	
	}
	public void setNum(){
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(4, _mKejiData.mGoldConsum));
		_mStoNum.setDisplay(GameUtils.getAssetUrl(7, _mKejiData.mAddition));
		// Each percent sign goes 2 px past its number's width, so it follows the number's length.
		_mPct.setPosition(_mStoNum.getX()+_mStoNum.getWidth()+2, _mStoNum.getY());
		// The left side shows the current value from KejiDataMgr for this id.
		_mStoNumLeft.setDisplay(GameUtils.getAssetUrl(7, KejiDataMgr.getInstance().getKejiValue(_mKejiData.mId)));
		_mStoNumLeft.setPosition(_mPlusLeft.getX()+_mPlusLeft.getWidth()+2, _mPlusLeft.getY()-3);
		_mPctLeft.setPosition(_mStoNumLeft.getX()+_mStoNumLeft.getWidth()+2, _mStoNumLeft.getY()-3);
	}
	/** Damped spring motion of x toward 0 once the slide-in action is done. */
	public void update(int delta){
		if(!_mIsSliding)
		{
			// The constant gravity push moves the rest point off 0: at rest 0.3·x = 5, so x
			// settles near 16.7. From x=100 the first step gives vx = (−30+5)×0.75 = −18.75, so x
			// = 81.25.
			float force=(0-this.getX())*spring;
			vx+=force;
			vx+=gravity;	
			vx*=friction;
			this.setX(this.getX()+vx);
		}
	}
	public void updateData(int level){
		if (getKeJiData(level)!=null) {
			_mKejiData=getKeJiData(level);
			setXXLed(level);
			// The check reads the stored level from GameValue, not the passed one; at level 3 the
			// row keeps level-3 data and the upgrade is switched off.
			if (level==0||(GameValue.getInstance().getKejiLevelById(_mKejiData.mId)<_mMaxLevel)) {
				_mIsUp=true;
				_mKejiData=getKeJiData(level+1);
			}else {
				_mIsUp=false;
			}
				setNum();				
		}
		
	}
}
