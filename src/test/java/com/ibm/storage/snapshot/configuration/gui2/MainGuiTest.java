package com.ibm.storage.snapshot.configuration.gui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.snapshot.configuration.HttpsKeysAccess;
import com.ibm.storage.snapshot.configuration.gui2.migration.MainMigration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * C8 text UI and C9 migration tool, each run by its main in its own JVM (they end it with
 * System.exit). Both start the REST server in their process and set up the wizard first.
 */
public class MainGuiTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Runs the main class in the temporary folder until it ends or prints <code>until</code>;
	 * returns the exit code (-1 if stopped here) and everything printed.
	 */
	private Object[] run(String until, Class<?> mainClass, String... args) throws Exception {
		return run(false, until, mainClass, args);
	}

	/**
	 * As above; <code>inTerminal</code> runs it on a pseudo terminal (script) without a display, so
	 * the text UI draws its windows there.
	 */
	private Object[] run(boolean inTerminal, String until, Class<?> mainClass, String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp",
				System.getProperty("java.class.path"), mainClass.getName()));
		command.addAll(Arrays.asList(args));
		if (inTerminal) {
			StringBuilder line = new StringBuilder();
			for (String arg : command) {
				line.append(" '").append(arg.replace("'", "'\\''")).append("'");
			}
			command = Arrays.asList("script", "-qfec", line.toString(), "/dev/null");
		}
		ProcessBuilder pb = new ProcessBuilder(command).directory(tmp.getRoot()).redirectErrorStream(true);
		pb.environment().put("XINT_ACS_LOCAL_PARENT_FOLDER", tmp.getRoot().getPath());
		pb.environment().remove("DISPLAY");
		Process p = pb.start();
		StringBuilder out = new StringBuilder();
		Thread reader = new Thread(() -> {
			try (InputStream in = p.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					synchronized (out) {
						out.append(new String(buf, 0, n, StandardCharsets.UTF_8));
					}
				}
			} catch (IOException e) {
				// process gone
			}
		});
		reader.start();
		long end = System.currentTimeMillis() + 60000;
		while (p.isAlive() && System.currentTimeMillis() < end) {
			synchronized (out) {
				if (until != null && out.indexOf(until) >= 0) {
					break;
				}
			}
			Thread.sleep(100);
		}
		int rc = -1;
		if (p.isAlive()) {
			p.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		} else {
			rc = p.exitValue();
		}
		reader.join(5000);
		synchronized (out) {
			return new Object[] { rc, out.toString() };
		}
	}

	@Test(timeout = 120000)
	public void textUiSetsUpTheWizardAgainstItsServer() throws Exception {
		HttpsKeysAccess.create(tmp.getRoot());
		int port = freePort();
		Object[] r = run(null, MainGui.class, "-t", "ORAFLAVOR", "-p", Integer.toString(port));
		String out = (String) r[1];
		assertEquals(out, 2, r[0]);
		// the client reached the server over HTTPS; the wizard library of the instance is missing
		assertTrue(out, out.contains("https://localhost:" + port + "/Configuration/Profile/Librarypath failed for "
				+ "wizardLibPath: " + tmp.getRoot() + "/acs/libwizard.so :No file found on "));
	}

	/**
	 * With the wizard library (built to target/native/acs) and a profile in the instance's acs
	 * folder, the text UI sets up the wizard, gives the management daemon a generated password and
	 * shows its welcome window.
	 */
	@Test(timeout = 120000)
	public void textUiShowsItsWelcomeWindow() throws Exception {
		HttpsKeysAccess.create(tmp.getRoot());
		File acs = tmp.newFolder("acs");
		Files.copy(Paths.get("target/native/acs/libwizard.so"), acs.toPath().resolve("libwizard.so"));
		String profile;
		try (InputStream in = MainGuiTest.class.getResourceAsStream("/com/ibm/storage/snapshot/configuration/sample_profile")) {
			profile = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Files.write(acs.toPath().resolve("profile"), profile.replace("target/native/acs", acs.getPath())
				.getBytes(StandardCharsets.UTF_8));

		Object[] r = run(true, "Main menu", MainGui.class, "-t", "ORAFLAVOR", "-p", Integer.toString(freePort()));
		String out = (String) r[1];
		assertTrue(out, out.contains("Snapshot configuration"));
		assertTrue(out, out.contains("Main menu"));
		List<String> pwd = Files.readAllLines(acs.toPath().resolve("shared/pwd.acsd"));
		assertEquals(1, pwd.size());
		assertTrue(pwd.get(0), pwd.get(0).matches("\\t[A-Za-z0-9]{16}"));
	}

	/**
	 * C8: a value changed in the global settings is saved into the profile, whatever the server's
	 * flow for this user (root's copies to the instance first).
	 */
	@Test(timeout = 240000)
	public void textUiSavesAChangedValueIntoTheProfile() throws Exception {
		HttpsKeysAccess.create(tmp.getRoot());
		File acs = tmp.newFolder("acs");
		Files.copy(Paths.get("target/native/acs/libwizard.so"), acs.toPath().resolve("libwizard.so"));
		String profile;
		try (InputStream in = MainGuiTest.class.getResourceAsStream("/com/ibm/storage/snapshot/configuration/sample_profile")) {
			profile = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Files.write(acs.toPath().resolve("profile"), profile.replace("target/native/acs", acs.getPath())
				.getBytes(StandardCharsets.UTF_8));
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		ProcessBuilder pb = new ProcessBuilder("script", "-qfec", "'" + java + "' -cp '" + System.getProperty("java.class.path")
				+ "' " + MainGui.class.getName() + " -t ORAFLAVOR -p " + freePort(), "/dev/null")
				.directory(tmp.getRoot()).redirectErrorStream(true);
		pb.environment().put("XINT_ACS_LOCAL_PARENT_FOLDER", tmp.getRoot().getPath());
		pb.environment().put("TERM", "xterm");
		Process p = pb.start();
		StringBuffer out = new StringBuffer();
		Thread reader = new Thread(() -> {
			try (InputStream in = p.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.append(new String(buf, 0, n, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				// process gone
			}
		});
		reader.start();
		try {
			int from = await(out, 0, "Select an action");
			from = type(p, out, from, "\u001b[B\u001b[B\u001b[B\u001b[B\u001b[B\r", "Acs Repository");
			from = type(p, out, from, "\u001b[B\u001b[B\u001b[B\r", "no help available");
			// the value box: NO becomes YES, then OK
			from = type(p, out, from, "\u001b[F\u007f\u007fYES\t\t\t\r", "daemons");
			// Save and continue; the daemons of the product are not here: their error is confirmed
			p.getOutputStream().write("\t\t\t\t\t\r".getBytes(StandardCharsets.US_ASCII));
			p.getOutputStream().flush();
			long end = System.currentTimeMillis() + 60000;
			while (!Files.readAllLines(acs.toPath().resolve("profile")).contains("TRACE YES") && System.currentTimeMillis() < end) {
				if (out.indexOf("SPSConfigServer", from) >= 0) {
					from = type(p, out, out.indexOf("SPSConfigServer", from) + 1, "\r", "");
				}
				Thread.sleep(200);
			}
			assertTrue(String.join("\n", Files.readAllLines(acs.toPath().resolve("profile"))),
					Files.readAllLines(acs.toPath().resolve("profile")).contains("TRACE YES"));
		} finally {
			p.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
	}

	/** Sends the keys once the screen since <code>from</code> shows <code>marker</code>; returns where the output then ends. */
	private static int type(Process p, StringBuffer out, int from, String keys, String marker) throws Exception {
		p.getOutputStream().write(keys.getBytes(StandardCharsets.US_ASCII));
		p.getOutputStream().flush();
		return await(out, from, marker);
	}

	private static int await(StringBuffer out, int from, String marker) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (out.indexOf(marker, from) < 0) {
			assertTrue("no " + marker + " in " + out.substring(from), System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
		return out.length();
	}

	@Test(timeout = 120000)
	public void textUiOptionRules() throws Exception {
		Object[] r = run(null, MainGui.class, "-t", "DB2FLAVOR");
		assertEquals(2, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("invalid option -t DB2FLAVOR, use ORAFLAVOR | ORASAPFLAVOR"));
		r = run(null, MainGui.class, "-p", "8000");
		assertEquals(2, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("missing option -t"));
		r = run(null, MainGui.class, "-h");
		assertEquals(0, r[0]);
		assertTrue((String) r[1], ((String) r[1]).startsWith("Usage: -t <type: ORAFLAVOR | ORASAPFLAVOR>"));
	}

	@Test(timeout = 120000)
	public void migrationToolTakesThePortAfterItsOption() throws Exception {
		HttpsKeysAccess.create(tmp.getRoot());
		int port = freePort();
		String expected = "https://localhost:" + port + "/Configuration/Profile/Librarypath failed";
		// an argument before -p must not shift the value that -p reads
		Object[] r = run(expected, MainMigration.class, "-x", "-p", Integer.toString(port));
		assertTrue((String) r[1], ((String) r[1]).contains(expected));
	}
}
