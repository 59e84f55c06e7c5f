/*
 * Starts the CIM agent once for the class as a separate JVM, with its working directory in a temp
 * folder. That folder holds a properties file, a provider config and an instance data file, whose
 * path goes to every launched JVM as a system property. start waits until the agent's port accepts
 * connections. One test posts a CIM-XML request over HTTP; two others run VerifyConfig as a second
 * JVM and inspect its exit code and combined output. stop destroys the agent.
 */
package com.ibm.cimom;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CIM agent started from its main on loopback answers an enumeration over CIM-XML, and the
 * configuration check compares the code level of the storage system it finds with the minimum.
 */
public class CIMOMTest {
	/**
	 * Working directory of the agent and of every VerifyConfig process, and home of the
	 * configuration files.
	 */
	private static File dir;
	private static Process cimom;
	/**
	 * A free port found at startup and given to the agent through cimom.properties.
	 */
	private static int port;

	@BeforeClass
	public static void start() throws Exception {
		dir = Files.createTempDirectory("cimom").toFile();
		// Binding to port 0 lets the system pick a free port, and closing the socket right away
		// releases it for the agent to bind.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// MinimumLIC2107=5.1.7 is the minimum that the instance's codelevel 5.1.6 falls below in
		// the VerifyConfig test.
		write("cimom.properties", "Port=" + port + "\nServerCommunication=HTTP\nMinimumLIC2107=5.1.7\n");
		write("provider-cfg.xml", "<provider-cfg/>");
		// The agent line gives the local address, port, user cimuser and password secret. The
		// class line makes IBMTSESS_StorageSystem a subclass of CIM_ComputerSystem, so a deep
		// enumeration of the base class finds it. The instance carries key Name 2107.1300861 and
		// codelevel 5.1.6.
		write("san.instances", "agent http://" + InetAddress.getLocalHost().getHostAddress() + ":" + port + " cimuser secret\n"
				+ "class IBMTSESS_StorageSystem CIM_ComputerSystem\n"
				+ "instance IBMTSESS_StorageSystem \\root\\ibm\nkey Name = 2107.1300861\nprop codelevel = 5.1.6\nend\n");
		// -RootDir points the agent at the temp folder holding its configuration.
		cimom = java("com.ibm.cimom.CIMOM", "-RootDir=" + dir.getPath());
		// the log is written before the repository loads; the listener comes last
		for (int i = 0; i < 600 && !listening() && cimom.isAlive(); i++) {
			// Polling stops after 600 rounds of 100 ms, about 60 seconds, or as soon as the port
			// accepts a connection or the process has exited.
			Thread.sleep(100);
		}
	}

	/**
	 * True only if a TCP connection to the port on loopback succeeds.
	 */
	private static boolean listening() {
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		cimom.destroy();
		// Waits up to 10 seconds for the destroyed process to end.
		cimom.waitFor(10, TimeUnit.SECONDS);
	}

	private static void write(String name, String text) throws Exception {
		Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	private static Process java(String main, String... args) throws Exception {
		// Five fixed entries come first: the java binary of the running JVM, the data-file
		// property, -cp with the test's own classpath, and the main class. The caller's arguments
		// follow.
		String[] cmd = new String[5 + args.length];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-Dstandin.cim.data=" + new File(dir, "san.instances").getPath();
		cmd[2] = "-cp";
		cmd[3] = System.getProperty("java.class.path");
		cmd[4] = main;
		System.arraycopy(args, 0, cmd, 5, args.length);
		// The process runs in the temp folder, and stderr is merged into stdout so reading one
		// stream gets all its output.
		return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
	}

	/**
	 * Retries only on ConnectException, sleeping 200 ms between tries. The exception is rethrown
	 * when i reaches 50, so there are 51 attempts, about 10 seconds. Any other IOException
	 * propagates at once.
	 */
	private static String post(String body) throws Exception {
		for (int i = 0;; i++) {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/cimom").openConnection();
				c.setConnectTimeout(2000);
				c.setReadTimeout(10000);
				c.setDoOutput(true);
				// The CIMOperation header marks the POST as a CIM-XML method call.
				c.setRequestProperty("CIMOperation", "MethodCall");
				try (OutputStream out = c.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
				try (InputStream in = c.getInputStream()) {
					return new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
			} catch (java.net.ConnectException e) {
				if (i == 50) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
	}

	/** A deep enumeration of the base class in \root\ibm returns the storage system instance. */
	@Test(timeout = 60000)
	public void enumeratesTheStorageSystemsOnLoopback() throws Exception {
		String answer = post("<?xml version=\"1.0\" encoding=\"utf-8\"?><CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">"
				+ "<MESSAGE ID=\"1\" PROTOCOLVERSION=\"1.0\"><SIMPLEREQ><IMETHODCALL NAME=\"EnumerateInstances\">"
				+ "<LOCALNAMESPACEPATH><NAMESPACE NAME=\"root\"/><NAMESPACE NAME=\"ibm\"/></LOCALNAMESPACEPATH>"
				+ "<IPARAMVALUE NAME=\"ClassName\"><CLASSNAME NAME=\"CIM_ComputerSystem\"/></IPARAMVALUE>"
				+ "</IMETHODCALL></SIMPLEREQ></MESSAGE></CIM>");
		// The subclass instance must appear, with its key value 2107.1300861 as a property value.
		assertTrue(answer, answer.contains("<INSTANCE CLASSNAME=\"IBMTSESS_StorageSystem\"")
				&& answer.contains(">2107.1300861</PROPERTY>"));
	}

	/** A code level below the configured minimum is reported; with no internal server the check passes. */
	@Test(timeout = 60000)
	public void verifyConfigReportsACodeLevelBelowTheMinimum() throws Exception {
		Process p = java("com.ibm.cimom.install.VerifyConfig", "-u", "cimuser", "-p", "secret");
		// waitFor returns false if VerifyConfig has not ended within 50 seconds.
		assertTrue(p.waitFor(50, TimeUnit.SECONDS));
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(out, out.contains("2107.1300861 has codelevel 5.1.6.  The minimum required codelevel is 5.1.7")
				&& out.contains("Verification Successful"));
	}

	/** The agent refuses a wrong password: the check ends with status 12. */
	@Test(timeout = 60000)
	public void verifyConfigFailsWithAWrongPassword() throws Exception {
		Process p = java("com.ibm.cimom.install.VerifyConfig", "-u", "cimuser", "-p", "wrong");
		assertTrue(p.waitFor(50, TimeUnit.SECONDS));
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// With the wrong password, exit status must be 12 and the success message must be absent.
		assertTrue(out, p.exitValue() == 12 && out.contains("Failed to connect to CIM agent")
				&& !out.contains("Verification Successful"));
	}
}
