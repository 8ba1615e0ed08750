/*
 * Runs the battle scene as one shared instance with four layers stacked bottom to top: background,
 * content, effects and top UI. Touches go either to skill and booster buttons, which play a skill
 * or open a purchase window, or to the player, who attacks and turns toward the touch. Each frame,
 * updata re-sorts the content layer by Y and applies any active screen shake. Skill animations
 * report back through onEventCallBack to damage monsters and release the skill guard. Call order
 * matters: show() places the buttons, onShow adds the pan listener and refreshes the counters, and
 * onHide removes both and clears running clips and the invincibility timer.
 */
package com.Velnenor.phoneGame.scene;

import com.Velnenor.phoneGame.AIState.AttackState;
import com.Velnenor.phoneGame.AIState.IdleState;
import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiPayWnd;
import com.Velnenor.phoneGame.UI.choujiang.ScrollTextSpriteMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.guide.GuideManager;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.GestureEventPan;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.Comparator;

/**
 * Built only through getInstance. It receives movie clip events for the skill animations and timer
 * callbacks for the end of invincibility.
 */
public class WorldScene extends UISprite implements IEventCallBack<Event>, ITimerTaskHandle {
	private static WorldScene _mInstance;
	private SceneBg _mBG;
	private SceneContent _mContent;
	private SceneEffect _mEffect;
	private SceneTop _mTop;
	private WavePromptUI _mWavePrompt;
	private Button_m _mBtnDaZhao;
	private Button_m _mBtnDaZhao2;
	private Button_m _mBtnGongJi;
	private Button_m _mBtnWuDi;
	private Button_m _mBtnXueLiang;
	private Button_m _mBtnBaoJi;
	private SeriesSprite _mSurplusLeft;
	private SeriesSprite _mSurplusRight;
	private MovieClip _mMcWarning;
	private MovieClip _mMCDaZhao;
	private MovieClip _mMCDaZhao2;
	/**
	 * Scratch vector shared by the three touch handlers and overwritten on each event, so no
	 * handler may keep a reference to it.
	 */
	private Vector2 _mPoint = new Vector2();
	/**
	 * Set by playDaZhao and cleared by the clip's MC_Played event or by onHide; while it is true,
	 * further skill requests are ignored.
	 */
	private Boolean _mIsSkillPlay = false;
	/**
	 * Remaining shake time, counted down by updata's delta; setActiveShake sets it to 300.
	 */
	private int _mActiveShakeTime = 0;

