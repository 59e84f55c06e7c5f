package com.ibm.storage.ess.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.ni.application.NIServices;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.ws.rs.core.Response;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.essapi.RestApiServerHost;

/**
 * The REST API web application (NIWAInitServlet and the resources under /api/v1) in Jetty on
 * loopback, over the NI client to an NI server that the test starts from its main.
 */
public class NIWARestApiTest {
	private static Process niServer;
	private static Server api;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		File dir = Files.createTempDirectory("niserver").toFile();
		ProcessBuilder pb = new ProcessBuilder(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"-Dcom.ibm.storage.ess.ni.agent.properties=niServerOffline.properties",
				"-Dcom.ibm.storage.ess.ni.logging=niServerLogging.properties",
				"-Dcom.ibm.storage.ess.ni.logging.LogDir=" + dir,
				"-Ddb2j.system.home=" + dir,
				"com.ibm.storage.ess.ni.server.NIESSNIServer");
		pb.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "server.out"));
		niServer = pb.start();
		waitForNIServer(dir);
		File webapp = new File(NIWARestApiTest.class.getResource("/com/ibm/storage/ess/api/webapp/WEB-INF/web.xml")
				.toURI()).getParentFile().getParentFile();
		api = RestApiServerHost.start(0, webapp.getPath());
		base = "http://127.0.0.1:" + api.getURI().getPort() + "/api/v1/";
	}

	private static void waitForNIServer(File dir) throws Exception {
		for (int i = 0; i < 600; i++) {
			try (Socket s = new Socket(InetAddress.getLoopbackAddress(), NIServices.PORT_1752)) {
				return;
			} catch (Exception notYet) {
				if (!niServer.isAlive())
					fail("NI server ended, see " + dir + "/server.out");
				Thread.sleep(100);
			}
		}
		fail("NI server not listening on 1752");
	}

	@AfterClass
	public static void stop() throws Exception {
		if (api != null)
			api.stop();
		if (niServer != null) {
			niServer.destroy();
			niServer.waitFor();
		}
	}

	/** Sends the request and returns the HTTP status followed by the body. */
	private static String call(String method, String path, String token, String body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
		con.setConnectTimeout(10000);
		con.setReadTimeout(120000);
		con.setRequestMethod(method);
		if (token != null)
			con.setRequestProperty("X-Auth-Token", token);
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json");
			try (OutputStream os = con.getOutputStream()) {
				os.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = con.getResponseCode();
		InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			try (InputStream is = in) {
				is.transferTo(out);
			}
		}
		return status + " " + out.toString("UTF-8");
	}

	/**
	 * A known account logs in to the NI server and gets as far as the domain query, which the
	 * server refuses until the default password is changed.
	 */
	@Test(timeout = 180000)
	public void loginWithTheDefaultPasswordIsToldToChangeIt() throws Exception {
		String resp = call("POST", "tokens", null,
				"{\"request\":{\"params\":{\"username\":\"admin\",\"password\":\"admin\"}}}");
		assertTrue(resp, resp.contains("\"code\":\"BE7A002C\""));
	}

	/** The login goes to the NI server, which knows no such account: 401 with the API's code for it. */
	@Test(timeout = 180000)
	public void loginOfAnUnknownAccountIsRefusedByTheNIServer() throws Exception {
		String resp = call("POST", "tokens", null,
				"{\"request\":{\"params\":{\"username\":\"nosuchuser\",\"password\":\"secret\"}}}");
		assertTrue(resp, resp.startsWith("401 "));
		assertTrue(resp, resp.contains("\"code\":\"BE7A0029\""));
		assertTrue(resp, resp.contains("The user account does not exist."));
	}

	/** Requests the API refuses itself, before any NI call. */
	@Test(timeout = 60000)
	public void refusesBadRequestsBeforeReachingNI() throws Exception {
		String resp = call("GET", "systems", "no-such-token", null);
		assertEquals("401 {\"server\":{\"status\":\"failed\",\"code\":\"BE7A001B\",\"message\":\"The token is not valid or has expired.\"}}", resp);
		resp = call("POST", "tokens", null, "{\"request\":{\"params\":{\"username\":\"admin\",\"password\":\"x\","
				+ "\"maxliveInterval\":1000,\"maxInactiveInterval\":2000}}}");
		assertTrue(resp, resp.startsWith("400 ") && resp.contains("\"code\":\"BE7A002E\""));
		resp = call("POST", "tokens", null, "not json");
		assertTrue(resp, resp.startsWith("400 ") && resp.contains("\"code\":\"BE7A001C\""));
	}

	/** A message parameter with a quote, as a name given by a user, still gives valid JSON. */
	@Test
	public void multiResponseEscapesTheMessage() {
		Object body = NIWAResponse.getMultiResponse(Response.Status.BAD_REQUEST, "BE7A000B", "a\"b", new Response[0]).getEntity();
		assertEquals("The request parameter a\"b is not valid for this request.", JsonParser.parseString(body.toString())
				.getAsJsonObject().getAsJsonObject("server").get("message").getAsString());
	}
}
