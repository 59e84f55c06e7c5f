package com.ibm.storage.ess.ni.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMSocket;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the NI server from its main with the offline settings shipped in the resources, and
 * logs in over the local port 1752 on loopback.
 */
public class NIESSNIServerTest {
	private static Process server;
	private static File dir;

	@BeforeClass
	public static void startServer() throws Exception {
		dir = Files.createTempDirectory("niserver").toFile();
		// freeze packages for the statesave clean-up, which first runs a minute after the start
		new File(dir, "niServerfreeze.zip").createNewFile();
		new File(dir, "niServerfreeze.zip.1").createNewFile();
		new File(dir, "niServerfreeze.zip.1").setLastModified(System.currentTimeMillis() - 60000);
		new File(dir, "niServer2freeze.zip").createNewFile();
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
		for (int i = 0; i < 600; i++) {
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

	private static int login(String password) throws Exception {
		NIServices services = new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
				new NIAuthenticationInfo("secadmin", password), true);
		try {
			services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752);
			services.disconnect();
			return NIAuthenticationFailureException.SUCCESSFUL;
		} catch (NIAuthenticationFailureException e) {
			return e.getCode();
		}
	}

	/**
	 * The security settings allow 5 failed logins; then even the right password is refused. Each
	 * of the six connects may take up to the client's 20 s connection timeout.
	 */
	@Test(timeout = 240000)
	public void locksAnAccountAfterFiveWrongPasswords() throws Exception {
		for (int i = 0; i < 5; i++)
			assertEquals(NIAuthenticationFailureException.WRONG_PASSWORD, login("wrong"));
		assertEquals(NIAuthenticationFailureException.ACCOUNT_LOCKED, login("secadmin"));
	}

	/**
	 * One freeze package of each name is kept, the newest; "niServer2" is a name of its own,
	 * though "niServer" starts it.
	 */
	@Test(timeout = 150000)
	public void keepsTheNewestFreezePackageOfEachName() throws Exception {
		while (new File(dir, "niServerfreeze.zip.1").exists())
			Thread.sleep(1000);
		assertTrue(new File(dir, "niServerfreeze.zip").exists());
		assertTrue(new File(dir, "niServer2freeze.zip").exists());
	}

	/** An EKM reply whose header arrives in two packets is read whole, from its length on. */
	@Test(timeout = 30000)
	public void readsAnEKMReplyWhoseHeaderArrivesSplit() throws Exception {
		try (ServerSocket ekm = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket s = ekm.accept(); OutputStream out = s.getOutputStream()) {
					out.write(new byte[] { 1, 0, 9 });
					out.flush();
					Thread.sleep(500);
					out.write(new byte[] { 9, 9, 0, 0, 0, 2, 7, 7 });
					out.flush();
					Thread.sleep(500);
				} catch (Exception e) {
				}
			}).start();
			NIEKMSocket socket = new NIEKMSocket("127.0.0.1", ekm.getLocalPort(), "HMC1", 1, true);
			assertEquals("[0, 0, 0, 2, 7, 7]", Arrays.toString(socket.receiveMsg()));
		}
	}
}
