package com.ibm.storage.ess.ni.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.communication.extensions.NIHandler;
import com.ibm.storage.ess.ni.communication.extensions.NIHandlerMonitor;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClientImpl;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownStorageServerException;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.NIServerProcess;

import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client API connecting to an NI server that the test starts from its main on loopback.
 */
public class NIServicesTest {
	private static NIServerProcess server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new NIServerProcess(NIServices.PORT_1752);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	private static NIServices services(String user, String password) throws Exception {
		return new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
				new NIAuthenticationInfo(user, password), true);
	}

	/**
	 * The default administrator connects, but the server refuses its queries until its password is
	 * changed through the security service; with the new password the users list is answered, and
	 * a domain query goes to a storage unit the offline node does not have. Each connect may take up
	 * to the client's 20 s connection timeout.
	 */
	@Test(timeout = 180000)
	public void changesTheDefaultPasswordThenListsTheUsers() throws Exception {
		NIServices services = services("admin", "admin");
		assertEquals(NIServices.CONNECTION_SUCCESSFUL,
				services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752));
		try {
			services.getSecurityService().queryUserAccounts();
			fail("a query before the password change was answered");
		} catch (NIUnauthorizedServerException expected) {
		}
		assertTrue(services.getSecurityService().modifyUserAccountPassword("admin", "Passw0rd1").isSuccessful());
		services.disconnect();

		services = services("admin", "Passw0rd1");
		assertEquals(NIServices.CONNECTION_SUCCESSFUL,
				services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752));
		List names = services.getSecurityService().queryUserAccounts().getUserAccountNames();
		// an account whose only group does not exist is refused, not stored without groups
		assertFalse(services.getSecurityService().addUserAccount(
				new NIUserAccountImpl("nogroup", "Passw0rd2", new String[] { "NoSuchGroup" })).isSuccessful());
		try {
			services.getDomainService().getESSs();
			fail("the offline node answered a storage unit query");
		} catch (NIUnknownStorageServerException expected) {
			// the query without arguments is sent to a storage unit, which the offline node lacks
		}
		services.disconnect();
		assertTrue(names.toString(), names.contains("admin") && names.contains("secadmin"));
	}

	/** A single console given with an empty second address gets a client, not a crash. */
	@Test
	public void keepsAnEmptySecondAddress() throws Exception {
		assertNotNull(NIReliableCommunicationsClientImpl.getDistinctInstance(
				new InetAddress[] { InetAddress.getLoopbackAddress(), null },
				new NIAuthenticationInfo("admin", "admin"), NIServices.CLIENT_DSCLI, "test",
				NIServices.PORT_1752, null, null));
	}

	/** Only the NI ports are accepted, and nothing is sent for any other. */
	@Test(timeout = 60000)
	public void refusesAPortThatIsNoNIPort() throws Exception {
		assertEquals(NIServices.CONNECTION_FAILED_INVALID_PORT,
				services("admin", "admin").connect(NIServices.CLIENT_DSCLI, "test", 1753));
	}

	/** An object of a class outside the NI messages is refused as unsupported, before it is built. */
	@Test(timeout = 60000)
	public void refusesAnObjectOutsideTheNIMessages() throws Exception {
		CountDownLatch refused = new CountDownLatch(1);
		NIHandlerMonitor monitor = (NIHandlerMonitor) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { NIHandlerMonitor.class }, (proxy, method, args) -> {
					if (method.getName().equals("handleUnsupportedCommunication"))
						refused.countDown();
					return null;
				});
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket peer = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort())) {
			NIHandler handler = new NIHandler(listener.accept(), null, "test");
			handler.setMonitor(monitor);
			handler.start();
			ObjectOutputStream out = new ObjectOutputStream(peer.getOutputStream());
			out.writeObject(new javax.management.ObjectName("test:type=peer"));
			out.flush();
			assertTrue(refused.await(10, TimeUnit.SECONDS));
			handler.setDisconnecting();
			handler.close();
		}
	}
}
