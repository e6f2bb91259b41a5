/*
 * Tests HttpGet.executeHttpGet against an HttpServer on the loopback address: a two-line body
 * comes back with its line breaks dropped, and a port with nothing listening yields null.
 */
package com.brinetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HttpGetTest {

	@Test
	public void answersTheBodyItsLinesJoined() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress to build
		// the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/servers", exchange -> {
			// The body breaks after the colon and ends with a newline; the expected answer joins
			// the lines with nothing between and nothing after.
			byte[] body = "{\"servers\":\n[1,2]}\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/servers";
			assertEquals("{\"servers\":[1,2]}", HttpGet.executeHttpGet(url));
		} finally {
			// stop(0) in finally frees the port even when the assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void answersNullWhenNoServerAnswers() throws Exception {
		int closed;
		// The socket binds a free port and closes it at once, so the request most likely finds
		// nothing listening there.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		assertNull(HttpGet.executeHttpGet("http://127.0.0.1:" + closed + "/servers"));
	}
}
