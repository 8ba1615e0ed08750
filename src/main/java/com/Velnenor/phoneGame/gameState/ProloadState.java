/*
 * Entry-screen state: entering refreshes PayInfoMgr's version info, shows WeColmeWnd and TuHaoGift
 * at (410, 10), and on a first game sets both daZhaoNum counters to 1; exit hides both windows.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

public class ProloadState implements IGameState {
	private static ProloadState _mInstance = null;
	private ProloadState() { }
	
	public static ProloadState getInstance(){
		if( _mInstance == null ){
			_mInstance = new ProloadState();
		}
		return _mInstance;
	}
	
	@Override
	public void gameStateEnter() {
		PayInfoMgr.initVerInfo( PayInfoMgr.mSensitiveInfoVer , PayInfoMgr.mSensitiveClear );
		WeColmeWnd.getInstance().show();
		if( GameValue.mIsFirstGame ){
			GameValue.daZhaoNum1 = 1;
			GameValue.daZhaoNum2 = 1;
		}
		TuHaoGift.getInstance().setPosition( 410 , 10 );
		TuHaoGift.getInstance().show();
	}

	@Override
	public void gameStateUpdate( int delta ) {
	}

	@Override
	public void gameStateEsc() {
		// Escape exits the game at once when mIsDirectExit or isClearness() is true; otherwise it
		// sets PayConstantWnd.mIseExitGame and shows PayConstantWnd with constant 22 instead of
		// exiting.
		if( PayInfoMgr.mIsDirectExit ){
			phoneGame.getInstance().exitGame();
		}else if( PayInfoMgr.isClearness() ){
			phoneGame.getInstance().exitGame();
		}else{
			PayConstantWnd.mIseExitGame = true;
			PayConstantWnd.getInstance().showByConstant( 22 );
		}
	}

	@Override
	public void gameStateExit() {
		WeColmeWnd.getInstance().hide();
		TuHaoGift.getInstance().hide();
	}
}