	/**
	 * One handler serves every TouchDown listener and dispatches on the listener target. Skill
	 * buttons either play a skill or, with no charges left, start a purchase (item 12 for the left
	 * button, 11 for the right). Booster buttons open the pay window for items 18 to 21 and pause
	 * the fight. Any other target counts as a tap on the scene itself.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTarget() == _mBtnDaZhao) {
				// With charges left, a fight state of 3 turns the tap into a no-op rather than a
				// purchase.
				if (GameValue.daZhaoNum1 > 0) {
					if (FightManager.getInstance().mFightState != 3)
						playDaZhao(1);
				} else {
					if (PayInfoMgr.mSensitiveClear != 3) {
						phoneGame.getInstance().buyItem(12);
					} else {
						PayConstantWnd.getInstance().showByConstant(12);
					}
				}
			} else if (e.getListenerTarget() == _mBtnDaZhao2) {
				if (GameValue.daZhaoNum2 > 0) {
					if (FightManager.getInstance().mFightState != 3)
						playDaZhao(2);
				} else {
					if (PayInfoMgr.mSensitiveClear != 3) {
						phoneGame.getInstance().buyItem(11);
					} else {
						PayConstantWnd.getInstance().showByConstant(11);
					}
				}
			}else if(e.getListenerTarget() == _mBtnGongJi) {
				BaoWeiPayWnd.getInstance().itemId = 18;
				BaoWeiPayWnd.getInstance().show();
				FightManager.getInstance().pauseGame();
			}else if(e.getListenerTarget() == _mBtnWuDi) {
				BaoWeiPayWnd.getInstance().itemId = 19;
				BaoWeiPayWnd.getInstance().show();
				FightManager.getInstance().pauseGame();
			}else if(e.getListenerTarget() == _mBtnXueLiang) {
				BaoWeiPayWnd.getInstance().itemId = 20;
				BaoWeiPayWnd.getInstance().show();
				FightManager.getInstance().pauseGame();
			}else if(e.getListenerTarget() == _mBtnBaoJi) {
				BaoWeiPayWnd.getInstance().itemId = 21;
				BaoWeiPayWnd.getInstance().show();
				FightManager.getInstance().pauseGame();
			} else {

				// Touch coordinates are used as given here, while the pan handler converts them
				// from screen to local space first.
				_mPoint.set(e.getTouchX(), e.getTouchY());
				// The state is set only when it differs, so an attack already in progress is not
				// restarted by each tap.
				if (CharacterManager.getInstance().getMainPlayer().getAIstate() != AttackState.getInstance()) {
					CharacterManager.getInstance().getMainPlayer().setAIstate(AttackState.getInstance());
				}
				CharacterManager.getInstance().getMainPlayer().setPlayerRotation(_mPoint);

			}
		}
	};

	/**
	 * Registered only on the scene under "touchUp"; releasing the touch returns the player to
	 * idle.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchUp = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			_mPoint.set(e.getTouchX(), e.getTouchY());
			CharacterManager.getInstance().getMainPlayer().setAIstate(IdleState.getInstance());
		}
	};

	private IEventCallBack<GestureEventPan> ICOnPan = new IEventCallBack<GestureEventPan>() {
		@Override
		public void onEventCallBack(GestureEventPan e) {
			// Pan events that arrive after the scene has been detached are dropped before any
			// coordinate conversion.
			if (WorldScene.this.getParent() == null) {
				return;
			}
			_mPoint.set(e.getX(), e.getY());
			screenToLocalCoordinates(_mPoint);
			CharacterManager.getInstance().getMainPlayer().setPlayerRotation(_mPoint);
		}
	};

	public static WorldScene getInstance() {
		if (_mInstance == null) {
			_mInstance = new WorldScene();
		}
		return _mInstance;
	}

	/**
	 * The addActor order sets the draw order, so top-layer buttons always draw over the effects
	 * and content. Skill buttons start at y=200; the right one is placed flush with the right edge
	 * of the UI layer.
	 */
	private WorldScene() {
		super(UIManager.getInstance().getTopLay());
		_mBG = new SceneBg();
		_mContent = new SceneContent();

		_mEffect = new SceneEffect();
		_mTop = new SceneTop();
		this.addActor(_mBG);
		this.addActor(_mContent);
		this.addActor(_mEffect);
		this.addActor(_mTop);
		_mWavePrompt = new WavePromptUI();
		_mBtnDaZhao = new Button_m("jn-2.png");
		_mBtnDaZhao.setTouchable(Touchable.enabled);
		_mBtnDaZhao.setPosition(-3, 200);
		_mBtnDaZhao2 = new Button_m("jn-1.png");
		_mBtnDaZhao2.setTouchable(Touchable.enabled);
		_mBtnDaZhao2.setPosition(UIManager.UILayWidth - _mBtnDaZhao2.getWidth(), 200);
		_mTop.addActor(_mBtnDaZhao);
		_mTop.addActor(_mBtnDaZhao2);
		initSkillNum();
		_mBtnDaZhao.addEventListener("TouchDown", ICOnTouchDown);
		_mBtnDaZhao2.addEventListener("TouchDown", ICOnTouchDown);
		this.addEventListener("TouchDown", ICOnTouchDown);
		this.addEventListener("touchUp", ICOnTouchUp);
	}

	/**
	 * The counters are drawn at 0.7 scale; updateText later overwrites these positions once the
	 * counter widths are known.
	 */
	private void initSkillNum() {
		_mSurplusLeft = SeriesSprite.getObj();
		_mSurplusRight = SeriesSprite.getObj();
		_mSurplusLeft.setPosition(40 - _mSurplusLeft.getWidth() / 2, 180);
		_mSurplusRight.setPosition(UIManager.UILayWidth - 40 + _mSurplusLeft.getWidth() / 2, 180);
		_mTop.addActor(_mSurplusLeft);
		_mTop.addActor(_mSurplusRight);
		_mSurplusLeft.setScale(0.7f);
		_mSurplusRight.setScale(0.7f);
	}

	/**
	 * While time remains, the scene is offset by 2 to 7 pixels on each axis. Both axes share one
	 * sign r, so the offset runs along a diagonal. When time reaches zero or below, the scene
	 * snaps back to the origin. Example: 300 with a delta of 16 gives 18 shaken calls; the 19th
	 * call brings it to -4 and resets the position.
	 */
	private void updataActiveShake(int delta) {
		if (_mActiveShakeTime > 0) {
			_mActiveShakeTime -= delta;
			if (_mActiveShakeTime <= 0) {
				setPosition(0, 0);
			} else {
				int r = 1;
				if (MathUtils.random() > 0.5) {
					r = 1;
				} else {
					r = -1;
				}
				setPosition((MathUtils.random() * 5 + 2) * r, (MathUtils.random() * 5 + 2) * r);
			}
		}
	}

