package com.ibm.storage.ess.et.sldt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The heat map transfer utility run from its main (SLDTUtility), each command in its own JVM as
 * from the command line, against the daemon it starts itself (SLDTDaemon, listening on loopback
 * on a port it writes to the work directory's config).
 */
public class SLDTDaemonUtilityTest {
	private static final String SFI = "IBM.2107-75TEST01";
	private File workDir;
	private boolean daemonStarted;

	@Before
	public void setUp() throws Exception {
		workDir = Files.createTempDirectory("hmtu").toFile();
	}

	@After
	public void tearDown() throws Exception {
		if (daemonStarted)
			utility("managedaemon", "-action", "stop");
	}

	private static class Run {
		final int exitCode;
		final String output;

		Run(int exitCode, String output) {
			this.exitCode = exitCode;
			this.output = output;
		}
	}

	/** Runs one utility command; the daemon it starts gets this JVM's class path. */
	private Run utility(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"com.ibm.storage.ess.et.sldt.cli.SLDTUtility"));
		cmd.addAll(Arrays.asList(args));
		cmd.add("-workdir");
		cmd.add(workDir.getPath());
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
		pb.environment().put("classpath", System.getProperty("java.class.path"));
		File out = File.createTempFile("hmtu", ".out", workDir);
		pb.redirectOutput(out);
		Process p = pb.start();
		assertTrue("command did not end: " + cmd, p.waitFor(60, TimeUnit.SECONDS));
		return new Run(p.exitValue(), new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * A device added to the profile is listed, its connection checked by the daemon, and removed;
	 * the daemon starts once (a second start is refused), shows its state and takes a new start
	 * time over the socket, and stops on request, after which it is reported as not running.
	 */
	@Test(timeout = 180000)
	public void utilityDrivesTheDaemon() throws Exception {
		Run run = utility("adddev", "-dev", SFI, "-hmc1", "127.0.0.1", "-user", "hmtu", "-passwd", "secret");
		assertEquals(run.output, 0, run.exitCode);

		run = utility("managedaemon", "-action", "start");
		daemonStarted = run.exitCode == 0;
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("The daemon is started."));
		assertEquals("already running", 27, utility("managedaemon", "-action", "start").exitCode);

		assertEquals(0, utility("chdaemon", "-hmtstarttime", "23:30:00").exitCode);
		run = utility("showdaemon");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("ServerRunningStatus          Sleeping"));
		assertTrue(run.output, run.output.contains("23:30:00"));

		run = utility("lsdev");
		assertTrue(run.output, run.output.contains(SFI) && run.output.contains("127.0.0.1"));
		// the daemon's connection check finds no NI server on loopback
		run = utility("lsdev", "-checkconn");
		assertTrue(run.output, run.output.contains("Server unavailable"));
		assertEquals(0, utility("rmdev", "-dev", SFI).exitCode);
		assertFalse(utility("lsdev").output.contains(SFI));

		run = utility("managedaemon", "-action", "stop");
		assertEquals(run.output, 0, run.exitCode);
		daemonStarted = false;
		// the daemon answers the stop before its JVM ends: ask until it is gone
		int stopped = 0;
		for (long end = System.currentTimeMillis() + 60000; stopped != 34 && System.currentTimeMillis() < end; Thread.sleep(500))
			stopped = utility("managedaemon", "-action", "stop").exitCode;
		assertEquals("not running", 34, stopped);
	}

	/**
	 * In a work folder where no daemon has run, a transfer or stop request reports that the
	 * daemon's port cannot be read, not a transfer in progress or a failed stop.
	 */
	@Test(timeout = 180000)
	public void requestsWithoutDaemonConfigurationReportTheCause() throws Exception {
		assertEquals(30, utility("managedaemon", "-action", "xfer").exitCode);
		assertEquals(30, utility("managedaemon", "-action", "stop").exitCode);
	}

	/** The interactive utility ends when its standard input ends. */
	@Test(timeout = 60000)
	public void interactiveUtilityEndsAtEndOfInput() throws Exception {
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"com.ibm.storage.ess.et.sldt.cli.SLDTUtilityMain")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		p.getOutputStream().close();
		boolean ended = p.waitFor(30, TimeUnit.SECONDS);
		if (!ended)
			p.destroyForcibly();
		assertTrue("still reading after the end of input", ended);
	}
}
