/*
 * Starts a console NI server and then a node agent in two child JVMs, each logging to its own
 * subfolder of one temporary directory. It waits for the console's port 1752 and for the node's
 * started line, then changes the console admin's password to PASSWORD. Callers can then run other
 * programs against the console's log folder, wait for the console to end, or call stop.
 */
package com.ibm.storage.ess.ni.server;

import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The NI server of a management console (N2) and the node agent of its storage unit's server 0
 * (N3), started from their mains in child JVMs with README's settings, from the project folder
 * (their debug settings name the routing tables by relative path), on the RMC stand-in of the unit.
 * The console's admin password is changed to PASSWORD once both run.
 */
public class NIUnitServers {
	/**
	 * The constructor sets this as the console admin's password, so logins after construction must
	 * use it rather than admin.
	 */
	public static final String PASSWORD = "Passw0rd1";
	/**
	 * This path is relative to the working directory, which start leaves at this JVM's own.
	 */
	private static final String N = "target/classes/com/ibm/storage/ess/ni/";

	public final File dir;
	private final Process console, node;

	public NIUnitServers() throws Exception {
		dir = Files.createTempDirectory("niunit").toFile();
		console = start("console", "com.ibm.storage.ess.ni.server.NIESSNIServer",
				"-Dcom.ibm.storage.ess.ni.agent.properties=niServerMC.properties",
				"-Ddb2j.system.home=" + dir + File.separator);
		// The node agent is started only after the console accepts connections on port 1752.
		waitFor(console, "console", NIServices.PORT_1752);
		node = start("node0", "com.ibm.storage.ess.ni.agent.reef.NINodeAgent",
				"-Djava.library.path=target/native",
				"-Dcom.ibm.storage.ess.ni.agent.properties=" + N + "agent/niNodeAgent.properties",
				"-Dcom.ibm.storage.ess.ni.agent=" + N + "agent/niNodeAgent.properties",
				"-DRoutingTableFileProperty=" + N + "messageRouter/niRoutingNode0.txt");
		// Polls node0/out.txt every 100 ms, up to 1200 times (about 120 s), for the started line.
		// Redirecting output at start creates the file, so the first read finds it.
		for (int i = 0; i < 1200 && !new String(Files.readAllBytes(new File(dir, "node0/out.txt").toPath()),
				StandardCharsets.UTF_8).contains("ESSNI Started"); i++) {
			if (!node.isAlive())
				fail("node0 ended, see " + dir + "/node0");
			Thread.sleep(100);
		}
		NIServices services = services("admin", "admin");
		services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752);
		services.getSecurityService().modifyUserAccountPassword("admin", PASSWORD);
		services.disconnect();
	}

	public static NIServices services(String user, String password) throws Exception {
		return new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
				new NIAuthenticationInfo(user, password), true);
	}

	/**
	 * The options go after the shared settings and before the main class, so they reach the child
	 * as JVM system properties rather than program arguments.
	 */
	private Process start(String name, String mainClass, String... options) throws Exception {
		File logDir = new File(dir, name);
		logDir.mkdirs();
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"-Drmc.project.area=standin", "-Dsbtop=" + new File("target/native/rsct").getAbsolutePath(),
				"-Dcom.ibm.storage.ess.ni.logging=niServerLogging.properties",
				"-Dcom.ibm.storage.ess.ni.logging.LogDir=" + logDir,
				"-Dderby.stream.error.file=" + new File(logDir, "derby.log"),
				"-Dessni.debug.file=" + N + "messageRouter/niDebugMC.properties"));
		cmd.addAll(Arrays.asList(options));
		cmd.add(mainClass);
		return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(logDir, "out.txt")).start();
	}

	/**
	 * Tries to connect every 100 ms, up to 1200 times, and fails at once if the process has
	 * already ended.
	 */
	private void waitFor(Process p, String name, int port) throws Exception {
		for (int i = 0; i < 1200; i++) {
			try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
				return;
			} catch (Exception notYet) {
				if (!p.isAlive())
					fail(name + " ended, see " + dir + "/" + name);
				Thread.sleep(100);
			}
		}
		fail(name + " not listening on " + port);
	}

	/** The console's log (niServer.log). */
	public String consoleLog() throws Exception {
		return new String(Files.readAllBytes(new File(dir, "console/niServer.log").toPath()), StandardCharsets.UTF_8);
	}

	/** Runs a program from its main in its own JVM, with the console's log folder, and waits for it. */
	public NIServerProcess.Run run(String mainClass, String... args) throws Exception {
		// Unlike start, the program gets only the classpath and the console's log folder. The args
		// after the main class reach its main.
		List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Dcom.ibm.storage.ess.ni.logging.LogDir=" + new File(dir, "console"),
				mainClass));
		cmd.addAll(Arrays.asList(args));
		File out = File.createTempFile("run", ".out", dir);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
		// A program still running after 90 s is killed and the test fails, naming its output file.
		if (!p.waitFor(90, java.util.concurrent.TimeUnit.SECONDS)) {
			p.destroyForcibly();
			fail(mainClass + " did not end, see " + out);
		}
		return new NIServerProcess.Run(p.exitValue(), new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}

	/** Whether the console's server ends within the given seconds. */
	public boolean consoleEnds(long seconds) throws InterruptedException {
		return console.waitFor(seconds, java.util.concurrent.TimeUnit.SECONDS);
	}

	public void stop() throws Exception {
		// Ends the node first, then the console, and waits for each, so both have ended when stop
		// returns.
		for (Process p : new Process[] { node, console }) {
			if (p != null) {
				p.destroy();
				p.waitFor();
			}
		}
	}
}