	// Orders content by descending Y so lower actors are drawn on top.
	private void updataDisplayDepth() {
		SnapshotArray<Actor> items = _mContent.getChildren();
		// Fewer than two children need no sorting. A new comparator is created on every frame
		// call.
		if (items.size >= 2) {
			items.sort(new Comparator<Actor>() {
				@Override
				public int compare(Actor m1, Actor m2) {
					if (m1.getY() > m2.getY()) {
						return -1;
					} else if (m1.getY() < m2.getY()) {
						return 1;
					}
					return 0;
				}
			});
		}
	}
	
	/**
	 * Called from show(). In BaoWei mode the skill buttons move up to 350 and the four boosters
	 * appear along y=10 at x=0, 86, 369 and 455. Each booster gets its listener only when first
	 * created, so repeated shows do not add duplicate listeners. Texture, position and
	 * touchability are reset on every show, which undoes the bought look (grey texture, shifted 6
	 * px, disabled) left by buyItemBack. Outside that mode the boosters are detached but kept for
	 * reuse.
	 */
	private void updateBtn(){
		if(BaoWeiMgr.getInstance().mIsBaoWei()){
			_mBtnDaZhao.setY(350);
			_mBtnDaZhao2.setY(350);
				if(_mBtnGongJi == null) {
					_mBtnGongJi = new Button_m("gongjili.png");
					_mBtnGongJi.addEventListener("TouchDown", ICOnTouchDown);
				}
				_mBtnGongJi.setTexture("gongjili.png");
				_mBtnGongJi.setPosition(0, 10);
				_mBtnGongJi.setTouchable(Touchable.enabled);
				_mTop.addActor(_mBtnGongJi);
			if(_mBtnWuDi == null) {
				_mBtnWuDi = new Button_m("fangyuli.png");
				_mBtnWuDi.addEventListener("TouchDown", ICOnTouchDown);
			}
			_mBtnWuDi.setTexture("fangyuli.png");
			_mBtnWuDi.setPosition(86, 10);
			_mBtnWuDi.setTouchable(Touchable.enabled);
			_mTop.addActor(_mBtnWuDi);
			if(_mBtnXueLiang == null) {
				_mBtnXueLiang = new Button_m("xueliang.png");
				_mBtnXueLiang.addEventListener("TouchDown", ICOnTouchDown);
			}
			_mBtnXueLiang.setTexture("xueliang.png");
			_mBtnXueLiang.setPosition(369, 10);
			_mBtnXueLiang.setTouchable(Touchable.enabled);
			_mTop.addActor(_mBtnXueLiang);
			if(_mBtnBaoJi == null) {
				_mBtnBaoJi = new Button_m("baoji.png");
				_mBtnBaoJi.addEventListener("TouchDown", ICOnTouchDown);
			}
			_mBtnBaoJi.setTexture("baoji.png");
			_mBtnBaoJi.setPosition(455, 10);
			_mBtnBaoJi.setTouchable(Touchable.enabled);
			_mTop.addActor(_mBtnBaoJi);
		}else {
			_mBtnDaZhao.setY(200);
			_mBtnDaZhao2.setY(200);
			if(_mBtnGongJi != null) _mBtnGongJi.remove();
			if(_mBtnWuDi != null) _mBtnWuDi.remove();
			if(_mBtnXueLiang != null) _mBtnXueLiang.remove();
			if(_mBtnBaoJi != null) _mBtnBaoJi.remove();
		}
	}

	public void addGestureEvent() {
		this.addEventListener("GestureEventPan", ICOnPan);
	}

	public void addMonsterShowObj(Actor obj) {
		// Index 0 places a new actor behind its siblings until the next updata re-sorts the layer
		// by Y.
		_mContent.addActorAt(0, obj);
	}

