/*
 * Shows three star-level icons in a row at x 0, 90 and 180, and a touch on one makes that level
 * current. The current level lives in the GuanDataMgr singleton. setCurrStar writes it there,
 * gives the chosen icon its "xz" texture and the other two their "xza" texture, and makes the
 * chosen icon pulse. setLevelOpen only shows or hides the second and third icons.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 选择关卡星级指示器
 * */
public class SceneStarIcon extends DisplayObjectContainer{
	/**
	 * One listener serves all three icons and maps the icon it is registered on to level 1, 2 or
	 * 3; any other target changes nothing.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent e) {
			if(e.getListenerTarget() == _mStar1Icon){
				setCurrStar(1);
			}else if(e.getListenerTarget() == _mStar2Icon){
				setCurrStar(2);
			}else if(e.getListenerTarget() == _mStar3Icon){
				setCurrStar(3);
			}
		}};
	
	private Sprite_m _mStar1Icon;
	private Sprite_m _mStar2Icon;
	private Sprite_m _mStar3Icon;
	
	public SceneStarIcon(){
		_mStar1Icon = Sprite_m.getSprite_m();
		
		_mStar2Icon  = Sprite_m.getSprite_m();
		_mStar2Icon.setPosition(90, 0);
		
		_mStar3Icon  = Sprite_m.getSprite_m();
		_mStar3Icon.setPosition(180, 0);
		
		addActor(_mStar1Icon);
		addActor(_mStar2Icon);
		addActor(_mStar3Icon);
		
		// setCurrStar does nothing when GuanDataMgr already holds the requested level, so the level
		// is cleared first and the new icons get their textures and pulse.
		GuanDataMgr.getInstance().setCurrStar(0);
		setCurrStar(1);
		
		_mStar1Icon.addEventListener("TouchDown", ICOnTouchDown);
		_mStar2Icon.addEventListener("TouchDown", ICOnTouchDown);
		_mStar3Icon.addEventListener("TouchDown", ICOnTouchDown);
	}
	
	/**
	 * Stops every running pulse and puts all icons back to scale 1, so only the newly chosen icon
	 * pulses and an icon stopped mid-pulse does not stay enlarged.
	 */
	private void  reset(){
		_mStar1Icon.clearActions();
		_mStar2Icon.clearActions();
		_mStar3Icon.clearActions();
		
		_mStar1Icon.setScale(1);
		_mStar2Icon.setScale(1);
		_mStar3Icon.setScale(1);
	}
	
	/**
	 * Leaves the current level alone, so with the level closed a stored level 2 or 3 stays stored
	 * while its icon is hidden.
	 */
	public void setLevelOpen(boolean p_isOpen){
		_mStar2Icon.setVisible(p_isOpen);
		_mStar3Icon.setVisible(p_isOpen);
	}
	
	/**
	 * Picking the level that is already stored returns at once, so tapping the chosen icon again
	 * does not restart its pulse. A value outside 1 to 3 is still stored and clears all pulses,
	 * but leaves the textures as they were.
	 */
	private void setCurrStar(int p_level){
		if(GuanDataMgr.getInstance().getCurrStar() != p_level){
			GuanDataMgr.getInstance().setCurrStar(p_level);
			reset();
			switch (p_level) {
			case 1:
				_mStar1Icon.setTexture("1xingxz.png");
				_mStar2Icon.setTexture("2xingxza.png");
				_mStar3Icon.setTexture("3xingxza.png");
				
				_mStar1Icon.setOrigin(_mStar1Icon.getWidth()/2, _mStar1Icon.getY()/2);
				// Repeats without end: 0.8 s up to 1.3 times size and 0.8 s back, a 1.6 s cycle,
				// until reset clears it.
				_mStar1Icon.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.8f),Actions.scaleTo(1f, 1f, 0.8f))));
				break;
			case 2:
				_mStar1Icon.setTexture("1xingxza.png");
				_mStar2Icon.setTexture("2xingxz.png");
				_mStar3Icon.setTexture("3xingxza.png");
				
				_mStar2Icon.setOrigin(_mStar2Icon.getWidth()/2, _mStar2Icon.getY()/2);
				_mStar2Icon.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.8f),Actions.scaleTo(1f, 1f, 0.8f))));
				break;
			case 3:
				_mStar1Icon.setTexture("1xingxza.png");
				_mStar2Icon.setTexture("2xingxza.png");
				_mStar3Icon.setTexture("3xingxz.png");
				
				_mStar3Icon.setOrigin(_mStar3Icon.getWidth()/2, _mStar3Icon.getY()/2);
				_mStar3Icon.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.8f),Actions.scaleTo(1f, 1f, 0.8f))));
				break;

			default:
				break;
			}
		}
	}
	
	
}
