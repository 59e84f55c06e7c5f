package com.ibm.storage.ess.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.storage.ess.ni.server.NIUnitServers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.essapi.RestApiServerHost;

/**
 * The REST API in Jetty over the NI server of a management console and the node agent of its
 * storage unit (the RMC stand-in's sample unit): a token is issued, the unit's system and a volume
 * are read, and the links the API writes lead to the resources they name.
 */
public class NIWARestApiOnUnitTest {
	private static NIUnitServers servers;
	private static Server api;

	@BeforeClass
	public static void start() throws Exception {
		servers = new NIUnitServers();
		File webapp = new File(NIWARestApiOnUnitTest.class.getResource("/com/ibm/storage/ess/api/webapp/WEB-INF/web.xml")
				.toURI()).getParentFile().getParentFile();
		api = RestApiServerHost.start(0, webapp.getPath());
	}

	@AfterClass
	public static void stop() throws Exception {
		if (api != null)
			api.stop();
		if (servers != null)
			servers.stop();
	}

	/** Sends the request; returns the body of a 200 answer (201 to a POST), else fails with the status and body. */
	private static JsonObject call(String url, String token, String body) throws Exception {
		return call(body == null ? "GET" : "POST", url, token, body);
	}

	/** Sends the request by the HTTP method given; as call(url, token, body). */
	private static JsonObject call(String method, String url, String token, String body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod(method);
		con.setConnectTimeout(10000);
		con.setReadTimeout(180000);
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
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
			if (in != null)
				in.transferTo(out);
		}
		String text = out.toString("UTF-8");
		assertEquals(url + " " + text, "POST".equals(method) && status == 201 ? 201 : 200, status);
		return JsonParser.parseString(text).getAsJsonObject();
	}

	@Test(timeout = 300000)
	public void aTokenReadsTheSystemAndAVolumeAndItsLinks() throws Exception {
		String base = "http://127.0.0.1:" + api.getURI().getPort() + "/api/v1/";
		String token = call(base + "tokens", null, "{\"request\":{\"params\":{\"username\":\"admin\",\"password\":\""
				+ NIUnitServers.PASSWORD + "\"}}}").getAsJsonObject("token").get("token").getAsString();

		JsonObject system = call(base + "systems", token, null).getAsJsonObject("data").getAsJsonArray("systems")
				.get(0).getAsJsonObject();
		assertEquals("2107-75ZA571", system.get("id").getAsString());

		JsonObject volume = call(base + "volumes/1000", token, null).getAsJsonObject("data").getAsJsonArray("volumes")
				.get(0).getAsJsonObject();
		assertEquals("host_a_0", volume.get("name").getAsString());
		String self = volume.getAsJsonObject("link").get("href").getAsString();
		assertEquals(base + "volumes/1000", self);

		// the LSS link leads to the LSS, which links to itself alike
		String lssLink = volume.getAsJsonObject("lss").getAsJsonObject("link").get("href").getAsString();
		JsonObject lss = call(lssLink, token, null).getAsJsonObject("data").getAsJsonArray("lss").get(0).getAsJsonObject();
		assertEquals(lssLink, lss.getAsJsonObject("link").get("href").getAsString());

		// the pool link leads to the pool, and the pool's volumes link to the volumes of the pool
		String poolLink = volume.getAsJsonObject("pool").getAsJsonObject("link").get("href").getAsString();
		JsonObject pool = call(poolLink, token, null).getAsJsonObject("data").getAsJsonArray("pools").get(0).getAsJsonObject();
		assertEquals("P0", pool.get("id").getAsString());
		// the pool's two volumes of 10 GiB, from the unit's extent availability
		assertEquals("21474836480", pool.get("capalloc").getAsString());
		String volumesLink = pool.getAsJsonObject("volumes").getAsJsonObject("link").get("href").getAsString();
		assertTrue(volumesLink, call(volumesLink, token, null).toString().contains("\"id\":\"1001\""));
	}

	@Test(timeout = 300000)
	public void aVolumeIsCreatedChangedAndDeletedAndTheHostsListed() throws Exception {
		String base = "http://127.0.0.1:" + api.getURI().getPort() + "/api/v1/";
		String token = call(base + "tokens", null, "{\"request\":{\"params\":{\"username\":\"admin\",\"password\":\""
				+ NIUnitServers.PASSWORD + "\"}}}").getAsJsonObject("token").get("token").getAsString();

		// a create and a change request are parsed by their request schemas
		JsonObject made = call(base + "volumes", token, "{\"request\":{\"params\":{\"name\":\"t_api\",\"cap\":\"2\","
				+ "\"captype\":\"gib\",\"pool\":\"P0\",\"id\":\"1005\",\"stgtype\":\"fb\"}}}");
		assertEquals(base + "volumes/1005", made.getAsJsonObject("link").get("href").getAsString());
		call("PUT", base + "volumes/1005", token, "{\"request\":{\"params\":{\"name\":\"t_api2\"}}}");
		assertEquals("t_api2", call(base + "volumes/1005", token, null).getAsJsonObject("data").getAsJsonArray("volumes")
				.get(0).getAsJsonObject().get("name").getAsString());
		call("DELETE", base + "volumes/1005", token, null);
		assertTrue(call(base + "pools/P0/volumes", token, null).toString().indexOf("\"id\":\"1005\"") < 0);

		JsonObject hosts = call(base + "hosts", token, null).getAsJsonObject("data");
		assertEquals("host_a", hosts.getAsJsonArray("hosts").get(0).getAsJsonObject().get("name").getAsString());
	}

	/** A cloud login with the storage user's credentials answers 204 with a token. */
	@Test(timeout = 300000)
	public void aCloudLoginWithCredentialsGetsAToken() throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + api.getURI().getPort() + "/api/auth/v1.0")
				.openConnection();
		con.setRequestProperty("X-Storage-User", "admin");
		con.setRequestProperty("X-Storage-Pass", NIUnitServers.PASSWORD);
		assertEquals(204, con.getResponseCode());
		assertTrue(con.getHeaderField("X-Auth-Token").length() > 0);
	}
}
