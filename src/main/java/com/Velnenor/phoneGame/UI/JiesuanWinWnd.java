/*
 * Result window for a won battle, a single instance on the top layer held at (270, 580). show()
 * grades the remaining HP, builds the star-specific "shengli_" clip with the JiesuanHpGold panel
 * and the grade sprite swapped in, and outside BaoWei mode unlocks the next scene, stores grade
 * and stars, adds gold and saves. Some pay configurations also make the clip and a transparent
 * overlay touchable as "btn". When the clip calls back, onEventCallBack adds the "shengli_guan"
 * clip, the buttons, the price sprite and, on the last scene, the advance effect, then starts a
 * one-shot pay check. Every button path ends in gameBack, which loads the next state and hides the
 * window.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class JiesuanWinWnd extends UIWnd implements IEventCallBack<Event> {
	private static JiesuanWinWnd _mInstance;
	private MovieClip _mGuan;
	private MovieClip _mMain;
	private MovieClip _mMcAdance;
	private Sprite_m _mpj = Sprite_m.getSprite_m();
	private Sprite_m _mbtnNext = Sprite_m.getSprite_m("xiaguananniu.png");
	private JiesuanHpGold _mHpGold;
	private Sprite_m _mbtnBack;
	private Sprite_m _mTouM;
	private Sprite_m _mSpPrice;

	private Sprite_m _mJQJG;

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent pData) {
			// The next button, and any actor named "btn" (the main clip or the overlay set up in
			// show), take this path, and each of them animates _mbtnNext.
			if (pData.getListenerTarget() == _mbtnNext || pData.getCurrentTargetName().equals("btn")) {
				_mbtnNext.addAction(Actions.sequence(Actions.scaleTo(0.9f,
						0.9f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions
						.run(new Runnable() {
							@Override
							public void run() {
								// When mSensitiveClear is 3, the window goes straight back.
								// Otherwise buyItem(29) is called first.
								if(PayInfoMgr.mSensitiveClear == 3){
									gameBack();
								}else {
									phoneGame.getInstance().buyItem(29);
									gameBack();
								}
							}
						})));
			} else if (pData.getListenerTarget() == _mbtnBack) {

				_mbtnBack.addAction(Actions.sequence(Actions.scaleTo(0.9f,
						0.9f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions
						.run(new Runnable() {
							@Override
							public void run() {
								gameBack();
							}
						})));

			}
		}
	};

	/**
	 * Outside BaoWei mode, the current scene id goes up by one (5 becomes 6) before
	 * FortChangeState loads, so the next level starts. In BaoWei mode it returns to ProloadState.
	 */
	private void gameBack() {
		AudioPlayer.getInstance().playSound(
				"audio/btn_click.1.mp3");
		if (BaoWeiMgr.getInstance().mIsBaoWei()) {
			LoadingWnd.getInstance().show(ProloadState.getInstance());
		} else {
			GuanDataMgr.getInstance().setCurrSceneId(
					GuanDataMgr.getInstance().getCurrSceneId() + 1);
			LoadingWnd.getInstance().show(FortChangeState.getInstance());
		}
		hide();
	}

	private JiesuanWinWnd() {
		super(UIManager.getInstance().getTopLay(), null, UIShowType.NONE,
				UILayFixType.CenterMiddle, true);
		_mbtnNext.setPosition(-107, -350); 
		_mHpGold = new JiesuanHpGold(); 
		_mbtnNext.addEventListener("TouchDown", ICOnTouchDown);  

		_mbtnBack = Sprite_m.getSprite_m("gb_jiesuan.png");
		_mbtnBack.setPosition(116, 166);   
		_mbtnBack.addEventListener("TouchDown", ICOnTouchDown);  

		// The price sprite is left blank when isPopUpBox is true. Otherwise it takes the price
		// image for item 29. It is hidden when mSensitiveClear is 3 and only joins the stage in
		// onEventCallBack.
		if(PayInfoMgr.getInstance().isPopUpBox()){
			_mSpPrice = Sprite_m.getSprite_m();
		}else{
			_mSpPrice = Sprite_m.getSprite_m(PayInfoMgr.getInstance().getPriceParthById(29));
		}
		if(PayInfoMgr.mSensitiveClear == 3){
			_mSpPrice.setVisible(false); 
		} 

		if(PayInfoMgr.isAiGe() || PayInfoMgr.isXingYou() ||
				PayInfoMgr.isZhangZhong() || PayInfoMgr.isXiaoHua() ){
			_mJQJG = Sprite_m.getSprite_m();
			_mbtnNext.setTexture("xiaguananniuqueding.png"); 
		}

		// Whatever the pay checks above did, the next button always ends up with this texture.
		_mbtnNext.setTexture("xiaguananniuqueding.png");  

	}
	
	@Override
	protected void autoFix() {
		super.autoFix();
		// The fixed position is applied after the base layout runs, so every auto-fix leaves the
		// window at (270, 580).
		setPosition(270, 580); 
	}

	public static JiesuanWinWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new JiesuanWinWnd();
		}
		return _mInstance;
	}

	@Override
	public void onEventCallBack(Event pData) {
		_mGuan = MovieClipManager.getInstance().getMovieClip("shengli_guan");
		addActorAt(0, _mGuan);
		addActor(_mbtnNext);
		addActor(_mbtnBack); 
		addActor(_mSpPrice);
		// Centres the price sprite on x 0: a 120 wide sprite gets x -60.
		_mSpPrice.setPosition(0-_mSpPrice.getWidth()/2, -560); 
		
		// The advance effect only appears when the current scene is the last one.
		if (GuanDataMgr.getInstance().getCurrSceneId() == GuanDataMgr
				.getInstance().getMaxSceneId()) {
			_mMcAdance = MovieClipManager.getInstance().getMovieClip("effectAdvance",true);
			_mMcAdance.setPosition(-272, 380); 
			addActor(_mMcAdance); 
		}

		TimerManager.getInstance().addTimer("showJiJia4Gift1",
				iTimerHandle, 1, 800);
	}

	@Override
	protected void onHide() {
		if (_mGuan != null)
			_mGuan.remove();
		if (_mMain != null)
			_mMain.remove();

		_mbtnNext.remove();
		_mbtnBack.remove();

		delMc(_mGuan);
		delMc(_mMain);
		_mGuan = null;
		_mMain = null;

		delMc(_mMcAdance);
		_mMcAdance = null;

	}

	@Override
	protected void onShow() {
		
	}

	private ITimerTaskHandle iTimerHandle = new ITimerTaskHandle() {
		@Override
		public void onTimerHandle(TaskData pTaskData) {
			// The timer name differs from the lost window's "showJiJia4Gift", so each handler
			// removes only its own timer.
			if (PayInfoMgr.mIsResultKeng) {
				PayConstantWnd.getInstance().showByConstant(17);
			}
			TimerManager.getInstance().removeTime("showJiJia4Gift1");
		}
	};

	@Override
	public void show() {
		MainPlayer mainPlayer = CharacterManager.getInstance().getMainPlayer();
		String url = "";
		int pj = 0;// 评价
		int hpPer = (int) ((float) mainPlayer.mHp / (float) mainPlayer
				.getMaxHp() * 100);
		// Grades by HP percent: up to 30 gives 1, up to 50 gives 2, up to 80 gives 3, and above
		// that gives 4. For example, 45 of 100 HP gives grade 2 and the texture "B.png".
		if (hpPer <= 30) {
			url = "flash/flashRes_C";
			pj = 1;
		} else if (hpPer <= 50) {
			url = "B";
			pj = 2;
		} else if (hpPer <= 80) {
			url = "A";
			pj = 3;
		} else {
			url = "flash/flashRes_S";
			pj = 4;
		}
		_mpj.setTexture(url + ".png");
		_mMain = MovieClipManager.getInstance().getMovieClip(
				"shengli_"+GuanDataMgr.getInstance().getCurrStar()+"star", false, this);
		_mMain.setIsAutoClean(false);
		_mMain.swapMcByName("mcHpGold", _mHpGold);
		_mMain.swapMcByName("mcLevel", _mpj);
		addActor(_mMain);

		if (BaoWeiMgr.getInstance().mIsBaoWei()) {
			// The third number is mResGold / 100 in integer division, so 150 shows 1 and 50 shows
			// 0.
			_mHpGold.setHpGoldNum(hpPer, 0, FightManager.getInstance()
					.getCurrGuan().mResGold / 100);
			if (FightManager.getInstance().mAttTol > 0) {
				BaoWeiMgr.getInstance().send("code2");
				BaoWeiMgr.getInstance().send("code3");
			}
		} else {
			int sceneLevel = GuanDataMgr.getInstance().getCurrSceneId();
			// Clearing the highest unlocked scene unlocks one more, unless it is the last scene.
			if (sceneLevel == GameValue.maxScene
					&& sceneLevel < GuanDataMgr.getInstance().getMaxSceneId()) {
				GameValue.maxScene++;
			}
			GameValue.setSceneLevel(GuanDataMgr.getInstance()
					.getCurrSceneId(), pj);

			GameValue.setSceneStar(GuanDataMgr
					.getInstance().getCurrSceneId(),
					GuanDataMgr.getInstance().getCurrStar());

			// The gold shown includes only the keji bonus, while the gold saved also includes the
			// mResGold bonus. With 200 gold and keji 10, the display shows 220. With mResGold 150,
			// 220 + (int)(1.5 * 220) = 550 is added to GameValue.gold and saved.
			int factGolds = FightManager.getInstance().getGold();
			factGolds = factGolds + (int) (KejiDataMgr.getInstance().getKejiValue(
					4)* 0.01f * factGolds);
			_mHpGold.setHpGoldNum(hpPer,
					factGolds,
					FightManager.getInstance().getCurrGuan().mResGold / 100);
			factGolds += (int) (FightManager.getInstance().getCurrGuan().mResGold
					* 0.01f * factGolds);
			GameValue.gold += factGolds;
			GameValue.getInstance().savePreferencesData();
			
			// The cleared scene id is handed to ChooseFortWnd through a static field.
			ChooseFortWnd.mCrossSceneLv = GuanDataMgr.getInstance().getCurrSceneId();
		}
		super.show();

		// The overlay goes in at index 0, behind the rest, and the clip and the overlay both share
		// the "btn" name, so touching either one runs the next-level path.
		if(PayInfoMgr.getInstance().isCFGM()){
			_mMain.setName("btn");
			_mMain.setTouchable(Touchable.enabled);
			_mMain.addEventListener("TouchDown", ICOnTouchDown);
			if(_mTouM == null){
				_mTouM = Sprite_m.getSprite_m();
				_mTouM.setPosition(-270, -580);
			}
			_mTouM.setTexture("touming.png");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.setName("btn");
			_mTouM.addEventListener("TouchDown", ICOnTouchDown);
			addActorAt(0, _mTouM);
		}
		
		// The overlay goes in at index 2, over the clip. Its position is only set here when this
		// branch creates it; an overlay first made by the branch above keeps (-270, -580).
		if(PayInfoMgr.getInstance().isFW()){
			if(_mTouM == null){
				_mTouM = Sprite_m.getSprite_m();
				_mTouM.setPosition(-230, -262); 
			}
			_mTouM.setTexture("toumink.png");
			_mTouM.setName("btn");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.addEventListener("TouchDown", ICOnTouchDown);
			addActorAt(2, _mTouM);
		}
	}
}
