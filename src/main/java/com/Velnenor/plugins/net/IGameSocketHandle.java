package com.Velnenor.plugins.net;

import java.nio.ByteBuffer;

/**
 * Receives each socket frame on the game thread. A state change arrives as a frame whose header
 * is zero, followed by a GameSocketState code.
 */
public interface IGameSocketHandle {
	void handleTask(ByteBuffer packet);
}
