/*
 * Shows one prize as an icon, a count drawn as digits and a plus sign in front of the count.
 * setData fills these from an AwardInfoData, hides the count and plus for counts of one or less,
 * and lays them out under the item. Item 102 in a type 1 draw swaps the icon for an animation.
 * Touching item 101 opens the payment window, except while a draw is in progress.
 */
package com.Velnenor.phoneGame.UI.choujiang;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.AwardInfoData;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

/**
 * 奖品显示
 */
public class AwardItem extends DisplayObjectContainer {
	private AwardInfoData _mCurrData;
	//奖品图片
	private Sprite_m _mAwardIcon;
	//奖品数量
	private SeriesSprite _mNumSprite;
	//奖品加号
	private Sprite_m _mPlus;
	private MovieClip _mJiJia5Mc;
	
	@SuppressWarnings("unchecked")
	public AwardItem()
	{
		_mAwardIcon = Sprite_m.getSprite_m();
		_mAwardIcon.setPosition(0, 0);
		addActor(_mAwardIcon);
		
		_mNumSprite = SeriesSprite.getObj();
		addActor(_mNumSprite);
		
		_mPlus = Sprite_m.getSprite_m("plus.png");
		addActor(_mPlus);
		addEventListener("TouchDown", ICOnTouchDown);
	}
	
	public void removeMc()
	{
		if(_mJiJia5Mc != null)
		{
			delMc(_mJiJia5Mc);
			_mJiJia5Mc = null;
		}
	}
	
	@SuppressWarnings("unchecked")
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		public void onEventCallBack(TouchEvent event) {
			// Touches are ignored while a draw is in progress.
			if(ChouJiangWnd.isStartDraw) return;
			if(_mCurrData.mId == 101)
				PayConstantWnd.getInstance().showByConstant(6);
				
		}
	};
	
	public void setData(AwardInfoData data){
		if(data == null) return;
		_mCurrData = data;
		_mAwardIcon.setX(0);
		// For the "cjjijia.png" data texture the icon keeps whatever texture it already had.
		if(!data.mTextture.equals("cjjijia.png"))
			_mAwardIcon.setTexture(data.mTextture);
		
		_mNumSprite.setDisplay(GameUtils.getAssetUrl(7,data.mCount),0);
		_mNumSprite.setVisible(true);
		_mPlus.setVisible(true);
		// A count of 1 or less hides both the digits and the plus sign.
		if(data.mCount <= 1)
		{
			_mPlus.setVisible(false);
			_mNumSprite.setVisible(false);
		}
		
		if(data.mId == 102 && AwardChouMgr.getInstance().mType == 1)
		{
			_mAwardIcon.setVisible(false);
			// Any earlier animation is released first, so the item holds at most one.
			removeMc();
			_mJiJia5Mc = MovieClipManager.getInstance().getMovieClip("mcAwardJiJia5");
			_mJiJia5Mc.setPosition(-70,88);
			// The animation offset depends on whether the icon has a texture path. It uses (-30,
			// 132) when a path is set and (-70, 88) otherwise.
			if(_mAwardIcon.getTextureFilePath()!=null && !_mAwardIcon.getTextureFilePath().equals(""))
			{
				_mJiJia5Mc.setPosition(-30,132);
			}
			addActor(_mJiJia5Mc);
		}
		else
		{
			_mAwardIcon.setVisible(true);
			removeMc();
		}
		
		// The digits are centred on the item and shifted 5 to the right. For example, with an item
		// width of 100 and a digit width of 40, x = 5 + 30 = 35. The plus sign sits immediately to
		// the left of the digits.
		_mNumSprite.setPosition(5+(getWidth()-_mNumSprite.getWidth())/2.0f,- 1);
		_mPlus.setPosition(_mNumSprite.getX()-_mPlus.getWidth(), 1);
	}
	
}
