package com.ibm.gem.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import com.ibm.gem.util.log.GemLogUtilities;

import com.ibm.storage.ess.ni.server.NIUnitServers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.essapi.RestApiServerHost;
import standin.rmc.HardwareService;
import standin.rmc.ServiceApi;

/**
 * The GUI back end on the NI server of a management console with its storage unit: the service
 * URL of the domain's console is built from the console's private network addresses, so a call of
 * the services family reaches the console's service API (its stand-in, at the address and port the
 * back end builds) instead of failing on a relative URL. With the console's hardware service
 * (its stand-in, at the port the NI server's code names) the back end's harvest of the unit goes on
 * past the hardware tree: roles, volumes, users.
 */
public class RpcOnUnitTest {
	private static HttpServer hardware;
	private static HttpsServer serviceApi;
	private static NIUnitServers ni;
	private static Server gui;
	private static String base;
	private static String session;

	@BeforeClass
	public static void start() throws Exception {
		hardware = HardwareService.start(8080);
		System.setProperty("standin.svcapi.keystore", Files.createTempDirectory("svcapi") + "/svcapi.p12");
		serviceApi = ServiceApi.start("127.0.0.2", 11443);
		// the audit-log export writes into the back end's log location
		new File(GemLogUtilities.getLogLocation()).mkdirs();
		ni = new NIUnitServers();
		System.setProperty("username", "admin");
		System.setProperty("password", NIUnitServers.PASSWORD);
		System.setProperty("gem.encryption.key.dir", Files.createTempDirectory("gemkeys").toString());
		File webapp = new File(RpcOnUnitTest.class.getResource("/com/ibm/gem/webapp/WEB-INF/web.xml").toURI())
				.getParentFile().getParentFile();
		gui = RestApiServerHost.start(0, webapp.getPath());
		base = "http://127.0.0.1:" + gui.getURI().getPort() + "/";
		HttpURLConnection login = post("login", "CSRF_TOKEN=t1", "application/x-www-form-urlencoded",
				"login=admin&password=" + NIUnitServers.PASSWORD + "&token=t1");
		for (String c : login.getHeaderFields().getOrDefault("Set-Cookie", Collections.<String>emptyList()))
			if (c.startsWith("JSESSIONID="))
				session = c.substring(0, c.indexOf(';'));
	}

	@AfterClass
	public static void stop() throws Exception {
		System.clearProperty("username");
		System.clearProperty("password");
		if (gui != null)
			gui.stop();
		if (ni != null)
			ni.stop();
		if (hardware != null)
			hardware.stop(0);
		if (serviceApi != null)
			serviceApi.stop(0);
	}

	private static HttpURLConnection post(String path, String cookie, String type, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		c.setConnectTimeout(10000);
		c.setReadTimeout(120000);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", cookie);
		c.setRequestProperty("Content-Type", type);
		try (OutputStream os = c.getOutputStream()) {
			os.write(body.getBytes(StandardCharsets.UTF_8));
		}
		c.getResponseCode();
		return c;
	}

	private static String rpc(String clazz, String method, String args) throws Exception {
		HttpURLConnection c = post("rpc?token=t2", session + "; CSRF_TOKEN=t2", "application/json",
				"{\"methodClazz\":\"" + clazz + "\",\"methodName\":\"" + method + "\",\"args\":[" + args + "]}");
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test(timeout = 300000)
	public void customerInformationComesFromTheConsolesServiceApi() throws Exception {
		String r = rpc("services", "getCustomerInformation", "");
		assertTrue(r, r.contains("\"companyName\":\"Example Company\""));
	}

	@Test(timeout = 600000)
	public void auditLogExportZipsTheConsolesAuditLog() throws Exception {
		String log = "";
		for (long end = System.currentTimeMillis() + 240000; System.currentTimeMillis() < end && !log.contains("Audit_Log_Export");
				Thread.sleep(1000)) {
			HttpURLConnection c = post("AuditLogExport?token=t4", session + "; CSRF_TOKEN=t4", "text/plain", "");
			if (c.getResponseCode() == 200)
				try (ZipInputStream zip = new ZipInputStream(c.getInputStream())) {
					for (ZipEntry e; (e = zip.getNextEntry()) != null;)
						if (e.getName().equals("auditlog_HMC1.log"))
							log = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
				}
		}
		assertTrue(log, log.contains("User_Password_Change"));
	}

	/** The answer of a GET of the path once it contains the text (the harvest runs in the background). */
	private static String awaitGet(String path, String text) throws Exception {
		String r = "";
		for (long end = System.currentTimeMillis() + 240000; System.currentTimeMillis() < end; Thread.sleep(1000)) {
			HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
			c.setReadTimeout(120000);
			c.setRequestProperty("Cookie", session + "; CSRF_TOKEN=t3");
			try (InputStream in = c.getInputStream()) {
				r = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			if (r.contains(text))
				break;
		}
		return r;
	}

	private static String awaitRpc(String clazz, String method, String text) throws Exception {
		String r = "";
		for (long end = System.currentTimeMillis() + 240000; System.currentTimeMillis() < end
				&& !(r = rpc(clazz, method, "")).contains(text); Thread.sleep(1000))
			;
		return r;
	}

	@Test(timeout = 600000)
	public void harvestFillsTheRolesAndACreatedUserIsCachedWithItsRole() throws Exception {
		String roles = awaitRpc("roles", "getRoles", "\"id\":\"Monitor\"");
		assertTrue(roles, roles.contains("\"id\":\"Administrator\""));
		rpc("users", "createUser", "\"monitor1\",\"Passw0rd2\",[\"Monitor\"]");
		String users = awaitRpc("users", "getUsers", "\"monitor1\"");
		assertTrue(users, users.matches("(?s).*\"name\":\"monitor1\",[^{}]*\"role\":\"monitor\".*"));
	}

	@Test(timeout = 600000)
	public void poolsInfoSkipsAnIdThatNamesNoPool() throws Exception {
		awaitRpc("pools", "getAllPools", "\"id\":\"1\"");
		String pools = rpc("pools", "getPoolsInfo", "[0,1,9]");
		assertTrue(pools, pools.contains("\"id\":\"0\"") && pools.contains("\"id\":\"1\""));
	}

	@Test(timeout = 600000)
	public void volumesGridListsTheUnitsVolumes() throws Exception {
		String grid = awaitGet("VolumesGridDataHandler?token=t3", "\"numRows\":3");
		assertTrue(grid, grid.contains("\"identifiers\":[\"1000\",\"1001\",\"1100\"]"));
		// each volume with its display name (nickname and number), as the tree-grid export names it
		String volumes = rpc("volumes", "getVolumesByVolumeIds", "[\"1000\"]");
		assertTrue(volumes, volumes.contains("\"name\":\"host_a_0_1000\""));
	}

	@Test(timeout = 600000)
	public void deletingAVolumeGoneFromTheCacheStillStartsTheTask() throws Exception {
		awaitGet("VolumesGridDataHandler?token=t3", "\"numRows\":3");
		// 10FF is not a volume of the unit, as after another user deleted it
		String r = rpc("volumes", "deleteVolumes", "[\"10FF\"],false");
		assertFalse(r, r.contains("Error invoking"));
	}

	/** A grid request with an empty sort is answered in the default order. */
	@Test(timeout = 600000)
	public void volumesGridWithAnEmptySort() throws Exception {
		String grid = awaitGet("VolumesGridDataHandler?token=t3&sort=", "\"numRows\":3");
		assertTrue(grid, grid.contains("\"identifiers\":[\"1000\",\"1001\",\"1100\"]"));
	}
}
