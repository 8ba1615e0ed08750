/*
 * Hook called on each frame, given the time since the previous one.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 帧更新
 */
public interface IOnGameEnterFrame {
	void onGameEnterFrame(int deltaTime);
}
