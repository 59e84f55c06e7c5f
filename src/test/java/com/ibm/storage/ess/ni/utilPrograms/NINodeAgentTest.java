package com.ibm.storage.ess.ni.utilPrograms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The message-router metadata writer run from its main on a storage-node agent (type 2). There is
 * no RMC here, so no node data can be read: the file is still created anew, and the program
 * reports the missing server name with exit code 10.
 */
public class NINodeAgentTest {
	@Test(timeout = 60000)
	public void recreatesTheMetadataFileAndReportsMissingNodeData() throws Exception {
		File dir = Files.createTempDirectory("ninode").toFile();
		File agent = new File(dir, "agent.properties");
		Files.write(agent.toPath(), "agentType=2\n".getBytes("US-ASCII"));
		File metadata = new File(dir, "metadata.txt");
		Files.write(metadata.toPath(), "an old node\n".getBytes("US-ASCII"));

		Process p = new ProcessBuilder(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"-Dcom.ibm.storage.ess.ni.agent.properties=" + agent,
				"-DNodeDataFileProperty=" + metadata,
				"com.ibm.storage.ess.ni.utilPrograms.NINodeAgent")
				.directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "out.txt")).start();
		assertTrue(p.waitFor(50, TimeUnit.SECONDS));

		assertEquals(10, p.exitValue());
		assertTrue(metadata.exists());
		assertEquals(0, metadata.length());
	}
}
