package com.ibm.storage.ess.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.server.NIUnitServers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The command line run from its main, one command a run, against the NI server of a management
 * console and the node agent of its storage unit (the RMC stand-in's sample unit).
 */
public class EssCliOnUnitTest {
	private static final String DEV = "IBM.2107-75ZA571";
	private static NIUnitServers servers;

	@BeforeClass
	public static void startServers() throws Exception {
		servers = new NIUnitServers();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		servers.stop();
	}

	/** Runs the command line against the console as admin; returns its exit code, then its output. */
	private static String[] run(String... command) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.home=" + servers.dir,
				"-cp", System.getProperty("java.class.path"), EssCli.class.getName(),
				"-hmc1", "127.0.0.1", "-port", "1752", "-user", "admin", "-passwd", NIUnitServers.PASSWORD));
		cmd.addAll(Arrays.asList(command));
		File out = File.createTempFile("cli", ".out", servers.dir);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out)
				.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
		if (!p.waitFor(180, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			fail("command line did not end: " + cmd);
		}
		return new String[] { String.valueOf(p.exitValue()),
				new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8) };
	}

	@Test(timeout = 900000)
	public void listsCreatesChangesAndRemovesAVolumeOfTheUnit() throws Exception {
		String[] pools = run("lsextpool", "-dev", DEV);
		assertEquals(pools[1], "0", pools[0]);
		assertTrue(pools[1], pools[1].contains("fb_pool_0    P0") && pools[1].contains("fb_pool_1    P1"));
		String[] inP1 = run("lsfbvol", "-dev", DEV, "-extpool_id", "P1");
		assertTrue(inP1[1], inP1[1].contains("1100") && !inP1[1].contains("1000"));

		String[] made = run("mkfbvol", "-dev", DEV, "-extpool", "P0", "-cap", "2", "-name", "t_vol", "1002");
		assertTrue(made[1], made[1].contains("ESCLI0110I The fixed-block volume 1002 was created."));
		String[] changed = run("chfbvol", "-dev", DEV, "-name", "t_vol2", "1002");
		assertTrue(changed[1], changed[1].contains("ESCLI0111I"));
		String[] listed = run("lsfbvol", "-dev", DEV, "1002");
		assertTrue(listed[1], listed[1].contains("t_vol2") && listed[1].contains("4194304"));
		String[] removed = run("rmfbvol", "-dev", DEV, "-quiet", "1002");
		assertTrue(removed[1], removed[1].contains("ESCLI0112I The fixed-block volume 1002 was removed."));

		// a success message names the object given on the command line
		String[] user = run("mkuser", "-pw", "Passw0rd9", "-group", "op_storage", "bob");
		assertTrue(user[1], user[1].contains("ESCLI0001I The user account bob was created."));

		String[] missing = run("mkfbvol", "-dev", DEV, "-cap", "2", "1003");
		assertEquals(missing[1], "2", missing[0]);
		assertTrue(missing[1], missing[1].contains("mkfbvol needs the option -extpool"));
	}

	/** The unit refuses a volume that exists or is in an LSS it lacks; several IDs make and remove several volumes. */
	@Test(timeout = 900000)
	public void refusesWhatTheUnitLacksAndMakesSeveralVolumes() throws Exception {
		for (String[] refused : new String[][] { run("mkfbvol", "-dev", DEV, "-extpool", "P0", "-cap", "2", "1000"),
				run("mkfbvol", "-dev", DEV, "-extpool", "P7", "-cap", "2", "1020"),
				run("mkfbvol", "-dev", DEV, "-extpool", "P0", "-cap", "2", "2000") }) {
			assertTrue(refused[1], !refused[0].equals("0") && !refused[1].contains("ESCLI0110I"));
		}
		String[] made = run("mkfbvol", "-dev", DEV, "-extpool", "P0", "-cap", "2", "-name", "t_two", "1020-1021");
		assertTrue(made[1], made[1].contains("The fixed-block volume 1020 was created.")
				&& made[1].contains("The fixed-block volume 1021 was created."));
		assertTrue(run("lsfbvol", "-dev", DEV, "1021")[1].contains("t_two"));
		// several volumes of one LSS go in one deleteVolumes action; a volume the unit lacks is refused
		String[] removed = run("rmfbvol", "-dev", DEV, "-quiet", "1020-1022");
		assertTrue(removed[1], removed[1].contains("The fixed-block volume 1020 was removed.")
				&& removed[1].contains("The fixed-block volume 1021 was removed.") && removed[1].contains("1022:"));
	}

	@Test(timeout = 900000)
	public void createsListsAndRemovesAHostConnectionOfTheUnit() throws Exception {
		// without -ioport the host connection may log in through every I/O port
		String[] made = run("mkhostconnect", "-dev", DEV, "-wwname", "10000000C9A1B2C4", "-hosttype", "pSeries",
				"-volgrp", "V0", "t_host");
		assertTrue(made[1], made[1].contains("ESCLI0118I The host connection 0001 was created."));
		String[] listed = run("lshostconnect", "-dev", DEV);
		assertTrue(listed[1], listed[1].contains("host_a") && listed[1].matches(
				"(?s).*t_host +0001 +10000000C9A1B2C4 +pSeries +512 +reportlun +IBM pSeries - AIX +0 +V0 +all.*"));
		String[] removed = run("rmhostconnect", "-dev", DEV, "-quiet", "0001");
		assertTrue(removed[1], removed[1].contains("ESCLI0120I The host connection 0001 was removed."));
		assertTrue(run("lshostconnect", "-dev", DEV)[1].indexOf("t_host") < 0);
	}

	@Test(timeout = 900000)
	public void answersEachCommandFamilyAndItsErrorsWithTexts() throws Exception {
		// a handler's error answers its text
		String[] mismatch = run("mkfbvol", "-dev", DEV, "-extpool", "P1", "-cap", "2", "1004");
		assertTrue(mismatch[1], mismatch[1].contains("ESCLI0641E"));
		String[] types = run("lshosttype", "-type", "scsiMask");
		assertTrue(types[1], "0".equals(types[0]) && types[1].contains("pSeries"));
		assertTrue(run("lssi")[1].contains(DEV));
		assertEquals("0", run("lsframe", DEV)[0]);
		assertEquals("0", run("lsstgencl", DEV)[0]);
		assertTrue(run("mkresgrp", "-dev", DEV, "-label", "RG1")[1].contains("ESCLI0212I"));
		assertTrue(run("rmresgrp", "-dev", DEV, "-quiet", "RG1")[1].contains("ESCLI0214I"));
		// listings of the unit's network ports, encryption groups (none), port profiles, keys and host adapters
		String[][] listings = { { "I9801", "lsnetworkport", "-dev", DEV }, { "ESCLI0010I", "lskeygrp", "-dev", DEV },
				{ "IBM pSeries - AIX", "lsportprof", DEV }, { "base", "lskey", DEV }, { "P1-C1", "lshba", DEV } };
		for (String[] listing : listings) {
			String[] out = run(Arrays.copyOfRange(listing, 1, listing.length));
			assertTrue(out[1], "0".equals(out[0]) && out[1].contains(listing[0]));
		}
		String[] shown = run("showfbvol", "-dev", DEV, "1000");
		assertTrue(shown[1], "0".equals(shown[0]) && shown[1].contains(" V0 "));

		// a removed volume leaves its volume group, and the pool counts its volumes
		run("mkfbvol", "-dev", DEV, "-extpool", "P0", "-cap", "2", "-name", "t_stale", "1004");
		run("chvolgrp", "-dev", DEV, "-action", "add", "-volume", "1004", "V0");
		assertTrue(run("showvolgrp", "-dev", DEV, "V0")[1].contains("1004"));
		assertTrue(run("showextpool", "-dev", DEV, "P0")[1].matches("(?s).*\\n[^\\n]*fb_pool_0 +P0( +\\S+){9} +3 .*"));
		run("rmfbvol", "-dev", DEV, "-quiet", "1004");
		assertTrue(run("showvolgrp", "-dev", DEV, "V0")[1].indexOf("1004") < 0);
	}
}
