/*
 * Starts an NI server process, and Jetty hosting the web application from the test classpath, once
 * per class. The tests send form and JSON POSTs over HttpURLConnection, keep each answer as a
 * Reply, and read cookies from its Set-Cookie headers. Every request pairs a CSRF_TOKEN cookie
 * with the same token in its form or query. The first test depends on its step order: the default
 * password is reported expired and changed on the NI server, and only then does login give the
 * session used for RPC.
 */
package com.ibm.gem.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.server.NIServerProcess;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.essapi.RestApiServerHost;

/**
 * The GUI back end as its web application starts it (context listener, session filter,
 * authentication handler, RPC adapter) in Jetty on loopback, logging in against an NI server the
 * test starts from its main.
 */
public class ConsoleLoginTest {
	private static NIServerProcess ni;
	private static Server gui;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		ni = new NIServerProcess(NIServices.PORT_1752);
		System.setProperty("gem.encryption.key.dir", Files.createTempDirectory("gemkeys").toString());
		// web.xml's parent is WEB-INF and its parent the web application root, which is what the
		// host is given.
		File webapp = new File(ConsoleLoginTest.class.getResource("/com/ibm/gem/webapp/WEB-INF/web.xml").toURI())
				.getParentFile().getParentFile();
		gui = RestApiServerHost.start(0, webapp.getPath());
		// The port is read back from the running server, so start(0, ...) needs no fixed port.
		base = "http://127.0.0.1:" + gui.getURI().getPort() + "/";
	}

	@AfterClass
	public static void stop() throws Exception {
		if (gui != null)
			gui.stop();
		if (ni != null)
			ni.stop();
	}

	/** The reply: status, headers and body. */
	static class Reply {
		int status;
		Map<String, List<String>> headers;
		String body;

		String header(String name) {
			List<String> v = headers.get(name);
			return v == null ? null : v.get(0);
		}
	}

	static Reply post(String path, String cookie, String form) throws Exception {
		return post(path, cookie, "application/x-www-form-urlencoded", form);
	}

	static Reply post(String path, String cookie, String type, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		// Redirects are not followed, so the login's own status and headers are what the tests
		// see.
		c.setInstanceFollowRedirects(false);
		c.setConnectTimeout(10000);
		c.setReadTimeout(60000);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		c.setRequestProperty("Content-Type", type);
		try (OutputStream os = c.getOutputStream()) {
			os.write(form.getBytes(StandardCharsets.UTF_8));
		}
		Reply r = new Reply();
		r.status = c.getResponseCode();
		r.headers = c.getHeaderFields();
		// getInputStream throws for status 400 and above, so the error stream is read instead; it
		// can be null, leaving the body empty.
		InputStream in = r.status >= 400 ? c.getErrorStream() : c.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		if (in != null) {
			in.transferTo(bos);
			in.close();
		}
		r.body = bos.toString("UTF-8");
		return r;
	}

	/**
	 * Returns name=value up to the first semicolon, or the whole header if it has none:
	 * JSESSIONID=abc; Path=/ gives JSESSIONID=abc. Matching name plus = keeps a longer cookie name
	 * from matching; null when no such cookie is set.
	 */
	private static String cookie(Reply r, String name) {
		for (String c : r.headers.getOrDefault("Set-Cookie", java.util.Collections.<String>emptyList()))
			if (c.startsWith(name + "="))
				return c.substring(0, c.indexOf(';') < 0 ? c.length() : c.indexOf(';'));
		return null;
	}

	/**
	 * The default administrator is sent to change the password; after the change it logs in, gets
	 * the login cookie, and its session answers an RPC call, which a request without it does not.
	 */
	@Test
	public void loginThenCallThroughTheRpcAdapter() throws Exception {
		Reply expired = post("login", "CSRF_TOKEN=t1", "login=admin&password=admin&token=t1");
		assertEquals("EXPIRED", expired.header("AUTH_FLAG"));

		// Changes the password as a DSCLI client directly on the NI server, outside the web
		// application; the new password stays in effect for the rest of the class.
		NIServices services = new NIServices(new com.ibm.storage.ess.ni.application.NIServicesInfo(
				java.net.InetAddress.getLoopbackAddress()),
				new com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo("admin", "admin"), true);
		services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752);
		assertTrue(services.getSecurityService().modifyUserAccountPassword("admin", "Passw0rd1").isSuccessful());
		services.disconnect();

		// Cookie token t2 and form token other differ, so no login ticket is issued even with the
		// right password.
		Reply wrongToken = post("login", "CSRF_TOKEN=t2", "login=admin&password=Passw0rd1&token=other");
		assertNull(cookie(wrongToken, "EvoAuthTicket"));

		Reply login = post("login", "CSRF_TOKEN=t3", "login=admin&password=Passw0rd1&token=t3");
		assertNotNull(cookie(login, "EvoAuthTicket"));
		String session = cookie(login, "JSESSIONID");
		assertNotNull(session);

		String call = "{\"methodClazz\":\"utility\",\"methodName\":\"getStorageImageNames\",\"args\":[]}";
		Reply rpc = post("rpc?token=t4", session + "; CSRF_TOKEN=t4", "application/json", call);
		assertEquals(200, rpc.status);
		assertTrue(rpc.body, rpc.body.contains("\"currentUser\":\"admin\"") && rpc.body.contains("\"result\":{"));

		// The same call with a matching CSRF token but no session cookie is refused with 401.
		Reply anonymous = post("rpc?token=t5", "CSRF_TOKEN=t5", "application/json", call);
		assertEquals(401, anonymous.status);
	}

	/** A wrong password is answered by the login page the handler forwards to, with its text. */
	@Test
	public void wrongPasswordAnsweredWithItsText() throws Exception {
		Reply wrong = post("login", "CSRF_TOKEN=t6", "login=admin&password=wrong&token=t6");
		// A wrong password is not an error status: the forwarded login page comes back with 200
		// and still has its password field.
		assertEquals(200, wrong.status);
		assertTrue(wrong.body, wrong.body.contains("The user name or password is not correct.")
				&& wrong.body.contains("name=\"password\""));
	}
}
