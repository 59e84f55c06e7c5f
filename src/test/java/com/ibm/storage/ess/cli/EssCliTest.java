package com.ibm.storage.ess.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.storage.ess.cli.utils.CliResourceID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * The command line run from its main, one command a run, against an NI server that the test
 * starts on loopback.
 */
public class EssCliTest {
	private static File dir;
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		dir = Files.createTempDirectory("esscli").toFile();
		ProcessBuilder pb = new ProcessBuilder(java(),
				"-cp", System.getProperty("java.class.path"),
				"-Dcom.ibm.storage.ess.ni.agent.properties=niServerOffline.properties",
				"-Dcom.ibm.storage.ess.ni.logging=niServerLogging.properties",
				"-Dcom.ibm.storage.ess.ni.logging.LogDir=" + dir,
				"-Ddb2j.system.home=" + dir,
				"com.ibm.storage.ess.ni.server.NIESSNIServer");
		pb.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "server.out"));
		server = pb.start();
		for (int i = 0; i < 600; i++) {
			try (Socket s = new Socket(InetAddress.getLoopbackAddress(), 1752)) {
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

	private static String java() {
		return new File(System.getProperty("java.home"), "bin/java").getPath();
	}

	/** Runs the command line with the given arguments; returns its exit code, then its output. */
	private static String[] run(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(java(),
				"-Duser.home=" + dir, "-cp", System.getProperty("java.class.path"),
				EssCli.class.getName()));
		cmd.addAll(Arrays.asList(args));
		File out = File.createTempFile("cli", ".out", dir);
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
				.redirectOutput(out).redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
		if (!p.waitFor(120, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			fail("command line did not end: " + cmd);
		}
		return new String[] { String.valueOf(p.exitValue()),
				new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8) };
	}

	private static String[] onServer(String password, String... command) throws Exception {
		List<String> args = new ArrayList<String>(Arrays.asList("-hmc1", "127.0.0.1", "-port", "1752",
				"-user", "admin", "-passwd", password));
		args.addAll(Arrays.asList(command));
		return run(args.toArray(new String[0]));
	}

	@Test(timeout = 120000)
	public void helpListsTheCommandsAndAMissingNameFails() throws Exception {
		String[] help = run("help");
		assertEquals(help[1], "0", help[0]);
		assertTrue(help[1], help[1].contains("lsuser") && help[1].contains("chuser"));

		String[] missing = run("chuser", "-pw", "Secret123");
		assertEquals(missing[1], "2", missing[0]);
		assertTrue(missing[1], missing[1].contains("chuser needs User_Name"));
	}

	/**
	 * The server answers from its account state: the default administrator must change its
	 * password before it may list the accounts, and a wrong password is refused at login.
	 */
	@Test(timeout = 300000)
	public void theServerRefusesTheListingUntilTheDefaultPasswordIsChanged() throws Exception {
		String[] refused = onServer("admin", "lsuser");
		assertTrue(refused[1], refused[1].contains("ESCLI0023E lsuser:"));
		assertTrue(refused[1], !"0".equals(refused[0]));

		String[] wrong = onServer("wrong", "lsuser");
		assertTrue(wrong[1], wrong[1].contains("ESCLI0020E lsuser:"));
		assertTrue(wrong[1], !"0".equals(wrong[0]));
	}

	/** IDs qualified with their storage image keep its ID, a session's and each LSS of a range. */
	@Test
	public void qualifiedIDsAreTakenWithTheirImage() throws Exception {
		CliResourceID ids = new CliResourceID(false, null);
		assertEquals(1, ids.createResourceIDs(new String[] { "IBM.2107-7512341/1F" }, NISessionID.class, false).length);
		NIResourceID[] lss = ids.createResourceIDs(new String[] { "IBM.2107-7512341/10-11", "IBM.2107-7512342/12" },
				NILSSID.class, true, true);
		assertEquals("IBM.2107-7512341/11 IBM.2107-7512342/12", lss[1] + " " + lss[2]);
	}

	/** A confirmation prompt that meets the end of the input counts as no: the command ends. */
	@Test(timeout = 300000)
	public void aPromptAtTheEndOfInputEnds() throws Exception {
		File file = new File(dir, "audit.log");
		file.createNewFile();
		String[] r = onServer("admin", "offloadauditlog", "-logaddr", "first", "-file", file.getPath());
		assertTrue(r[1], r[1].contains("ESCLI0711W") && "0".equals(r[0]));
	}

	/** The password file of the command line: an account is added to it, then removed. */
	@Test(timeout = 300000)
	public void managesThePasswordFile() throws Exception {
		String file = new File(dir, "pw.sec").getPath();
		String[] added = run("managepwfile", "-action", "add", "-pwfile", file, "-mc1", "127.0.0.1",
				"-name", "admin", "-pw", "Secret1");
		assertTrue(added[1], added[1].contains("ESCLI0444I") && "0".equals(added[0]));
		String[] removed = run("managepwfile", "-action", "remove", "-pwfile", file, "-mc1", "127.0.0.1",
				"-name", "admin");
		assertTrue(removed[1], removed[1].contains("ESCLI0445I") && "0".equals(removed[0]));
	}
}
