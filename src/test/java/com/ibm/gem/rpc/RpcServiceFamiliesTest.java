package com.ibm.gem.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.evo.events.PollResponse;
import com.ibm.evo.events.ResourceEvent;
import com.ibm.gem.app.GemApplicationUtils;
import com.ibm.gem.events.GemPollingProvider;
import com.ibm.gem.logic.setting.beans.CommandExecutionResultBean;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.CopyServicesResourceManager;
import com.ibm.gem.cache.PerformanceSampleManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.performance.PoolSample;
import com.ibm.gem.cache.resource.IOPortPerformance;
import com.ibm.gem.cache.resource.PerformanceEntries;
import com.ibm.gem.cache.resource.performance.PortSample;
import com.ibm.gem.cache.resource.performance.Sample;
import com.ibm.gem.logic.performance.beans.ActivityByPolicyData;
import com.ibm.gem.logic.service.beans.RscAccessCodeBean;
import com.ibm.gem.logic.service.beans.RscBean;
import com.ibm.gem.logic.service.beans.RscSummaryBean;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.NIServerProcess;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.essapi.RestApiServerHost;

/**
 * RPC service families of the GUI back end against the offline NI node (HMC1, no storage unit):
 * the web application starts with the cache's configured login (`username`/`password`), fills its
 * cache from the NI server under the server session, and each call goes through the RPC adapter
 * to what the NI server answered.
 */
public class RpcServiceFamiliesTest {
	private static NIServerProcess ni;
	private static Server gui;
	private static String base;
	private static String session;

