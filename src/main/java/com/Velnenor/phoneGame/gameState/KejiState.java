/*
 * Game state around KejiStrongWnd: entering shows it with TuHaoGift at (220, 0), update forwards
 * the delta to it, and exit hides both. When PayInfoMgr.isClearness() is true, entering also calls
 * PayConstantWnd.showByConstantAuto(3). Escape always goes to ProloadState rather than to the
 * previous state.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.keji.KejiStrongWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

public class KejiState implements IGameState {
	
	private static KejiState _mInstance = null;
	
	public static KejiState getInstance(){
		if( _mInstance == null ){
			_mInstance = new KejiState();
		}
		return _mInstance;
	}

	@Override
	public void gameStateEnter() {
		KejiStrongWnd.getInstance().show();
		// The position is set before show because each state places the shared TuHaoGift at its
		// own spot.
		TuHaoGift.getInstance().setPosition( 220 , 0 );
		TuHaoGift.getInstance().show();
		
		if( PayInfoMgr.isClearness() ){
			PayConstantWnd.getInstance().showByConstantAuto( 3 );
		}
		
	}

	@Override
	public void gameStateUpdate( int delta ) {
		KejiStrongWnd.getInstance().update( delta );
	}

	@Override
	public void gameStateEsc() {
		phoneGame.getInstance().setGameState( ProloadState.getInstance() );
	}

	@Override
	public void gameStateExit() {
		KejiStrongWnd.getInstance().hide();
		TuHaoGift.getInstance().hide();
	}
	
	
}
