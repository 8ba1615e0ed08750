/*
 * Game state that shows ChouJiangWnd on enter, forwards each frame's delta to its update, hides it
 * on exit, and on escape switches back to whatever state phoneGame reports as the last one.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

public class ChouJiangState implements IGameState {
	private static ChouJiangState _mInstance = null;
	
	public static ChouJiangState getInstance(){
		if( _mInstance == null ){
			_mInstance = new ChouJiangState();
		}
		return _mInstance;
	}

	@Override
	public void gameStateEnter() {
		ChouJiangWnd.getInstance().show();
	}

	@Override
	public void gameStateUpdate( int  delta ) {
		ChouJiangWnd.getInstance().update( delta );
	}

	@Override
	public void gameStateEsc() {
		phoneGame.getInstance().setGameState( phoneGame.getInstance().getLastGameState() );
	}

	@Override
	public void gameStateExit() {
		ChouJiangWnd.getInstance().hide();
	}

}
