/*
 * libGDX application entry point. create builds a 540×960 stretched Stage holding UIManager's
 * three layers, routes input through a gesture detector and then the stage, and starts in
 * GameLoadingState. Each render advances TimerManager, movie clips and the current game state by
 * the timer's delta, then draws the stage and, when HttpMag.mIsHttp is set, updates ModuleMag.
 * Game states change only through setGameState, which remembers the previous one. Buying, exiting
 * and the IMEI string are forwarded to the platform interface given to the constructor.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.UISprite;
import com.Velnenor.plugins.display.UISpriteManager;
import com.Velnenor.plugins.eventHandle.GestrueDetector_Ext;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class phoneGame extends ApplicationAdapter implements ITimerTaskHandle
{
	private static phoneGame _mInstance = null;
	private IGameState _mCurrentState;
	private IGameState _mLastState;
	private Stage _mStage;
	private AbsGdxGameInterface _mGameInstance = null;
	
	/**
	 * Registers the static instance; getInstance returns null until this constructor has run.
	 */
	public phoneGame(AbsGdxGameInterface game)
	{
		_mGameInstance = game;
		_mInstance = this;
	}
	
	public static phoneGame getInstance()
	{
		return _mInstance;
	}
	
	private void onClickEsc()
	{
		if (_mCurrentState != null)
			_mCurrentState.gameStateEsc();
	}
	
	public void buyItem(int id)
	{
		if (_mGameInstance != null)
			_mGameInstance.buyItem(id);
	}
	
	@Override
	public void create ()
	{
		// Catching Back lets the stage's keyDown send it to the current state's gameStateEsc.
		Gdx.input.setCatchBackKey(true);
		
		_mStage = new Stage(new StretchViewport(540, 960))
		{
			@Override
			public boolean keyDown(int keycode) 
			{
				if (keycode == Keys.BACK)
					onClickEsc();
				// Returning true marks every key press as handled, not only Back.
				return true;
			}
		};
		_mStage.addActor(UIManager.getInstance().getBgLay());
		_mStage.addActor(UIManager.getInstance().getTopLay());
		_mStage.addActor(UIManager.getInstance().getTipLay());
		// These values come from the 540×960 world size, not screen pixels; WalkState compares
		// monster y against UILayHeight.
		UIManager.UILayWidth = (int) _mStage.getViewport().getWorldWidth();
		UIManager.UILayHeight = (int) _mStage.getViewport().getWorldHeight();
		MovieClipManager.mMcImageBasePath = "flash/";
		InputMultiplexer input = new InputMultiplexer();
		// Added first, so the gesture detector sees each event before the stage; InputMultiplexer
		// passes an event on only when the earlier processor does not handle it.
		input.addProcessor(new GestrueDetector_Ext(GestureMultiplexer.getInstance()));
		input.addProcessor(_mStage);
		Gdx.input.setInputProcessor(input);
		PayInfoMgr.mFistInGame = true;
		UISpriteManager.UISpriteImageBasePath = "";
		
		setGameState(GameLoadingState.getInstance());
		// Called for its side effect: building the singleton loads the stored payment backlog and
		// starts its retry timer.
		PayHandle.getInstance();
		if (HttpMag.mIsHttp)
		{
			ModuleMag.getInstance().init();
			HttpMag.getInstance().sendGame();
		}
	}
	
	
	
	public void exitGame()
	{
		if (_mGameInstance != null)
			_mGameInstance.exitGame();
	}
	
	public IGameState getGameState()
	{
		return _mCurrentState; 
	}
	
	public String getIMEIStr()
	{
		return _mGameInstance.getIMEIStr();
	}
	
	public IGameState getLastGameState()
	{
		return _mLastState;
	}
	

	/**
	 * Logs frame rate and Java heap size when triggered as a timer task.
	 */
	@Override
	public void onTimerHandle(TaskData task) 
	{
		Gdx.graphics.getDeltaTime();
		int fr = Gdx.graphics.getFramesPerSecond();
		long mem = Gdx.app.getJavaHeap();
		System.out.println("FPS:" + fr + "------内存占用"+ mem);
		
	}
	
	@Override
	public void render ()
	{
			
		// One delta from TimerManager feeds both movie clips and the game state, so animation and
		// AI advance by the same time.
		int delta =  TimerManager.getInstance().update();
		MovieClipManager.getInstance().update(delta);
		if (_mCurrentState != null)
			_mCurrentState.gameStateUpdate(delta);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_STENCIL_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		_mStage.act();
		_mStage.draw();
		if (_mGameInstance != null)
			_mGameInstance.updata();
		if (HttpMag.mIsHttp)
			ModuleMag.getInstance().updata();
	}
	
	@Override
	public void resize(int width, int height)
	{
		// A StretchViewport keeps its world size, so the layer size stays 540×960 while the image
		// stretches to the new screen.
		_mStage.getViewport().update(width, height);
		UIManager.UILayWidth = (int) _mStage.getViewport().getWorldWidth();
		UIManager.UILayHeight = (int) _mStage.getViewport().getWorldHeight();
	}
	
	@Override
	public void resume() 
	{
        // Textures are reloaded before the music for the current state restarts.
        ResourceManager.getInstance().reloadTexture();
        // The sounds were loaded again too: the fight plays its own music, the menus theirs.
        if (_mCurrentState == GameState.getInstance())
            AudioPlayer.getInstance().playFightBgMusic(GuanDataMgr.getInstance().getCurrSceneId());
        else
            AudioPlayer.getInstance().playBgMusic();
		super.resume();
	}
	
	public void setGameState(IGameState gameState)
	{
		// Setting the current state again, or null, is ignored, so exit and enter run only on a
		// real change and _mLastState keeps the previous distinct state.
		if (_mCurrentState == gameState)
			return;
		if (gameState == null)
			return;
		if (_mCurrentState != null)
		{
			_mCurrentState.gameStateExit();
		}
		_mLastState = _mCurrentState;
		_mCurrentState = gameState;
		_mCurrentState.gameStateEnter();
	}
	
	/**
	 * Sprite built from the "payTuHao" sprite data.
	 */
	public static class testUI extends UISprite
	{
		public testUI()
		{
			init(UISpriteManager.getInstance().getUISpriteData("payTuHao"));
		}
	}

}