	/**
	 * Handles completed purchases of items 18 to 21, the same ids the booster buttons set on the
	 * pay window; any other id is ignored. The matching button must already exist, so updateBtn
	 * must have run in BaoWei mode. Each purchase greys the button, shifts it 6 px down and left,
	 * disables it, and sets the related FightManager field or restores the player's HP.
	 */
	public void buyItemBack(int iID){
		if(iID == 18){
			_mBtnGongJi.setTexture("gongjili2.png");
			_mBtnGongJi.setPosition(_mBtnGongJi.getX()-6, _mBtnGongJi.getY()-6);
			_mBtnGongJi.setTouchable(Touchable.disabled);
			FightManager.getInstance().mAddGong = 50;
			ScrollTextSpriteMgr.getInstance().showScrollTextSprite("t_gjl.png");
		}else if(iID == 19){
			_mBtnWuDi.setTexture("fangyuli2.png");
			_mBtnWuDi.setPosition(_mBtnWuDi.getX()-6, _mBtnWuDi.getY()-6);
			_mBtnWuDi.setTouchable(Touchable.disabled);
			FightManager.getInstance().mIsWuDi = true;
			// Registered under the name that onHide cancels; when it expires, onTimerHandle ends
			// the invincibility.
			TimerManager.getInstance().addTimer("fightWuDiTimer", this, 1, 10000);
			ScrollTextSpriteMgr.getInstance().showScrollTextSprite("t_smwd.png");
		}else if(iID == 20){
			_mBtnXueLiang.setTexture("xueliang2.png");
			_mBtnXueLiang.setPosition(_mBtnXueLiang.getX()-6, _mBtnXueLiang.getY()-6);
			_mBtnXueLiang.setTouchable(Touchable.disabled);
			FightManager.getInstance().mAddXue = 50;
			// Sets HP straight to the maximum, then redraws the blood bar, which does not follow
			// the value on its own.
			CharacterManager.getInstance().getMainPlayer().mHp = CharacterManager.getInstance().getMainPlayer().getMaxHp();
			CharacterManager.getInstance().getMainPlayer().updateBloodBar();
			ScrollTextSpriteMgr.getInstance().showScrollTextSprite("t_xl.png");
		}else if(iID == 21){
			_mBtnBaoJi.setTexture("baoji2.png");
			_mBtnBaoJi.setPosition(_mBtnBaoJi.getX()-6, _mBtnBaoJi.getY()-6);
			_mBtnBaoJi.setTouchable(Touchable.disabled);
			FightManager.getInstance().mAddBao = 30;
			ScrollTextSpriteMgr.getInstance().showScrollTextSprite("t_bj.png");
		}
	}
	
	public SceneBg getSceneBg() {
		return _mBG;
	}

	public SceneContent getSceneContent() {
		return _mContent;
	}

	public SceneEffect getSceneEffect() {
		return _mEffect;
	}

	public SceneTop getSceneTop() {
		return _mTop;
	}

	public void hideWarningMc() {
		if (_mMcWarning != null) {
			// Clearing the field lets showWarningMC create a fresh clip next time.
			delMc(_mMcWarning);
			_mMcWarning = null;
		}
	}

	public void hideWavePrompt() {
		_mWavePrompt.remove();
	}

	@Override
	public void onEventCallBack(Event data) {
		// Only the two skill clips are handled. A playing event carrying data "1" applies damage
		// once per clip, and MC_Played releases the skill guard.
		if (data.getTarget() == _mMCDaZhao || data.getTarget() == _mMCDaZhao2) {
			if (data.getType() == "MC_PlayingEvent") {
				if (String.valueOf(data.getData()).equals("1")) {
					for (Monster monster : CharacterManager.getInstance().getMonsters()) {
						// Only monsters whose Y is below UILayHeight are hit: 6000 from the first
						// skill, 1000 from the second.
						if (monster.getY() < UIManager.UILayHeight) {
							if (data.getTarget() == _mMCDaZhao2) {
								monster.blood(1000);
							}
							if (data.getTarget() == _mMCDaZhao) {
								monster.blood(6000);
							}
						}
					}
				}
			} else if (data.getType() == "MC_Played") {
				_mIsSkillPlay = false;
			}
		}
	}

	@Override
	protected void onHide() {
		removeGestureEvent();
		hideWavePrompt();
		if (_mMCDaZhao != null) {
			delMc(_mMCDaZhao);
			_mMCDaZhao = null;
		}
		if (_mMCDaZhao2 != null) {
			delMc(_mMCDaZhao2);
			_mMCDaZhao2 = null;
		}
		_mIsSkillPlay = false;
		hideWarningMc();
		TimerManager.getInstance().removeTime("fightWuDiTimer");
	}

	@Override
	protected void onShow() {
		this.addGestureEvent();
		updateText();
	}

