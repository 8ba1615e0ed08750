/*
 * Singleton that runs one fight as a state machine ticked by onGameEnterFrame. begin loads the
 * current GuanData and builds the first wave through initScene and initMonsters. In state 1 the
 * wave's start time counts down, then the monsters switch to WalkState and state 2 begins.
 * killMonster flags a cleared wave, which the next tick turns into either the next wave or a win,
 * while killMainPlayer forces a loss. State 3 waits out _mWaitTime before end shows the result,
 * pausing freezes everything but bullets, and exit resets the fields and removes characters,
 * bullets, result windows and the pending timer.
 */
package com.Velnenor.phoneGame.scene;

import com.Velnenor.phoneGame.AIState.IdleState;
import com.Velnenor.phoneGame.AIState.WalkState;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.flyGold.FlyGoldManager;
import com.Velnenor.phoneGame.UI.fufeiUi.FightHelpWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.FightNoticeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.guide.GuideManager;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanData;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.MonsterData;
import com.Velnenor.phoneGame.data.MonsterDataMgr;
import com.Velnenor.phoneGame.data.WaveData;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;

import java.util.ArrayList;

public class FightManager implements IOnGameEnterFrame, ITimerTaskHandle{
	private static FightManager _mInstance;
	private GuanData _mCurrGuan;
	private WaveData _mCurrWaveData;
	
	private int _mGold = 0;
	private int _mCurrWave = 0;
	/**
	 * Number of entries in the GuanData's mWavesArr; clearing a wave at this number means a win.
	 */
	private int _mMaxWave;
	/**
	 * Milliseconds left in the current countdown: the wave's mStartTime in state 1, or the 1500 ms
	 * result delay in state 3.
	 */
	private int _mWaitTime;
	/**
	 * Set by killMonster when the last monster dies, and consumed by the next state-2 tick.
	 */
	private Boolean _mIsWaveFinish = false;
	/**
	 * Grid spacing for spawns: x = 51 + column * 73 and y = UILayHeight + row * 85 + 100, with
	 * zero-based row and column; data row 2, column 3 gives x = 197 and y = UILayHeight + 185.
	 */
	private final float _mStepX = 73;
	private final float _mStepY = 85;
	/**
	 * Target point copied into each spawned monster and measured against in checkAttackPos.
	 */
	public float mAttPosX = 270;
	public float mAttPosY = 50;
	
	private boolean mIsPause = false;
	private boolean _mIsWin = false;
	
	public static final float STARTSPEED = 2.2f;
	public static final float MASSY = 500;
	
	public static final int WUDI_TIME = 10;
	public static final int ADD_GONG = 50;
	public static final int ADD_XUE = 50;
	public static final int ADD_BAO = 30;
	
	/**
	 * Reset to 0 by both begin and exit.
	 */
	public int mAttTol = 0;
	public int mAddGong = 0;
	public int mAddXue = 0;
	public int mAddBao = 0;
	public Boolean mIsWuDi = false;
	
	// 0: stopped, 1: wave prepare, 2: fighting, 3: waiting for result
	public int mFightState;
	/**
	 * _mCurrWave must be 1 before initScene, because initMonsters reads mWavesArr at index
	 * _mCurrWave - 1.
	 */
	public void begin() 
	{
		_mCurrWave = 1;
		_mGold = 0;
		mAttTol = 0;
		mAddGong = 0;
		mAddXue = 0;
		mAddBao = 0;
		_mCurrGuan = GuanDataMgr.getInstance().getCurrGuanData();
		_mMaxWave = _mCurrGuan.mWavesArr.size();
		
		initScene();
		
		PayConstantWnd.getInstance().mIsShowBoostGift70 = true;
		PayConstantWnd.getInstance().mIsShowBoostGift20 = true;
		
		// In BaoWei mode with both draw counters still 0, both are set to 1 and saved; any other
		// case leaves them alone.
		if (!BaoWeiMgr.getInstance().mIsBaoWei() || (GameValue.mBaoWeiDrawGet !=0) || (GameValue.mBaoWeiDrawTimes!=0) )
		{
			
		} else {
			GameValue.mBaoWeiDrawTimes = 1;
			GameValue.mBaoWeiDrawGet = 1;
			GameValue.getInstance().saveBaoWeiData();
		}
		
		if(PayInfoMgr.mIsShowNoticeGift && PayInfoMgr.mSensitiveClear!=3)
		{
			PayConstantWnd.getInstance().showByConstantAuto(3);
		}
		// Pauses after opening the help and notice windows so the fight does not run behind them;
		// continueGame clears the pause.
		if(!PayInfoMgr.mIsShowNoticeGift  && GuanDataMgr.getInstance().getCurrSceneId()==1 
				&&(!BaoWeiMgr.getInstance().mIsBaoWei ()) 
				&&(PayInfoMgr.isNewDeceiv()))
		{
			PayConstantWnd.getInstance().showByConstantAuto(3);
			FightHelpWnd.getInstance().show();
			FightNoticeWnd.getInstance().show();
			pauseGame();
		}
		GameValue.mIsFirstGame = false;
		GameValue.getInstance().savePreferencesData();
	}
	/**
	 * Only clears the pause flag, so the next tick resumes updating characters, fly gold and the
	 * scene.
	 */
	public void continueGame() 
	{
		mIsPause = false;
	}
	
