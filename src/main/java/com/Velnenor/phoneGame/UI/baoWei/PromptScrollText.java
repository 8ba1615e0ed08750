/*
 * Builds a pooled, untouchable prompt made of an optional texture sprite and an optional number
 * sprite. setText adds the sprites, and objClean detaches them when the prompt goes back to the
 * pool.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class PromptScrollText extends DisplayObjectContainer implements IPool {
	private Sprite_m _mText1;
	private SeriesSprite _mTextNum;
	public PromptScrollText()
	{
		setTouchable(Touchable.disabled);
	}
	
	@Override
	public void objClean() {
		if(_mText1 != null)
			_mText1.remove();
		if(_mTextNum != null)
			_mTextNum.remove();
	}

	public void setText(String texture, int type, int number)
	{
		// An empty texture name skips the text sprite. Once the sprite has been created it is kept
		// and reused on later uses of this object.
		if(!texture.equals(""))
		{
			if(null == _mText1){
				_mText1 = Sprite_m.getSprite_m();
			}
			_mText1.setTexture(texture);
			addActor(_mText1);
		}
		
		if(number > 0)
		{
			// A new number sprite is fetched on every call with a positive number.
			_mTextNum = SeriesSprite.getObj(GameUtils.getAssetUrl(4,number),0);
			addActor(_mTextNum);
		}
		
		// The number sprite is only positioned if one exists.
		if(_mTextNum == null)
			return;
		
		if(type == 1)
		{
			_mTextNum.setPosition(55, 0);
		}
		else if(type == 2)
		{
			_mTextNum.setPosition(55, 0);
		}
	}

}
