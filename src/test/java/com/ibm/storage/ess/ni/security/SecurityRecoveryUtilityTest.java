package com.ibm.storage.ess.ni.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.NIServerProcess;

import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The security recovery tool, run from its main against an NI server started on loopback.
 */
public class SecurityRecoveryUtilityTest {
	private static NIServerProcess server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new NIServerProcess(NIServices.PORT_1752, NIConnectionManager.portNumber);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	private static NIServices connect(String password) throws Exception {
		NIServices services = new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
				new NIAuthenticationInfo("admin", password), true);
		services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752);
		return services;
	}

	/**
	 * "-r admin" gives the administrator back its default password on the running server. Each
	 * connect may take up to the client's 20 s connection timeout.
	 */
	@Test(timeout = 240000)
	public void resetsTheAdministratorsPassword() throws Exception {
		NIServices services = connect("admin");
		assertTrue(services.getSecurityService().modifyUserAccountPassword("admin", "Passw0rd1").isSuccessful());
		services.disconnect();
		try {
			connect("admin");
			fail("the old password was accepted");
		} catch (NIAuthenticationFailureException e) {
			assertEquals(NIAuthenticationFailureException.WRONG_PASSWORD, e.getCode());
		}

		NIServerProcess.Run run = server.run("com.ibm.storage.ess.ni.security.SecurityRecoveryUtility", "-r", "admin");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("Reset command was successful"));
		connect("admin").disconnect();
	}
}