	/**
	 * Result and pay windows are hidden only when attached to a parent. Removing the named timer
	 * keeps a pending other-player start from firing after the fight is left.
	 */
	public void exit() 
	{
		mFightState = 0;
		
		mIsPause = false;
		_mIsWaveFinish = false;
		_mCurrGuan = null;
		_mCurrWave = 0;
		_mWaitTime = 0;
		mAttTol = 0;
		mAddGong = 0;
		mAddXue = 0;
		mAddBao = 0;
		mIsWuDi = false;
		
		CharacterManager.getInstance().removeAllMonster();
		CharacterManager.getInstance().getMainPlayer().objClean();
		CharacterManager.getInstance().removeOtherPlayer();
		
		BulletManager.getInstance().reMoveAll();
		GuideManager.getInstance().mIsPlayerGuide = false;
		
		if (JiesuanWinWnd.getInstance().getParent() != null) {
			JiesuanWinWnd.getInstance().hide();
		}
		
		if (JiesuanLostWnd.getInstance().getParent() != null) {
			JiesuanLostWnd.getInstance().hide();
		}
		
		if (PayConstantWnd.getInstance().getParent() != null)
		{
			PayConstantWnd.getInstance().hide();
		}
		
		TimerManager.getInstance().removeTime("OtherPlayerEnterDelay");
	}
	
	public GuanData getCurrGuan() 
	{
		return _mCurrGuan;
	}
	
	public WaveData getCurrWave() 
	{
		return _mCurrWaveData;
	}
	
	public int getGold() 
	{
		return _mGold;
	}
	
	/**
	 * Adds value to the running total and pushes the new total to the progress strip.
	 */
	public void goldAddSelf(int value) 
	{
		_mGold += value;
		JinduTiaoUI.getInstance().updateGold(_mGold);
	}
	
	/**
	 * Ignored while the player guide runs. _mWaitTime is left unchanged, so the result appears on
	 * the next unpaused tick once it is 0, as it is after the prepare countdown.
	 */
	public void killMainPlayer() 
	{
		if (!GuideManager.getInstance().mIsPlayerGuide)
		{
			_mIsWin = false;
			mFightState = 3;
		}
	}

	/**
	 * When this removal empties the monster list, the wave is marked finished. On star 1 of
	 * GuanData id 1, clearing wave 2 or wave 6 also calls GuideManager.handle with 1 or 2.
	 */
	public void killMonster(Monster monster) 
	{
		CharacterManager.getInstance().removeMonster(monster);
		
		if(CharacterManager.getInstance().getMonsters().size() == 0)
		{
			_mIsWaveFinish = true;
			if ((GuanDataMgr.getInstance().getCurrStar() == 1) && _mCurrGuan.mId == 1 && (_mCurrWave == 2)) 
			{
				GuideManager.getInstance().handle(1);
			}
			
			if ((GuanDataMgr.getInstance().getCurrStar() == 1) && _mCurrGuan.mId == 1 && (_mCurrWave == 6)) 
			{
				GuideManager.getInstance().handle(2);
			}
		}
	}

