/*
 * Game state that shows ProLoadingWnd on enter, calls its update every frame without passing the
 * delta, and hides it on exit; escape is ignored while this state is active.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.ProLoadingWnd;
import com.Velnenor.plugins.gameState.IGameState;

public class GameLoadingState implements IGameState {
	private static GameLoadingState _mInstance = null;
	public static GameLoadingState getInstance(){
		if( _mInstance == null ){
			_mInstance = new GameLoadingState();
		}
		return _mInstance;
	}
	
	public void gameStateEnter() {
		ProLoadingWnd.getInstance().show();
	}

	public void gameStateUpdate(int delta) {
		ProLoadingWnd.getInstance().update();
	}

	public void gameStateEsc() {

	}

	@Override
	public void gameStateExit() {
		ProLoadingWnd.getInstance().hide();
	}
	
}
