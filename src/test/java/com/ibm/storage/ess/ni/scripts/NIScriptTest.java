package com.ibm.storage.ess.ni.scripts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.server.NIServerProcess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The service scripts, run from NIScript's main against an NI server started on loopback.
 */
public class NIScriptTest {
	private static NIServerProcess server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new NIServerProcess(NIServices.PORT_1752);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/** The connection test connects to HMC1, finds it connected and HMC2 not, and disconnects. */
	@Test(timeout = 120000)
	public void connectionTestSucceedsAgainstHMC1() throws Exception {
		NIServerProcess.Run run = server.run("com.ibm.storage.ess.ni.scripts.NIScript",
				"127.0.0.1", "null", "admin", "admin", "NIConnectionTest");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("HMC1 = Connected")
				&& run.output.contains("HMC2 = Not Connected")
				&& run.output.contains("Check connect returned: false"));
	}
}
