/*
 * Drives the socket layer against a local ServerSocket peer. Frames read on the socket side reach
 * the handle only through update on the test thread, and state changes arrive as zero-header
 * frames. The width of each frame's length prefix follows GameSocketConfig.GameSocketLenBytes. The
 * handle asserts that it runs on the thread that built the test and logs into got, which frames
 * drains after each step.
 */
package com.Velnenor.plugins;

import static org.junit.Assert.*;

import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.net.GameSocketConfig;
import com.Velnenor.plugins.net.IGameSocketHandle;
import com.Velnenor.plugins.net.SocketNIO;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SocketTest {
	private final List<String> got = new ArrayList<String>();
	/**
	 * This is the thread the test object was built on; the handle checks that every frame arrives
	 * on it.
	 */
	private final Thread main = Thread.currentThread();
	/** A state frame (zero header) reads "state N", a data frame its text; each must come on this thread. */
	private final IGameSocketHandle handle = packet -> {
		assertSame(main, Thread.currentThread());
		byte[] b = new byte[packet.remaining()];
		packet.get(b);
		// An 8-byte frame whose first int is 0 is a state frame, and its second int is the
		// GameSocketState code; absolute getInt works even after get has moved the position.
		got.add(b.length == 8 && packet.getInt(0) == 0 ? "state " + packet.getInt(4) : new String(b));
	};
	/**
	 * Loopback port 0 with a backlog of 5; once this socket is closed, further connects are
	 * refused.
	 */
	private final ServerSocket peer = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));

	public SocketTest() throws Exception {
	}

	/** Plays game frames until the handle has n frames (at most 3 s), then gives them and forgets them. */
	private String frames(Runnable update, int n) throws Exception {
		// 300 rounds of 10 ms give at most about 3 s.
		for (int i = 0; i < 300 && got.size() < n; i++) {
			update.run();
			Thread.sleep(10);
		}
		String s = got.toString();
		got.clear();
		return s;
	}

	@Test
	public void theModuleHandsFramesToTheGameWritesAndTellsOfLostAndRefusedConnections() throws Exception {
		// The width is a static shared by every test, so each test sets its own.
		GameSocketConfig.GameSocketLenBytes = 4;
		ModuleMag mag = ModuleMag.getInstance();
		mag.SocketConfig(handle, "127.0.0.1", peer.getLocalPort());
		Socket s = peer.accept();
		// Two frames with 4-byte big-endian lengths, 2 then hi and 3 then you; state 1, Connect,
		// must come before them.
		s.getOutputStream().write(new byte[] {0, 0, 0, 2, 'h', 'i', 0, 0, 0, 3, 'y', 'o', 'u'});
		assertEquals("[state 1, hi, you]", frames(mag::updata, 3));

		ByteBuffer out = ByteBuffer.allocate(8);
		// The caller writes its own 4-byte length prefix, and the peer must read back exactly
		// these 8 bytes.
		out.putInt(4).put("ping".getBytes());
		mag.writeSocket(out);
		byte[] in = new byte[8];
		new DataInputStream(s.getInputStream()).readFully(in);
		assertArrayEquals(new byte[] {0, 0, 0, 4, 'p', 'i', 'n', 'g'}, in);

		// Lost: a close frame, and it waits for connectSocket().
		s.close();
		assertEquals("[state 2]", frames(mag::updata, 1));
		// Busy-waits for the module to report isWait before asking it to connect again.
		while (!mag.getSocketMod().isWait())
			Thread.sleep(10);
		mag.connectSocket();
		s = peer.accept();
		assertEquals("[state 1]", frames(mag::updata, 1));

		// Refused: two more tries, each told by an error frame, then a close frame and no more tries.
		s.close();
		peer.close();
		assertEquals("[state 2]", frames(mag::updata, 1));
		while (!mag.getSocketMod().isWait())
			Thread.sleep(10);
		mag.connectSocket();
		assertEquals("[state 3, state 3, state 2]", frames(mag::updata, 3));
		// Up to 3 s more of pumping brings no frame at all.
		assertEquals("[]", frames(mag::updata, 1));
	}

	@Test
	public void aTwoByteLengthSplitAcrossReadsIsPutBackTogether() throws Exception {
		// With 2-byte lengths, 0,3 means 3 bytes follow; each byte is sent alone 30 ms apart, so
		// even the length itself arrives split across reads.
		GameSocketConfig.GameSocketLenBytes = 2;
		SocketNIO nio = new SocketNIO();
		nio.init("127.0.0.1", peer.getLocalPort(), handle);
		nio.start();
		OutputStream o = peer.accept().getOutputStream();
		for (byte b : new byte[] {0, 3, 'a', 'b', 'c', 0, 1, 'd'}) {
			o.write(b);
			o.flush();
			Thread.sleep(30);
		}
		assertEquals("[state 1, abc, d]", frames(nio::update, 3));
	}

	@Test
	public void aLengthOfAnotherWidthIsRefused() throws Exception {
		// A width of 3 is neither 2 nor 4, so Connect is followed by close, state 2, and no frame
		// carrying a is delivered.
		GameSocketConfig.GameSocketLenBytes = 3;
		SocketNIO nio = new SocketNIO();
		nio.init("127.0.0.1", peer.getLocalPort(), handle);
		nio.start();
		Socket s = peer.accept();
		s.getOutputStream().write(new byte[] {0, 0, 1, 'a'});
		assertEquals("[state 1, state 2]", frames(nio::update, 2));
		s.close();
	}
}
