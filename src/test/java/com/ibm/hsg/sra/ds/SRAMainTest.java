package com.ibm.hsg.sra.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsg.sra.common.Constant;
import com.ibm.storage.ess.ni.server.NIUnitServers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The replication adapter's front end run from its main, one command a run, as the site-recovery
 * program runs it, against the NI server of the RMC stand-in's storage unit: the unit is discovered
 * and the sync status of one of its volumes queried (it has no copy relationship).
 */
public class SRAMainTest {
	private static NIUnitServers servers;

	@BeforeClass
	public static void startServers() throws Exception {
		servers = new NIUnitServers();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		servers.stop();
	}

	private static String run(String name, String parameters) throws Exception {
		return run(name, parameters, NIUnitServers.PASSWORD);
	}

	private static String run(String name, String parameters, String password) throws Exception {
		return run(name, parameters, password, null);
	}

	private static String run(String name, String parameters, String password, String nameFilter) throws Exception {
		String connection = "<Address>127.0.0.1</Address><Username>admin</Username><Password>"
				+ password + "</Password>" + (nameFilter == null ? "" : "<NameFilter>" + nameFilter + "</NameFilter>");
		File command = new File(servers.dir, name + ".xml"), answer = new File(servers.dir, name + ".out");
		Files.write(command.toPath(), ("<Command><Name>" + name + "</Name><Connection>" + connection
				+ "</Connection><PeerConnection>" + connection + "</PeerConnection>" + parameters
				+ "<OutputFile>" + answer + "</OutputFile></Command>").getBytes(StandardCharsets.UTF_8));
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "com.ibm.hsg.sra.ds.SRAMain", command.getPath())
				.redirectErrorStream(true).redirectOutput(new File(servers.dir, name + ".log")).start();
		assertTrue(p.waitFor(120, TimeUnit.SECONDS));
		return new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8);
	}

	@Test(timeout = 300000)
	public void discoversTheUnitAndQueriesTheSyncStatusOfAVolume() throws Exception {
		String array = run("discoverArray", "");
		assertTrue(array, array.contains("<Array id=\"IBM.2107-75ZA571\">") && array.contains("<Name>961</Name>"));

		String sync = run("querySyncStatus", "<ArrayId>IBM.2107-75ZA571</ArrayId><DeviceId>IBM.2107-75ZA571-1000</DeviceId>");
		// no replication relationship exists for the volume
		assertTrue(sync, sync.contains("<SourceDevice id=\"IBM.2107-75ZA571-1000\">") && sync.contains("<Error code=\"1006\"/>"));
	}

	/** A name filter with a brace is taken as plain text, so the unit is searched and no device found. */
	@Test(timeout = 300000)
	public void discoversDevicesUnderANameFilterWithABrace() throws Exception {
		String devices = run("discoverDevices", "<ArrayId>IBM.2107-75ZA571</ArrayId>", NIUnitServers.PASSWORD, "vm{prod}");
		assertTrue(devices, devices.contains("<ReplicatedDevices/>"));
	}

	/** Loaded from a class folder, the adapter keeps its lock file in that folder, whatever the working directory. */
	@Test
	public void keepsItsLockFileInTheClassFolder() {
		assertEquals(new File("target/classes/lockfile.lock").getAbsolutePath(), Constant.SRA_LOCK_FILE);
	}

	/** A wrong password is answered in XML as a failed connection. */
	@Test(timeout = 300000)
	public void answersAWrongPasswordAsAFailedConnection() throws Exception {
		String answer = run("discoverArray", "", "wrong");
		assertTrue(answer, answer.contains("<Error code=\"1005\">"));
	}
}
