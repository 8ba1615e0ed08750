/*
 * Game state for SceneChangeWnd: entering shows it and adds TuHaoGift at (380, 0) unless
 * PayInfoMgr.isXiaoHua() is true, exit hides both windows, and escape returns to ProloadState.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

public class SceneChangeState implements IGameState {
	
	private static SceneChangeState _mInstance = null;
	
	private SceneChangeState() {

	}

	public static SceneChangeState getInstance(){
		if( _mInstance == null ){
			_mInstance = new SceneChangeState();
		}
		return _mInstance;
	}
	
	@Override
	public void gameStateEnter() {
		
		
		
		SceneChangeWnd.getInstance().show();
		if( !PayInfoMgr.isXiaoHua()){
			TuHaoGift.getInstance().setPosition( 380 , 0 );
			TuHaoGift.getInstance().show();
		}
		
		// PaySevenDayGift is shown only when isClearness() is true and isXiaoHua() is false, so it
		// never appears in the case where TuHaoGift is also skipped.
		if( PayInfoMgr.isClearness() && !PayInfoMgr.isXiaoHua() ){
			PaySevenDayGift.getInstance().showSevenGift();
		}
	}

	@Override
	public void gameStateUpdate( int delta ) {
		
	}

	@Override
	public void gameStateEsc() {
		phoneGame.getInstance().setGameState( ProloadState.getInstance() );
	}

	@Override
	public void gameStateExit() {
		SceneChangeWnd.getInstance().hide();
		TuHaoGift.getInstance().hide();
	}

}
