/*
 * Runs HTTP tasks through ModuleMag against a local JDK HttpServer that echoes back the method,
 * query and body. It also checks JSON asset loading. Results come back through callbacks, so each
 * wait loop sleeps and then pumps ModuleMag.updata until the expected answers have arrived.
 * recorder logs the tag, the event type, the task's data and its text result.
 */
package com.Velnenor.plugins;

import static org.junit.Assert.*;

import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Net;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class HttpAndResTest {
	private final ArrayList<String> results = new ArrayList<String>();

	private IEventCallBack<HttpConnectEvent> recorder(final String tag) {
		return new IEventCallBack<HttpConnectEvent>() {
			@Override
			public void onEventCallBack(HttpConnectEvent e) {
				results.add(tag + " " + e.getType() + " " + e.getHttpTarget().getData() + " "
						+ e.getHttpTarget().getStrRes());
			}
		};
	}

	@Test
	public void httpTasksRunOnTheWorkerAndCallBackOnTheGameThread() throws Exception {
		// Port 0 lets the system pick a free port, which is read back after the server starts.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			byte[] body = ("got " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
					+ new String(exchange.getRequestBody().readAllBytes())).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Gdx.net = new Lwjgl3Net(new Lwjgl3ApplicationConfiguration());
		ModuleMag.getInstance().init(true, false);
		int port = server.getAddress().getPort();
		// GET unless a method is given; the data comes back with the task.
		ModuleMag.getInstance().addHttpTask("http://127.0.0.1:" + port + "/echo", "a=1&b=2", recorder("ok"), "first");
		// With POST the data goes as the body, so the echoed query is null; the 7 comes back
		// unchanged as the task's data.
		ModuleMag.getInstance().addHttpTask("http://127.0.0.1:" + port + "/echo", "c=3", recorder("ok"), 7, "POST");
		// Up to 200 pumps 20 ms apart, about 4 s in all, stopping as soon as both answers are in.
		for (int i = 0; i < 200 && results.size() < 2; i++) {
			Thread.sleep(20);
			ModuleMag.getInstance().updata();
		}
		// The two answers can arrive in either order, so they are sorted before the comparison.
		results.sort(null);
		assertEquals("[ok http_sc_ok 7 got POST null c=3, ok http_sc_ok first got GET a=1&b=2 ]", results.toString());
		server.stop(0);

		results.clear();
		// Binding and then closing a socket yields a port with nothing listening on it, so the
		// connection is refused.
		java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		closed.close();
		// This overload takes a separate error callback, and only that callback must hear, with
		// type http_sc_error.
		ModuleMag.getInstance().addHttpTask("http://127.0.0.1:" + closed.getLocalPort() + "/echo", "",
				recorder("ok"), recorder("error"), "second", "GET");
		for (int i = 0; i < 200 && results.isEmpty(); i++) {
			Thread.sleep(20);
			ModuleMag.getInstance().updata();
		}
		assertEquals(1, results.size());
		assertTrue(results.get(0), results.get(0).startsWith("error http_sc_error second"));
	}

	@Test
	public void jsonAssetsLoadAndAMissingOneIsNull() {
		Gdx.files = new Lwjgl3Files();
		// The first fortdata row has 10 entries.
		assertEquals(5, UtilRes.loadJsonByteFile("fy.fz").get("fortdata").get(0).size - 5);
		// A missing asset gives null because loadJsonByteFile checks that the file exists before
		// reading it.
		assertNull(UtilRes.loadJsonByteFile("no-such-pack.fz"));
	}
}
