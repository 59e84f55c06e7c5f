package com.ibm.storage.ess.ni.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client API connecting to an NI server that the test starts from its main on loopback.
 */
public class NIServicesTest {
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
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
		server = pb.start();
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket(InetAddress.getLoopbackAddress(), NIServices.PORT_1752)) {
				return;
			} catch (Exception notYet) {
				if (!server.isAlive())
					fail("server ended, see " + dir + "/server.out");
				Thread.sleep(100);
			}
		}
		fail("server not listening on 1752");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.destroy();
		server.waitFor();
	}

	private static NIServices services(String user, String password) throws Exception {
		return new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
				new NIAuthenticationInfo(user, password), true);
	}

	@Test(timeout = 60000)
	public void connectsWithTheDefaultAdministrator() throws Exception {
		NIServices services = services("admin", "admin");
		assertEquals(NIServices.CONNECTION_SUCCESSFUL,
				services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752));
		services.disconnect();
	}

	/** Only the NI ports are accepted, and nothing is sent for any other. */
	@Test(timeout = 60000)
	public void refusesAPortThatIsNoNIPort() throws Exception {
		assertEquals(NIServices.CONNECTION_FAILED_INVALID_PORT,
				services("admin", "admin").connect(NIServices.CLIENT_DSCLI, "test", 1753));
	}
}
