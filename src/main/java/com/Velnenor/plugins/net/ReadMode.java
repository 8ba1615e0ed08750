/*
 * Splits a non-blocking stream into length-prefixed frames, keeping partial reads across calls. It
 * first fills a GameSocketLenBytes prefix (big-endian, the ByteBuffer default), then a body buffer
 * of that size. Example with a 2-byte prefix: bytes 00 05 followed by five payload bytes return a
 * flipped 5-byte buffer. Until the frame is complete, getNextData returns null.
 */
package com.Velnenor.plugins.net;

import com.Velnenor.plugins.utils.GameError;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class ReadMode {
	private int _mOverplusLength = 0;
	private final ByteBuffer _mLengthBuffer;
	private ByteBuffer _mOverplusBuffer;
	ReadMode(){
		_mLengthBuffer = ByteBuffer.allocate(GameSocketConfig.GameSocketLenBytes);
	}

	/**
	 * Must run after a reconnect so half-read bytes from the old stream are not mixed with new
	 * data.
	 */
	void clean(){
		_mOverplusLength = 0;
		_mLengthBuffer.clear();
		_mOverplusBuffer = null;
	}

	ByteBuffer getNextData(SocketChannel channel) throws IOException {
		ByteBuffer realBuffer = null;

		int len = channel.read(_mLengthBuffer);

		if (len == -1) {
			throw new IOException("读取通道数据时 返回读取长度为-1");
		}

		// Nothing happens until the whole prefix has arrived; _mOverplusLength == 0 marks that the
		// body buffer is still to be created.
		if (!_mLengthBuffer.hasRemaining()) {
			if (_mOverplusLength == 0) {
				_mLengthBuffer.flip();
				if (GameSocketConfig.GameSocketLenBytes == 2) {
					_mOverplusLength = _mLengthBuffer.getShort();
				} else if (GameSocketConfig.GameSocketLenBytes == 4) {
					_mOverplusLength = _mLengthBuffer.getInt();
				} else {
					throw new GameError("Socket协议 长度参数的字节长度设置非法");
				}
				// With a 2-byte prefix, lengths above 32767 read back as negative and are rejected
				// here.
				if (_mOverplusLength < 0) {
					_mOverplusLength = 0;
					throw new IOException("读取通道数据时 数据长度非法");
				}
				_mOverplusBuffer = ByteBuffer.allocate(_mOverplusLength);
			}
			int rl = channel.read(_mOverplusBuffer);
			if (rl == -1) {
				throw new IOException("读取通道数据时 返回读取长度为-1");
			}
			// The frame is returned only once the body is full; the prefix buffer is cleared so
			// the next call starts a new frame.
			if (!_mOverplusBuffer.hasRemaining() && rl != -1) {
				_mLengthBuffer.clear();
				_mOverplusBuffer.flip();
				realBuffer = _mOverplusBuffer;
				_mOverplusBuffer = null;
				_mOverplusLength = 0;
			}
		}
		return realBuffer;
	}

}
