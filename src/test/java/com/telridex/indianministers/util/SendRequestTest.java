/*
 * Plain JUnit tests, without Robolectric, of SendRequest against a local HTTP server. The server
 * counts requests and echoes each request body back, so a test sees the exact multipart form that
 * was posted.
 */
package com.telridex.indianministers.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SendRequestTest {

	private HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();
	/**
	 * The field is volatile because the server's handler thread reads it after the test thread
	 * sets it.
	 */
	private volatile int status = 200;
	private String url;

	/** A server that answers each request with its body, under the status the test sets. */
	@Before
	public void startServer() throws Exception {
		// The server binds to loopback on port 0, and the URL is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			byte[] body = exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static List<NameValuePair> fields() {
		return Arrays.<NameValuePair> asList(new BasicNameValuePair("name", "PMO India"),
				new BasicNameValuePair("id", "1003"));
	}

	@Test
	public void postsEachPairAsAFormFieldAndReturnsTheBody() throws Exception {
		String body = new SendRequest(url).send(fields());
		// The echo must be multipart form data with one part for each pair. The whole body is the
		// assertion message, so a failure prints it.
		assertTrue(body, body.contains("Content-Disposition: form-data; name=\"name\"\r\n"));
		assertTrue(body, body.contains("PMO India"));
		assertTrue(body, body.contains("name=\"id\"") && body.contains("1003"));

		try (InputStream stream = new SendRequest(url).getPageInputStream(fields())) {
			// Both calls must post the same form. Boundary lines differ from one request to the
			// next, so the regex strips them before the bodies are compared.
			assertEquals(body.replaceAll("--[\\w-]{20,}", ""),
					new String(stream.readAllBytes(), StandardCharsets.UTF_8).replaceAll("--[\\w-]{20,}", ""));
		}
	}

	@Test
	public void sendReturnsNothingAfterThreeFailedTries() throws Exception {
		// When every answer is a 500, send must stop after exactly three requests and return an
		// empty string rather than throw.
		status = 500;
		assertEquals("", new SendRequest(url).send(fields()));
		assertEquals(3, requests.get());
	}
}
