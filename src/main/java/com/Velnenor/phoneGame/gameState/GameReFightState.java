/*
 * Pass-through state whose enter at once switches phoneGame to GameState, so going through it runs
 * GameState's enter again; its update, escape and exit do nothing.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

public class GameReFightState implements IGameState {
	
	private static GameReFightState _mInstance = null;
	
	public static GameReFightState getInstance(){
		if( _mInstance == null ){
			_mInstance = new GameReFightState();
		}
		return _mInstance;
	}
	
	private GameReFightState() { }

	public void gameStateEnter( ) {
		phoneGame.getInstance().setGameState( GameState.getInstance() );
	}

	public void gameStateUpdate(int delta) { 
		
	}

	public void gameStateEsc() { 

	}

	@Override
	public void gameStateExit() { 
	}
}