	/**
	 * Bullets update whenever a fight is active, even while paused; characters, fly gold and the
	 * scene update only when the fight is unpaused.
	 */
	@Override
	public void onGameEnterFrame(int passTime) 
	{
		if (mFightState == 0)
		{
			return  ;
		}
		
		BulletManager.getInstance().update(passTime);
		
		if (mIsPause) 
		{
			return  ;	
		}
		
		CharacterManager.getInstance().update(passTime);
		FlyGoldManager.getInstance().update(passTime);
		WorldScene.getInstance().updata(passTime);
		
		if (mFightState == 1)
		{
			_mWaitTime -= passTime;
			
			// Clamped to 0, which lets a later jump to state 3 from killMainPlayer end on the next
			// tick.
			if (_mWaitTime <= 0) {
				_mWaitTime = 0;
				
				mFightState = 2;

				// In BaoWei mode the two other players are started 4000 ms after fighting begins,
				// through onTimerHandle.
				if (BaoWeiMgr.getInstance().mIsBaoWei())
				{
					TimerManager.getInstance().addTimer("OtherPlayerEnterDelay", this, 1	, 4000);
				}
				
				// The else-if chain calls at most one guide handler per wave start.
				if ((GuanDataMgr.getInstance().getCurrStar() == 1) && _mCurrGuan.mId == 4 && (_mCurrWave == 4)) {
					GuideManager.getInstance().handle(3);
				} else if ((GuanDataMgr.getInstance().getCurrStar() == 1) && _mCurrGuan.mId == 1 && (_mCurrWave == 6)) {
					GuideManager.getInstance().handle(4);
				} else if (_mCurrWave == 1) {
					GuideManager.getInstance().handle(10);
				}
				
				// Boss music started for a type-2 wave in initMonsters is stopped once that wave
				// starts fighting.
				if (_mCurrWaveData.mType == 2) {
					AudioPlayer.getInstance().stopBossMusic();
				}
				WorldScene.getInstance().hideWavePrompt();

				// Monsters spawn in IdleState and only start moving here.
				for (Monster monster : CharacterManager.getInstance().getMonsters()) {
					monster.setAIstate(WalkState.getInstance());
				}
			}
		}
		else if (mFightState == 2) 
		{
			if (_mIsWaveFinish) 
			{
				_mIsWaveFinish = false;

				// With 6 waves, clearing wave 6 wins after a 1500 ms delay, while clearing wave 3
				// loads wave 4 and goes back to state 1 with wave 4's mStartTime.
				if (_mCurrWave >= _mMaxWave) 
				{
					_mIsWin = true;
					_mWaitTime = 1500;
					mFightState = 3;
				} else {
					_mCurrWave++;
					initMonsters();
					mFightState = 1;
				}
			}
		} 
		else if (mFightState == 3) 
		{
			_mWaitTime -= passTime;

			if (_mWaitTime <= 0) {
				end();
			}
		}
	}
	
	/**
	 * State 0 is set first so onGameEnterFrame stops ticking. A win shows JiesuanWinWnd and a loss
	 * opens PayConstantWnd with 9; gestures stay removed until revive adds them back.
	 */
	private void end() 
	{
		mFightState = 0;
		
		if (_mIsWin) 
		{
			JiesuanWinWnd.getInstance().show();
		} else {
			PayConstantWnd.getInstance().showByConstant(9);
		}
		
		BulletManager.getInstance().reMoveAll();
		WorldScene.getInstance().removeGestureEvent();
		
		PayConstantWnd.mIsFightOver= 1;
	}
	/**
	 * Sets up the background, main player and progress strip and spawns the first wave. State 1 is
	 * entered last, so the first tick already sees a loaded wave.
	 */
	private void initScene() 
	{
		WorldScene.getInstance().setSceneBg(GuanDataMgr.getInstance().getCurrSceneId());
		CharacterManager.getInstance().getMainPlayer().initPlayer();
		JinduTiaoUI.getInstance().updateGuan(GuanDataMgr.getInstance().getCurrSceneId());
		JinduTiaoUI.getInstance().updateGold(_mGold);
		JinduTiaoUI.getInstance().updateWave(_mCurrWave, _mMaxWave);
		
		initMonsters();
		
		if (BaoWeiMgr.getInstance().mIsBaoWei())
		{
			CharacterManager.getInstance().createOtherPlayer();
		}
		
		mFightState = 1;
		GameValue.GameOod = 0;
	}

