package com.Velnenor.plugins.net;

import com.Velnenor.plugins.module.BaseModule;

import java.nio.ByteBuffer;

/**
 * Socket模块线程
 */
public abstract class AbsGameSocketModule extends BaseModule {
	public AbsGameSocketModule() {
		super();
	}

	public abstract boolean check();

	public abstract ByteBuffer getLastWrite();

	public abstract void init(String host, int port, IGameSocketHandle callBack);

	public abstract void reconnect();

	/**
	 * Hands the frames read so far to the handle; runs on the game thread.
	 */
	public abstract void update();

	public abstract void writeBuffer(ByteBuffer buff);
}