	/**
	 * The only timer this class registers is "fightWuDiTimer", so every callback ends
	 * invincibility and restores the defence button to its unbought state at (86, 10).
	 */
	@Override
	public void onTimerHandle(TaskData task) {
		FightManager.getInstance().mIsWuDi = false;
		_mBtnWuDi.setTexture("fangyuli.png");
		_mBtnWuDi.setPosition(86, 10);
		_mBtnWuDi.setTouchable(Touchable.enabled);
	}

	/**
	 * Index 1 plays the first skill at (270, 480); any other index plays the second at (270, 0).
	 * The clip goes in at index 0 of the top layer, behind the buttons. While the skill guide is
	 * active, the use is free and only clears the guide flag. When a count reaches 0 and
	 * mSensitiveClear is not 3, the purchase window opens. Example: daZhaoNum1 = 1 outside the
	 * guide drops to 0 and shows constant 12.
	 */
	public void playDaZhao(int iIndex) {
		if (!_mIsSkillPlay) {
			_mIsSkillPlay = true;
			if (iIndex == 1) {
				_mMCDaZhao = MovieClipManager.getInstance().getMovieClip("daZhao1", false, this);
				_mTop.addActorAt(0, _mMCDaZhao);
				_mMCDaZhao.setPosition(270, 480);
				AudioPlayer.getInstance().playSound("audio/skill_1.1.mp3");
				if (GuideManager.getInstance().mIsSkillGuide) {
					GuideManager.getInstance().mIsSkillGuide = false;
				} else {
					GameValue.daZhaoNum1--;
				}
				if (GameValue.daZhaoNum1 == 0) {
					if (PayInfoMgr.mSensitiveClear != 3) {
						PayConstantWnd.getInstance().showByConstant(12);
					}
				}
			} else {
				_mMCDaZhao2 = MovieClipManager.getInstance().getMovieClip("daZhao2", false, this);
				_mTop.addActorAt(0, _mMCDaZhao2);
				_mMCDaZhao2.setPosition(270, 0);
				AudioPlayer.getInstance().playSound("audio/skill_2.1.mp3");
				if (GuideManager.getInstance().mIsSkillGuide) {
					GuideManager.getInstance().mIsSkillGuide = false;
				} else {
					GameValue.daZhaoNum2--;
				}
				if (GameValue.daZhaoNum2 == 0) {
					if (PayInfoMgr.mSensitiveClear != 3) {
						PayConstantWnd.getInstance().showByConstant(11);
					}
				}
			}
			updateText();
		}
	}

	public void removeGestureEvent() {
		this.removeEventListener("GestureEventPan", ICOnPan);
	}

	public void setActiveShake() {
		// 300 units of updata's delta.
		_mActiveShakeTime = 300;
	}

	public void setSceneBg(int iID) {
		_mBG.setSceneBg(iID);
	}

	@Override
	public void show() {
		// super.show runs first, and only then are the buttons positioned for the current mode.
		super.show();
		updateBtn();
	}

	public void showWarningMC() {
		// Repeated calls have no effect until hideWarningMc clears the field.
		if (_mMcWarning == null) {
			_mMcWarning = MovieClipManager.getInstance().getMovieClip("sceneFlashJB");
			_mMcWarning.setPosition(270, 480);
			_mTop.addActorAt(0, _mMcWarning);
		}
	}

	public void showWavePrompt(String wave) {
		_mWavePrompt.setWave(wave);
		// Centres the prompt horizontally, 150 below the top of the UI layer.
		_mWavePrompt.setPosition((UIManager.UILayWidth - _mWavePrompt.getWidth()) * 0.5f, UIManager.UILayHeight - 150);
		_mTop.addActor(_mWavePrompt);
	}

	public void updata(int delta) {
		// The per-frame entry point: depth sorting first, then shake.
		updataDisplayDepth();
		updataActiveShake(delta);
	}

	public void updateText() {
		// Counter widths change with the number of digits, so both counters are re-centred
		// afterward, the left on x=52 and the right on UILayWidth-50.
		_mSurplusLeft.setDisplay(GameUtils.getAssetUrl(5, GameValue.daZhaoNum1), -8);
		_mSurplusRight.setDisplay(GameUtils.getAssetUrl(5, GameValue.daZhaoNum2), -8);
		_mSurplusLeft.setPosition(52 - _mSurplusLeft.getWidth() / 2, 180);
		_mSurplusRight.setPosition(UIManager.UILayWidth - 50 - _mSurplusRight.getWidth() / 2, 180);
	}
}
