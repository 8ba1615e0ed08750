/*
 * Game state for choosing a fort: entering shows ChooseFortWnd and, unless PayInfoMgr.isXiaoHua()
 * is true, also shows TuHaoGift at (425, -10) scaled to 0.8. Escape opens LoadingWnd aimed at
 * SceneChangeState, and exit hides both windows.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.plugins.gameState.IGameState;

public class FortChangeState implements IGameState {
	private static FortChangeState _mInstance = null;
	
	private FortChangeState(){
		
	}
	
	public static FortChangeState getInstance(){
		if( _mInstance == null ){
			_mInstance = new FortChangeState();
		}
		return _mInstance;
	}

	@Override
	public void gameStateEnter() {
		ChooseFortWnd.getInstance().show();
		if( !PayInfoMgr.isXiaoHua()){
			TuHaoGift.getInstance().setPosition( 425 , -10 );
			TuHaoGift.getInstance().show();
			TuHaoGift.getInstance().setScale( 0.8f );
		}
	}

	@Override
	public void gameStateUpdate( int delta ) {
		
	}

	@Override
	public void gameStateEsc() {
		LoadingWnd.getInstance().show( SceneChangeState.getInstance() );
	}

	@Override
	public void gameStateExit() {
		ChooseFortWnd.getInstance().hide();
		TuHaoGift.getInstance().hide();
		// The scale is reset to 1 because TuHaoGift is a single shared instance that other states
		// show without setting a scale.
		TuHaoGift.getInstance().setScale( 1.f );
	}
	
}
