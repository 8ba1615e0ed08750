/*
 * Main fight state: entering hides TuHaoGift, shows WorldScene and the JinduTiaoUI bar anchored at
 * the scene top, starts FightManager, and swaps the regular background music for fight music. Each
 * frame's delta goes to FightManager.onGameEnterFrame, and exit reverses enter by hiding the scene
 * and the bar, exiting the fight and restoring the regular music.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.JinduTiaoUI;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.gameState.IGameState;

public class GameState implements IGameState
{
	private static GameState _mInstance = null;
	
	public static GameState getInstance(){
		if( _mInstance == null ){
			_mInstance = new GameState();
		}
		return _mInstance;
	}
	
	private GameState() {
		
	}

	public void gameStateEnter( ){
		
		TuHaoGift.getInstance().hide();
		
		WorldScene.getInstance().show();

		JinduTiaoUI.getInstance().show( WorldScene.getInstance().getSceneTop() );

		
		FightManager.getInstance().begin();
		AudioPlayer.getInstance().stopBgMusic();
		
		// The fight track is chosen from GuanDataMgr's current scene id, so that id has to be set
		// before this state is entered.
		AudioPlayer.getInstance().playFightBgMusic( GuanDataMgr.getInstance().getCurrSceneId() );
		
		if( GameValue.mIsGetNewbieGift == 0 && ! BaoWeiMgr.getInstance().mIsBaoWei() ){
		}
	}

	public void gameStateUpdate(int delta){
		FightManager.getInstance().onGameEnterFrame( delta );
	}

	public void gameStateEsc(){
		// fight state 3: game over, no pause
		if( FightManager.getInstance().mFightState != 3 ){
			FightManager.getInstance().pauseGame();
			ZantingWnd.getInstance().show();
		}
		
	}

	@Override
	public void gameStateExit(){
		
		WorldScene.getInstance().hide();
		JinduTiaoUI.getInstance().hide();
		FightManager.getInstance().exit();
		
		AudioPlayer.getInstance().playBgMusic();
		AudioPlayer.getInstance().stopFightBgMusic();
	}
}
