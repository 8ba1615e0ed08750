package com.Velnenor.plugins.gameState;

/**
 * 游戏状态
 */
public interface IGameState {
	void gameStateEnter();

	/**
	 * @param delta milliseconds since the previous frame
	 */
	void gameStateUpdate(int delta);

	/**
	 * The BACK key.
	 */
	void gameStateEsc();

	void gameStateExit();
}