	/**
	 * Replaces all monsters with those of _mCurrWave and sets _mWaitTime to that wave's
	 * mStartTime. Does nothing after exit, when _mCurrGuan is null.
	 */
	private void initMonsters() {
		CharacterManager.getInstance().removeAllMonster();
		Monster monster;
		if (_mCurrGuan != null) {
			_mCurrWaveData = GuanDataMgr.getInstance().getWaveDataById(
					_mCurrGuan.mWavesArr.get(_mCurrWave - 1));
			ArrayList<ArrayList<Integer>> waveMonsterList = _mCurrGuan
					.getWaveMonsterList(_mCurrWave);
			int monsterNum = waveMonsterList.size();
			ArrayList<Integer> list;
			MonsterData data;
			for (int i = 0; i < monsterNum; i++) 
			{
				// Each entry holds row, column and monster id at indices 0, 1 and 2, with row and
				// column counted from 1; null entries are skipped.
				list = waveMonsterList.get(i);

				if (list != null) 
				{
					monster = CharacterManager.getInstance().createMonster();
					data = MonsterDataMgr.getInstance().getMonsterById(list.get(2));
					if (data != null) 
					{
						monster.init(data);
						int column = list.get(1) - 1;
						int row = list.get(0) - 1;
						monster.setAIstate(IdleState.getInstance());
						monster.setPosition(51 + column* _mStepX, UIManager.UILayHeight + row* _mStepY + 100);
						monster.mMoveSpeedY = data.mMoveSpeed + 0.6f;
						monster.mAttPosX = mAttPosX;
						monster.mAttPosY = mAttPosY;
						// Monsters with render id 3 keep the data's mAttStep exactly. All others
						// add a random 0 to 49, so an mAttStep of 100 becomes 100 to 149.
						if (monster.getData().mRendId == 3)
						{
							monster.mAttStep = data.mAttStep;
						}else {
							monster.mAttStep = data.mAttStep + (int)(Math.random() * 50);
						}
						WorldScene.getInstance().addMonsterShowObj(monster);
					}
				}
			}

			JinduTiaoUI.getInstance().updateWave(_mCurrWave, _mMaxWave);

			// The prompt only appears for waves that have a name.
			if (!_mCurrWaveData.mName.equals("")) {
				WorldScene.getInstance().showWavePrompt(_mCurrWaveData.mName);
			}

			if (_mCurrWaveData.mType == 2) {
				AudioPlayer.getInstance().playBossMusic();
			}
			_mWaitTime = _mCurrWaveData.mStartTime;
		}
	}

	/**
	 * Also puts the main player into IdleState; continueGame only clears the flag.
	 */
	public void pauseGame() 
	{
		mIsPause = true;
		CharacterManager.getInstance().getMainPlayer().setAIstate(IdleState.getInstance());
	}
	
	/**
	 * Re-creates the main player, switching fort 1 to fort 4 first. Restores the gestures that end
	 * removed, goes straight back to state 2 and uses up one free revive.
	 */
	public void revive() 
	{
		CharacterManager.getInstance().getMainPlayer().objClean();
		if (FortDataMgr.getInstance().getCurrFortId()==1)
		{
			FortDataMgr.getInstance().setCurrFortId(4);
		}
		CharacterManager.getInstance().getMainPlayer().initPlayer();
		
		WorldScene.getInstance().addGestureEvent();
		mFightState = 2;
		GameValue.mFreeReviveTimes--;
	}
	
	public void showGold(Monster monster, int num) 
	{
		FlyGoldManager.getInstance().creatMoreFlyGold(monster.getX(), monster.getY(), num);
	}
	
	/**
	 * Created lazily on the first call.
	 */
	public static FightManager getInstance() 
	{
		if (_mInstance == null) {
			_mInstance = new FightManager();
		}
		
		return _mInstance;
	}
	
	/**
	 * Compares the Euclidean distance from the monster to mAttPosX/mAttPosY with its mAttStep. A
	 * monster at (300, 90) is 30 by 40 away, a distance of 50, so the result is true when mAttStep
	 * is at least 50.
	 */
	public static Boolean checkAttackPos(Monster monster)
	{
		float distanceX = Math.abs(FightManager.getInstance().mAttPosX - monster.getX());
		float distanceY = Math.abs(FightManager.getInstance().mAttPosY - monster.getY());
		double result = Math.pow(
				Math.pow(Double.parseDouble(String.valueOf(distanceX)),2)
				+ Math.pow(Double.parseDouble(String.valueOf(distanceY)),2), 0.5);
		if (result <= monster.mAttStep) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * Only the OtherPlayerEnterDelay timer is handled, and it starts both other players.
	 */
	@Override
	public void onTimerHandle(TaskData task) 
	{ 
		if (task.getName().equals("OtherPlayerEnterDelay"))
		{
			CharacterManager.getInstance().getOtherPlayer1().init();
			CharacterManager.getInstance().getOtherPlayer2().init();
		}
		
	}
}