	@BeforeClass
	public static void start() throws Exception {
		ni = new NIServerProcess(NIServices.PORT_1752);
		NIServices services = new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
				new NIAuthenticationInfo("admin", "admin"), true);
		services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752);
		assertTrue(services.getSecurityService().modifyUserAccountPassword("admin", "Passw0rd1").isSuccessful());
		services.disconnect();
		System.setProperty("username", "admin");
		System.setProperty("password", "Passw0rd1");
		System.setProperty("gem.encryption.key.dir", Files.createTempDirectory("gemkeys").toString());
		File webapp = new File(RpcServiceFamiliesTest.class.getResource("/com/ibm/gem/webapp/WEB-INF/web.xml").toURI())
				.getParentFile().getParentFile();
		gui = RestApiServerHost.start(0, webapp.getPath());
		base = "http://127.0.0.1:" + gui.getURI().getPort() + "/";
		HttpURLConnection login = post("login", "CSRF_TOKEN=t1", "application/x-www-form-urlencoded",
				"login=admin&password=Passw0rd1&token=t1");
		for (String c : login.getHeaderFields().getOrDefault("Set-Cookie", Collections.<String>emptyList()))
			if (c.startsWith("JSESSIONID="))
				session = c.substring(0, c.indexOf(';'));
		// the cache's first refresh ends with the storage complex queried (no storage image here)
		long end = System.currentTimeMillis() + 60000;
		while (!rpc("utility", "getSystemAvailabilityData", "\"x\"").contains("system_not_queriable")
				&& System.currentTimeMillis() < end)
			Thread.sleep(500);
	}

	@AfterClass
	public static void stop() throws Exception {
		System.clearProperty("username");
		System.clearProperty("password");
		if (gui != null)
			gui.stop();
		if (ni != null)
			ni.stop();
	}

	private static HttpURLConnection post(String path, String cookie, String type, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		c.setConnectTimeout(10000);
		c.setReadTimeout(60000);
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

	/** A copy services site is found by an equal id; an id of no site finds none. */
	@Test
	public void copyServicesSiteIsFoundByItsId() throws Exception {
		StorageImageContainer sic = new StorageImageContainer(new StorageImage(), null);
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		CopyServicesSitePair pair = new CopyServicesSitePair(
				new NIResourceIDPair(new NIESSID("2107-75ZA571"), new NIESSID("2107-75ZA572")), 0L, sic);
		csrm.updateCopyServicesSitePair(pair);
		try {
			assertEquals(pair.getSource(), csrm.getCopyServicesSite(new NIESSID("2107-75ZA571").toString()));
			assertNull(csrm.getCopyServicesSite("2107-75ZA579"));
		} finally {
			csrm.removeCopyServicesSitePair(pair.getId());
		}
	}

	/** A pool's average capacity runs from its oldest sample on: capacities 10, 20, 30 give 10, 15, 20. */
	@Test
	public void poolAverageCapacityRunsFromTheOldestSample() throws Exception {
		PerformanceSampleManager psm = new PerformanceSampleManager(null);
		long t = System.currentTimeMillis() - 180000;
		for (int i = 1; i <= 3; i++)
			psm.addPoolSample(new PoolSample(0, t + i * 60000, 60, 0, 0, 0, 0, 0, 0, 10 * i, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), true);
		psm.generatePoolsAverageCapacityMetric();
		assertEquals(20.0, psm.getPoolSamples(0).get(2).getAverageCapacity(), 0.001);
	}

	/** The system's availability is the cache's query state: the NI node has no storage image. */
	@Test
	public void utilityReportsTheSystemNotQueriable() throws Exception {
		String r = rpc("utility", "getSystemAvailabilityData", "\"x\"");
		assertTrue(r, r.contains("\"availabilityStatus\":\"system_not_queriable\"") && r.contains("\"allSystems\":{}"));
	}

	/** The services family finds the server session's domain manager the cache logged in with. */
	@Test
	public void servicesFindTheCachesDomain() throws Exception {
		assertTrue(rpc("services", "getHarvestState", "").contains("\"result\":\"no_sfi\""));
		String r = rpc("services", "getNTPConfig", "");
		assertTrue(r, !r.contains("getDomainManagerById"));
	}

	/** A setting read straight from the NI server: the server refuses the query for no storage image. */
	@Test
	public void settingsCarryTheNIServersAnswer() throws Exception {
		String r = rpc("settings", "getZHyperLinkData", "");
		assertTrue(r, r.contains("ESS_NIParameterInvalidServerException"));
	}

	/** The version shown in the about box comes from the application's own properties. */
	@Test
	public void utilityVersionFromAppProperties() throws Exception {
		String r = rpc("utility", "getStorageSystemVersion", "");
		assertTrue(r, r.contains("\"clazz\":\"com.ibm.gem.logic.objects.AboutBean\"") && r.contains("\"messages\":[]"));
	}

	/** The tasks family is callable like the others: no task runs yet. */
	@Test
	public void tasksFamilyAnswers() throws Exception {
		String r = rpc("tasks", "getActiveTasks", "");
		assertTrue(r, r.contains("\"result\":[]") && r.contains("\"currentUser\":\"admin\""));
	}

	/** A command's long error output is read while it runs, so the call returns with its exit value. */
	@Test(timeout = 60000)
	public void commandWithLongErrorOutputReturns() throws Exception {
		File script = File.createTempFile("stderr", ".sh");
		script.deleteOnExit();
		Files.write(script.toPath(), "seq 100000 >&2\n".getBytes(StandardCharsets.UTF_8));
		CommandExecutionResultBean r = GemApplicationUtils.executeCommand("sh " + script);
		assertEquals(0, r.getExitValue());
		assertTrue(r.getStdError().endsWith("100000\n"));
	}

	/** A file posted to the upload handler at its class name is kept for the command line. */
	@Test
	public void uploadHandlerKeepsTheFile() throws Exception {
		String boundary = "b0undary";
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"DSCLIFileInput\"; filename=\"script.cli\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nlsuser\r\n--" + boundary + "--\r\n";
		HttpURLConnection c = post("DSCLIFileUploadHandler?token=t3", session + "; CSRF_TOKEN=t3",
				"multipart/form-data; boundary=" + boundary, body);
		assertEquals(200, c.getResponseCode());
		String r;
		try (InputStream in = c.getInputStream()) {
			r = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(r, r.contains("\"success\":true") && r.contains("\"fileName\":\"script.cli\""));
	}

	/** A file whose name has fewer than three characters is kept as well. */
	@Test
	public void uploadHandlerKeepsAShortNamedFile() throws Exception {
		String boundary = "b0undary";
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"DSCLIFileInput\"; filename=\"ab\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nlsuser\r\n--" + boundary + "--\r\n";
		HttpURLConnection c = post("DSCLIFileUploadHandler?token=t3", session + "; CSRF_TOKEN=t3",
				"multipart/form-data; boundary=" + boundary, body);
		String r;
		try (InputStream in = c.getInputStream()) {
			r = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(r, r.contains("\"success\":true") && r.contains("\"fileName\":\"ab\""));
	}

	/** Removing a script deletes an uploaded script, and no file outside the script folder. */
	@Test
	public void removeScriptKeepsToTheScriptFolder() throws Exception {
		String boundary = "b0undary";
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"DSCLIFileInput\"; filename=\"rm.cli\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nlsuser\r\n--" + boundary + "--\r\n";
		HttpURLConnection c = post("DSCLIFileUploadHandler?token=t3", session + "; CSRF_TOKEN=t3",
				"multipart/form-data; boundary=" + boundary, body);
		String r;
		try (InputStream in = c.getInputStream()) {
			r = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		File uploaded = new File(r.replaceAll("(?s).*\"fileLocation\":\"([^\"]*)\".*", "$1").replace("\\/", "/"));
		File other = File.createTempFile("notascript", ".txt");
		other.deleteOnExit();
		rpc("dscli", "removeScript", "\"" + other.getPath() + "\"");
		rpc("dscli", "removeScript", "\"" + uploaded.getPath() + "\"");
		assertTrue(other.exists());
		assertTrue(r, !uploaded.exists());
	}

	/** A port's rate over a long sample list (40000 minutes of 61440 reads each) is 1.0 KIOPS. */
	@Test
	public void portRateOverManySamples() {
		PortSample s = new PortSample(0, 0L, 60000, 0, 0, 0, 0, 61440, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		assertEquals(1.0, PortSample.getMetricValue(Sample.MetricType.iops_combined_read,
				Collections.<Sample>nCopies(40000, s)), 0.0);
	}

	/** A port's first performance sample has no earlier one to compare with: its rates are 0. */
	@Test
	public void firstPortPerformanceSampleHasNoRate() {
		IOPortPerformance first = new IOPortPerformance(1);
		PerformanceEntries.addIOPerformanceEntry("first", first);
		assertEquals(0.0, first.getTotalMBytesRate(), 0.0);
	}

	/** A user created through the users family is in the cache with its role. */
	@Test
	public void createdUserInTheCacheWithItsRole() throws Exception {
		rpc("users", "createUser", "\"monitor1\",\"Passw0rd2\",[\"Monitor\"]");
		String users = "";
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end
				&& !users.contains("\"name\":\"monitor1\""); Thread.sleep(500))
			users = rpc("users", "getUsers", "");
		assertTrue(users, users.matches("(?s).*\"name\":\"monitor1\",[^}]*\"role\":\"monitor\".*"));
	}

	/** An event wakes every client waiting in a blocking poll, not just one (they wait 15 s). */
	@Test
	public void eventWakesEveryWaitingPoll() throws Exception {
		final GemPollingProvider provider = new GemPollingProvider();
		ExecutorService pool = Executors.newFixedThreadPool(2);
		Callable<PollResponse> poll = new Callable<PollResponse>() {
			public PollResponse call() {
				return provider.poll(0, true, 1);
			}
		};
		Future<PollResponse> first = pool.submit(poll);
		Future<PollResponse> second = pool.submit(poll);
		Thread.sleep(1000);
		provider.addEvent(new ResourceEvent(ResourceEvent.EventType.INVALIDATE_ALL, new Object()));
		first.get(10, TimeUnit.SECONDS);
		second.get(10, TimeUnit.SECONDS);
		pool.shutdownNow();
	}

	/** An update for a cached LDAP policy updates the cached policy, it does not replace it. */
	@Test
	public void ldapPolicyUpdateKeepsTheCachedPolicy() throws Exception {
		StorageComplexContainer scc = CacheManager.getStorageComplexContainer();
		NINativeLdapAuthenticationPolicyImpl policy = new NINativeLdapAuthenticationPolicyImpl("ldap1");
		CacheUpdater.updateLDAPAuthenticationPolicy(scc, policy, 1L);
		AuthenticationPolicy cached = scc.getLDAPAuthenticationPolicy(policy.getID().toString());
		CacheUpdater.updateLDAPAuthenticationPolicy(scc, policy, 2L);
		try {
			assertSame(cached, scc.getLDAPAuthenticationPolicy(policy.getID().toString()));
		} finally {
			scc.removeLDAPAuthenticationPolicy(policy.getID().toString());
		}
	}

	/** Two tiers accumulated into an empty total leave the first tier's figures as they were. */
	@Test
	public void accumulatingTiersLeavesTheFirstTierAlone() {
		ActivityByPolicyData first = ActivityByPolicyData.newActivityByPolicyData();
		first.addBeaconActivity(Constants.Beacon.unalloc, 0, 0, 0, 0, 1);
		ActivityByPolicyData second = ActivityByPolicyData.newActivityByPolicyData();
		second.addBeaconActivity(Constants.Beacon.unalloc, 0, 0, 0, 0, 2);
		ActivityByPolicyData total = ActivityByPolicyData.newActivityByPolicyData();
		total.accumulate(first);
		total.accumulate(second);
		assertEquals(3.0, total.getBeaconActivities().get(Constants.Beacon.unalloc).getAvailableCapacity(), 0.0);
		assertEquals(1.0, first.getBeaconActivities().get(Constants.Beacon.unalloc).getAvailableCapacity(), 0.0);
	}

	/** The remote support summary shows an empty access code as disabled. */
	@Test
	public void rscSummaryShowsAnEmptyAccessCodeDisabled() {
		RscBean rsc = new RscBean();
		rsc.setConnectionTimeout(-1);
		rsc.setServiceSystems(new String[0]);
		String csv = new RscSummaryBean(rsc, new RscAccessCodeBean("")).toCSV();
		assertTrue(csv, csv.matches("(?s)closed,notConnected,timeout_none,disabled,disabled,-\\s*"));
	}
}
