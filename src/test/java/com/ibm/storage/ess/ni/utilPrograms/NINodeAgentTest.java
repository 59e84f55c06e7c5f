package com.ibm.storage.ess.ni.utilPrograms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The message-router metadata writer run from its main on a storage-node agent (type 2): without RMC
 * no node data can be read, so the file is still created anew and the program reports the missing
 * server name with exit code 10; on the RMC stand-in of the sample storage unit it writes the node's
 * data.
 */
public class NINodeAgentTest {
	@Test(timeout = 60000)
	public void recreatesTheMetadataFileAndReportsMissingNodeData() throws Exception {
		File dir = Files.createTempDirectory("ninode").toFile();
		File agent = new File(dir, "agent.properties");
		Files.write(agent.toPath(), "agentType=2\n".getBytes("US-ASCII"));
		File metadata = new File(dir, "metadata.txt");
		Files.write(metadata.toPath(), "an old node\n".getBytes("US-ASCII"));

		assertEquals(10, run(dir, agent, metadata));
		assertTrue(metadata.exists());
		assertEquals(0, metadata.length());
	}

	@Test(timeout = 60000)
	public void writesTheNodeDataOfTheStorageUnit() throws Exception {
		File dir = Files.createTempDirectory("ninode").toFile();
		File agent = new File(dir, "agent.properties");
		Files.write(agent.toPath(), "agentType=2\n".getBytes("US-ASCII"));
		File metadata = new File(dir, "metadata.txt");

		assertEquals(0, run(dir, agent, metadata, "-Drmc.project.area=standin",
				"-Dsbtop=" + new File("target/native/rsct").getAbsolutePath()));
		// server name (image and server number), its two addresses, domain, raw storage plex, plex
		assertEquals(Arrays.asList("IBM.2107-75ZA5710", "127.0.0.2", "127.0.0.3", "IBM.2107-75ZA571",
				"75ZA570*75ZA570", "*"), Files.readAllLines(metadata.toPath()));
	}

	@Test(timeout = 60000)
	public void writesTheAddressesOfAUnitWhoseConsoleHasNoName() throws Exception {
		File dir = Files.createTempDirectory("ninode").toFile();
		File agent = new File(dir, "agent.properties");
		Files.write(agent.toPath(), "agentType=2\n".getBytes("US-ASCII"));
		File metadata = new File(dir, "metadata.txt");
		// the sample unit without its management console's name
		File unit = new File(dir, "unit.data");
		List<String> lines = new ArrayList<String>(
				Files.readAllLines(new File("src/main/resources/standin/rmc/storageUnit.data").toPath()));
		lines.removeIf(line -> line.trim().startsWith("HMCName "));
		Files.write(unit.toPath(), lines);

		assertEquals(0, run(dir, agent, metadata, "-Drmc.project.area=standin",
				"-Dsbtop=" + new File("target/native/rsct").getAbsolutePath(), "-Dstandin.rmc.unit=" + unit));
		assertEquals(Arrays.asList("IBM.2107-75ZA5710", "127.0.0.2", "127.0.0.3", "IBM.2107-75ZA571"),
				Files.readAllLines(metadata.toPath()).subList(0, 4));
	}

	private static int run(File dir, File agent, File metadata, String... options) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"-Dcom.ibm.storage.ess.ni.agent.properties=" + agent,
				"-DNodeDataFileProperty=" + metadata));
		cmd.addAll(Arrays.asList(options));
		cmd.add("com.ibm.storage.ess.ni.utilPrograms.NINodeAgent");
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "out.txt")).start();
		assertTrue(p.waitFor(50, TimeUnit.SECONDS));
		return p.exitValue();
	}
}
