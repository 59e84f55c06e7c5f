package com.ibm.storage.console.ess.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.ApplicationContext;
import com.ibm.storage.console.util.BaseLogger;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.domain.SsgSecurityRepository;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.NIServerProcess;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The simulated mode's domain manager against an NI server started from its main on loopback (an
 * offline node, its offline store on Derby in a temporary folder).
 */
public class EssDomainManagerOfflineTest {
	private static NIServerProcess server;

	@BeforeClass
	public static void start() throws Exception {
		LogUtilities.create(new BaseLogger() {
			public void log(String o, String m, String t) {
			}

			public void logEntry(String o, String m, String p) {
			}

			public void logExit(String o, String m, String p) {
			}

			public void logError(String o, String m, ConsoleException e) {
			}

			public void logUnexpectedError(String o, String m, String t, Throwable e) {
			}
		});
		server = new NIServerProcess(NIServices.PORT_1752);
		// the server refuses the default administrator's commands until its password is changed
		NIServices services = new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
				new NIAuthenticationInfo("admin", "admin"), true);
		services.connect(NIServices.CLIENT_DSGUI, "test", NIServices.PORT_1752);
		assertTrue(services.getSecurityService().modifyUserAccountPassword("admin", "Passw0rd1").isSuccessful());
		services.disconnect();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * The manager finds the offline node, creates the user's default enterprise in the offline
	 * store, and reaches its hidden storage plex through the services of that plex.
	 */
	@Test(timeout = 180000)
	public void createsTheDefaultEnterpriseAndReachesItsPlex() throws Exception {
		EssDomainManagerOffline manager = new EssDomainManagerOffline(
				new SsgSecurityRepository("admin", "Passw0rd1"), "admin", EssDomainManager.DS8000_APP);
		assertNull(manager.getLocalDomainConnectionException());
		assertEquals(NIServices.CONNECTION_TYPE_OFFLINE, manager.getLocalDomain().getConnectionType());
		assertEquals("$Defaultadmin", manager.getEnterpriseId().getDatabase());

		EssDomain internal = manager.getInternalDomain();
		NIConfigQueryResult plex = internal.getNIServices().getDomainService().getStoragePlex();
		List plexes = plex.getResourceList();
		assertEquals(1, plexes.size());
		assertEquals(EssDomainManagerOffline.INTERNAL_STORAGE_PLEX_NAME, ((NIStoragePlex) plexes.get(0)).getUserName());
		assertEquals(internal.getStoragePlexId(), ((NIStoragePlex) plexes.get(0)).getID());
	}

	/**
	 * Opening the enterprise again (its saved copy) while one of its storage complexes is loaded
	 * replaces that complex's domain and keeps the local domain connected.
	 */
	@Test(timeout = 180000)
	public void reopeningTheEnterpriseKeepsTheLocalDomain() throws Exception {
		// the console's application context, which keeps the long-running tasks of each user
		final Map<String, Object> attributes = new HashMap<String, Object>();
		ApplicationContext.init((ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ServletContext.class }, (proxy, method, args) -> method.getName().equals("setAttribute")
						? attributes.put((String) args[0], args[1]) : attributes.get(args[0])));
		SsgSecurityRepository repository = new SsgSecurityRepository("admin", "Passw0rd1");
		EssDomainManagerOffline manager = new EssDomainManagerOffline(repository, "admin", EssDomainManager.DS8000_APP);
		manager.createStoragePlex(NIResourceFactory.newOfflineStoragePlex(manager.getEnterpriseId(), false, "complex", ""), repository);
		assertEquals(1, manager.getDomains().size());
		manager.saveEnterprise();
		manager.openEnterprise(manager.getEnterpriseId(), true, repository);
		assertTrue(manager.getLocalDomain().checkConnection());
		assertEquals(1, manager.getDomains().size());
	}
}
