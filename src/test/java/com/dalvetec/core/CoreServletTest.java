/*
 * Runs the web app from src/main/webapp in an embedded Jetty server, then sends real HTTP calls to
 * /app/orders and checks both the response body and the lifecycle lines printed to standard
 * output; the request helper starts the server on first use and each test stops it.
 */
package com.dalvetec.core;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

public class CoreServletTest {
	/**
	 * Port 0 lets the system pick a free port, which is read back from the connector after start.
	 */
	private final Server server = new Server(0);

	private String request(String method) throws Exception {
		if (!server.isStarted()) {
			server.setHandler(new WebAppContext("src/main/webapp", "/app"));
			server.start();
		}
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/app/orders").openConnection();
		connection.setRequestMethod(method);
		// The \A delimiter makes next() return the whole body as one token.
		try (Scanner body = new Scanner(connection.getInputStream()).useDelimiter("\\A")) {
			return body.next();
		}
	}

	@Test
	public void everyMethodGetsTheThreeLines() throws Exception {
		for (String method : new String[] { "GET", "PUT" }) {
			assertEquals("Servlet TestServlet at /app------" + method + "\ndoGet runs\ndoPost runs\n", request(method));
		}
		server.stop();
	}

	@Test
	public void logsItsLifeInTheContainer() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Autoflush sends each printed line to the buffer; the finally block restores the console
		// even if the request fails.
		System.setOut(new PrintStream(log, true));
		try {
			request("GET");
			server.stop();
		} finally {
			System.setOut(out);
		}
		assertEquals(" initialize servlets\n SERVICE\nDOGET\nservlet is destroyed\n", log.toString());
	}
}
