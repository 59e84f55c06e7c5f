package com.ibm.storage.ess.ni.server;

import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * An NI server started from its main in a child JVM on loopback, with the offline settings and
 * the node data (HMC1 in the HMC domain) shipped in the resources, and the programs run against
 * it, each in its own JVM as it is started from the command line.
 */
public class NIServerProcess {
	public final File dir;
	private final Process server;

	/** Starts the server in a new temporary directory and waits for the given local ports. */
	public NIServerProcess(int... ports) throws Exception {
		this(Files.createTempDirectory("niserver").toFile(), ports);
	}

	public NIServerProcess(File dir, int... ports) throws Exception {
		this.dir = dir;
		File nodeData = new File(NIServerProcess.class
				.getResource("/com/ibm/storage/ess/ni/messageRouter/niNodeOffline.data").toURI());
		ProcessBuilder pb = new ProcessBuilder(command("com.ibm.storage.ess.ni.server.NIESSNIServer",
				"-DNodeDataFileProperty=" + nodeData));
		pb.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "server.out"));
		server = pb.start();
		for (int port : ports)
			waitFor(port);
	}

	private void waitFor(int port) throws Exception {
		for (int i = 0; i < 600; i++) {
			try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
				return;
			} catch (Exception notYet) {
				if (!server.isAlive())
					fail("server ended, see " + dir + "/server.out");
				Thread.sleep(100);
			}
		}
		fail("server not listening on " + port);
	}

	private List<String> command(String mainClass, String... jvmOptions) {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"-Dcom.ibm.storage.ess.ni.agent.properties=niServerOffline.properties",
				"-Dcom.ibm.storage.ess.ni.logging=niServerLogging.properties",
				"-Dcom.ibm.storage.ess.ni.logging.LogDir=" + dir,
				"-Ddb2j.system.home=" + dir + File.separator));
		cmd.addAll(Arrays.asList(jvmOptions));
		cmd.add(mainClass);
		return cmd;
	}

	/** Output and exit code of a program that ran to its end. */
	public static class Run {
		public final int exitCode;
		public final String output;

		Run(int exitCode, String output) {
			this.exitCode = exitCode;
			this.output = output;
		}
	}

	/** Runs a program from its main in its own JVM, with the server's settings, and waits for it. */
	public Run run(String mainClass, String... args) throws Exception {
		List<String> cmd = command(mainClass);
		cmd.addAll(Arrays.asList(args));
		File out = File.createTempFile("run", ".out", dir);
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
				.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
				.redirectOutput(out).start();
		if (!p.waitFor(90, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			fail(mainClass + " did not end, see " + out);
		}
		return new Run(p.exitValue(), new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}

	public boolean isAlive() {
		return server.isAlive();
	}

	public boolean waitForEnd(long seconds) throws InterruptedException {
		return server.waitFor(seconds, TimeUnit.SECONDS);
	}

	public void stop() throws Exception {
		server.destroy();
		server.waitFor();
	}
}
