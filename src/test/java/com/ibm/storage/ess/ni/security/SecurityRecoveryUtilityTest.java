package com.ibm.storage.ess.ni.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.NIServerProcess;
import com.ibm.storage.ess.ni.server.NIUnitServers;

import java.io.File;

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
	 * On a management console's server (with its unit): the repository utility's test, backup and
	 * restore leave the server's own event database open, so "-d" still answers; "-t" ends the
	 * server. The offline server gives way to it meanwhile.
	 */
	@Test(timeout = 600000)
	public void consoleServerKeepsItsEventDatabaseAndEndsOnTerminate() throws Exception {
		server.stop();
		NIUnitServers unit = new NIUnitServers();
		try {
			File backups = new File(unit.dir, "backups");
			backups.mkdir();
			String client = "com.ibm.storage.ess.ni.systemevent.hmc.DerbyUtilityClient";
			for (NIServerProcess.Run run : new NIServerProcess.Run[] { unit.run(client, "-testconn"),
					unit.run(client, "-backup", "-path", backups.getPath()),
					unit.run(client, "-restore", "-files", backups.listFiles()[0].getPath()) }) {
				assertTrue(run.output, run.output.contains("Request ended successfully."));
			}
			String tool = "com.ibm.storage.ess.ni.security.SecurityRecoveryUtility";
			NIServerProcess.Run run = unit.run(tool, "-d");
			assertTrue(run.output, run.output.contains("Deactivate system events command was successful"));
			run = unit.run(tool, "-t");
			assertTrue(run.output, run.output.contains("Termination command was successful"));
			assertTrue(unit.consoleEnds(60));
		} finally {
			unit.stop();
			server = new NIServerProcess(NIServices.PORT_1752, NIConnectionManager.portNumber);
		}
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

	/** With the server down, "-f -r admin" resets the administrator in the local repository. */
	@Test(timeout = 240000)
	public void resetsOfflineWithTheForceFlag() throws Exception {
		server.stop();
		try {
			NIServerProcess.Run run = server.run("com.ibm.storage.ess.ni.security.SecurityRecoveryUtility", "-f", "-r", "admin");
			assertEquals(run.output, 0, run.exitCode);
			assertTrue(run.output, run.output.contains("Reset successful."));
		} finally {
			server = new NIServerProcess(NIServices.PORT_1752, NIConnectionManager.portNumber);
		}
	}
}
