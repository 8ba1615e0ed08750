/*
 * Tutorial overlay that shows one guide step at a time over a touch mask on the tip layer.
 * GuideManager calls showGuide with a step id; it builds the dialogue and text, adds a skill icon,
 * highlight and bouncing arrow for steps 3 and 4, then shows the overlay. Steps 1 and 2 advance on
 * any touch or when their timer fires, while steps 3 and 4 advance only when the icon or highlight
 * is touched. nextGuide closes the step and resumes the fight, and hide removes every piece,
 * resets the step state to 0 and cancels both step timers.
 */
package com.Velnenor.phoneGame.UI.guide;

import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.UI.UIWndBGMask;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GuideWnd extends UISprite implements ITimerTaskHandle{
	private static GuideWnd _mInstance = null;

	private Sprite_m _mWord;//文字
	private Sprite_m _mDuiHuaBg;
	private Sprite_m _mArrow;
	private Button_m _mIcon;
	private Button_m _mLight;
	/**
	 * _mId is the current step (0 when hidden) and _mGuideIndex the page within it; a value of 0
	 * makes nextGuide do nothing.
	 */
	private int _mId = 0;
	private int _mGuideIndex = 0;
	private UIWndBGMask _mMaskBg = new UIWndBGMask(this);

	public static GuideWnd getInstance()
	{
		if (_mInstance == null) {
			_mInstance = new GuideWnd();
		}
		return _mInstance;
	}
	
	private GuideWnd()
	{
		super(UIManager.getInstance().getTipLay());
		// The mask and the window share one handler, so a touch on either reaches it.
		_mMaskBg.addEventListener("TouchDown", ICOnTouchDown);
		this.addEventListener("TouchDown", ICOnTouchDown);
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() { 

		@Override
		public void onEventCallBack(TouchEvent param) {
			// Steps 1 and 2 cancel their pending timer before advancing, so the timer cannot turn
			// the page again afterwards.
			if (_mId == 1) {
				TimerManager.getInstance().removeTime("guid1_next");
				nextGuide();
			}else if (_mId == 2) {
				TimerManager.getInstance().removeTime("guid2_next");
				nextGuide();
			}else if (_mId == 3) {
				// For skill steps only a touch whose listener target is the icon or highlight
				// counts; touches on the mask are ignored.
				if (param.getListenerTarget() == _mIcon || param.getListenerTarget() == _mLight) {
					nextGuide();
				}
			}else if (_mId == 4) {
				if (param.getListenerTarget() == _mIcon || param.getListenerTarget() == _mLight) {
					nextGuide();
				}
			}
		}
	};
	
	@Override
	public void show() {
		super.show();
		// The mask is inserted at index 0 of the parent layer, behind its other actors, and only
		// if it is not already attached, so repeated show calls do not stack masks.
		if (mParentLay != null) {
			if (_mMaskBg.getParent() == null) {
				mParentLay.addActorAt(0,_mMaskBg);
			}
		}
	}
	
	private void nextGuide(){
		// _mGuideIndex is 0 after hide and 1 after showGuide, so touches or timers arriving after
		// the overlay closes do nothing.
		if (_mGuideIndex > 0) {
			if (_mId == 1) {
				// Step 1 has two pages. The first advance swaps the text to jc2.png and sets the
				// index to 2; the second closes the guide, marks the player guide done, rebuilds
				// the main player on fort 4 and resumes the fight.
				if (_mGuideIndex == 2) {
					hide();
					GuideManager.getInstance().mIsPlayerGuide = true;
					CharacterManager.getInstance().getMainPlayer().objClean();
					FortDataMgr.getInstance().setCurrFortId(4);
					CharacterManager.getInstance().getMainPlayer().initPlayer();
					FightManager.getInstance().continueGame();
				}else {
					_mGuideIndex += 1;
					_mWord.setTexture("jc2.png");
				}
			}else if (_mId == 2) {
				hide();
				FightManager.getInstance().continueGame();
			}else if (_mId == 3) {
				// Skill steps resume the fight, set mIsSkillGuide and then play the skill: 2 for
				// step 3 and 1 for step 4.
				hide();
				FightManager.getInstance().continueGame();
				GuideManager.getInstance().mIsSkillGuide = true;
				WorldScene.getInstance().playDaZhao(2);
			}else if (_mId == 4) {
				hide();
				FightManager.getInstance().continueGame();
				GuideManager.getInstance().mIsSkillGuide = true;
				WorldScene.getInstance().playDaZhao(1);
			}
		}
	}

	@Override
	public void hide() {
		super.hide();
		if(_mMaskBg != null){
			_mMaskBg.remove();
		}
		if (_mDuiHuaBg != null) {
			_mDuiHuaBg.remove();
		}
		if (_mWord != null) {
			_mWord.remove();
		}
		if (_mIcon != null) {
			_mIcon.remove();
		}
		if (_mLight != null) {
			_mLight.remove();
		}
		if (_mArrow != null) {
			// showGuide adds a fresh repeat action on every call, so clearing here keeps an
			// earlier bounce from resuming alongside the new one when the arrow is re-added.
			_mArrow.clearActions();
			_mArrow.remove();
		}
		_mId = 0;
		_mGuideIndex = 0;
		TimerManager.getInstance().removeTime("guid1_next");
		TimerManager.getInstance().removeTime("guid2_next");
	}

	@Override
	public void onTimerHandle(TaskData task) {
		// Each timer only advances its own step, so a timer left over from another step has no
		// effect.
		if (task.getName().equals("guid1_next")) {
			if (_mId == 1) {
				nextGuide();
			}
		}if (task.getName().equals("guid2_next")) {
			if (_mId == 2) {
				nextGuide();
			}
		}
	}
	
	public void showGuide(int id)
	{
		_mId = id;
		if (_mDuiHuaBg == null) {
			_mDuiHuaBg = Sprite_m.getSprite_m();
			_mDuiHuaBg.setTouchable(Touchable.enabled);
		}
		_mDuiHuaBg.setTexture("tongxun.png");
		_mDuiHuaBg.setPosition(0,565);
		this.addActor(_mDuiHuaBg);//根据id显示不同引导
		
		if (_mWord == null) {
			_mWord = Sprite_m.getSprite_m();
			_mWord.setTouchable(Touchable.enabled);
		}
		// Every step starts on page 1, which enables nextGuide.
		_mGuideIndex = 1;
		if (id == 1) {//移动
			_mWord.setTexture("jc1.png");
			_mWord.setPosition(150,607);
			this.addActor(_mWord);
			// Steps 1 and 2 arm a timer that turns the page by itself, with 6000 as the last
			// argument for both.
			TimerManager.getInstance().addTimer("guid1_next",this,1,6000);
		}else if (id == 2) {//射击
			_mWord.setTexture("jc3.png");
			_mWord.setPosition(150,607);
			this.addActor(_mWord);
			TimerManager.getInstance().addTimer("guid2_next",this,1,6000);
		}else if (id == 3) {//大招
			_mWord.setTexture("jc4.png");
			_mWord.setPosition(150,607);
			this.addActor(_mWord);
			if (_mIcon == null) {
				_mIcon = new Button_m("jn-1.png");
			}
			_mIcon.setTexture("jn-1.png");
			// The highlight sits 4 left of the icon (-6 against -2 from the right edge), and the
			// arrow sits 25 right of the icon's left edge.
			_mIcon.setPosition(UIManager.UILayWidth-_mIcon.getWidth()-2, 198);
			this.addActor(_mIcon);
			if (_mLight == null) {
				_mLight = new Button_m("xuanzhongzhuangtai.png");
			}
			_mLight.setTexture("xuanzhongzhuangtai.png");
			_mLight.setPosition(UIManager.UILayWidth-_mIcon.getWidth()-6, 198);
			this.addActor(_mLight);
			if (_mArrow == null) {
				_mArrow = Sprite_m.getSprite_m();
				_mArrow.setTexture("jiantou.png");
			}
			_mArrow.setPosition(UIManager.UILayWidth-_mIcon.getWidth()+23, 315);
			// moveTo targets are fixed from the arrow's position when the action is built. From y
			// 315 the arrow bounces between 325 and 305, each leg taking 0.6 seconds, for 100
			// cycles.
			_mArrow.addAction(Actions.repeat(100,Actions.sequence(
								Actions.moveTo(_mArrow.getX(), _mArrow.getY()+10,0.6f),
								Actions.moveTo(_mArrow.getX(), _mArrow.getY()-10,0.6f))));
			this.addActor(_mArrow);
		}else if (id == 4) {//大招
			_mWord.setTexture("jc5.png");
			_mWord.setPosition(150,607);
			this.addActor(_mWord);
			if (_mIcon == null) {
				_mIcon = new Button_m("jn-2.png");
			}
			_mIcon.setTexture("jn-2.png");
			// On the left edge the icon is at x -3, the highlight at 0 and the arrow at 27.
			_mIcon.setPosition(-3, 200);
			this.addActor(_mIcon);
			if (_mLight == null) {
				_mLight = new Button_m("xuanzhongzhuangtai.png");
			}
			_mLight.setTexture("xuanzhongzhuangtai.png");
			_mLight.setPosition(0, 200);
			this.addActor(_mLight);
			if (_mArrow == null) {
				_mArrow = Sprite_m.getSprite_m();
				_mArrow.setTexture("jiantou.png");
			}
			_mArrow.setPosition(27, 315);
			_mArrow.addAction(Actions.repeat(100,Actions.sequence(
								Actions.moveTo(_mArrow.getX(), _mArrow.getY()+10,0.6f),
								Actions.moveTo(_mArrow.getX(), _mArrow.getY()-10,0.6f))));
			this.addActor(_mArrow);
		}
		
		// Listeners are attached only once the icon and highlight exist, so their touches reach
		// ICOnTouchDown for steps 3 and 4.
		if (id == 3 || id == 4) {
			_mIcon.addEventListener("TouchDown", ICOnTouchDown);
			_mLight.addEventListener("TouchDown", ICOnTouchDown);
		}
		show();
	}
}
