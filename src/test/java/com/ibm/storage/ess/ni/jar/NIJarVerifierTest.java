/*
 * Starts each program under test in a child JVM that shares this test's class path plus one extra
 * entry, and may get one system property. It collects the merged output and compares it with the
 * expected text. One test builds an empty jar whose manifest carries a Number attribute and
 * expects the verifier to print it; the other points the agent properties program at a file, then
 * runs it again without one.
 */
package com.ibm.storage.ess.ni.jar;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;

/** The version printers read the class path and system properties once, so each runs in its own JVM. */
public class NIJarVerifierTest {
	/**
	 * Gives each test a fresh folder, which JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds "java -cp classpath[:extra] [property] mainClass". The property goes before the class
	 * name so the JVM reads it as an option and not as a program argument.
	 */
	private static String run(String extraClassPath, String property, Class<?> main) throws Exception {
		List<String> cmd = new ArrayList<>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path") + File.pathSeparator + extraClassPath));
		if (property != null)
			cmd.add(property);
		cmd.add(main.getName());
		// Stderr is merged into stdout so one stream holds all the output, and any error text
		// shows in a failed comparison.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = p.getInputStream()) {
			// The output is read to its end before waiting, so a child that fills the pipe cannot
			// block.
			in.transferTo(out);
		}
		p.waitFor(30, TimeUnit.SECONDS);
		// Carriage returns are dropped so output with Windows line endings still matches the "\n"
		// expectations.
		return out.toString("UTF-8").replace("\r", "");
	}

	@Test(timeout = 60000)
	public void printsTheVersionOfEachToolkitJarOnTheClassPath() throws Exception {
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// The verifier is expected to print this Number value as the jar's version.
		mf.getMainAttributes().putValue("Number", "9.1.0");
		File jar = new File(tmp.getRoot(), "ESSNIClient.jar");
		// Closing at once leaves a jar that holds only the manifest.
		new JarOutputStream(new FileOutputStream(jar), mf).close();

		assertEquals("ESSNIClient.jar, version 9.1.0\n", run(jar.getPath(), null, NIJarVerifier.class));
	}

	@Test(timeout = 60000)
	public void agentPropertiesPrintTheConfiguredAgentType() throws Exception {
		File props = tmp.newFile("agent.properties");
		java.nio.file.Files.write(props.toPath(), "agentType=3\n".getBytes("US-ASCII"));
		// The property's key is NIAgentProperties.FILE_NAME, and its value is the file holding
		// agentType=3. The printed value is the number as written.
		assertEquals("3\n", run("", "-D" + NIAgentProperties.FILE_NAME + "=" + props.getPath(), NIAgentProperties.class));
		// without the property the program is an NI client
		assertEquals(NIAgentProperties.AGENT_TYPE.NI_CLIENT + "\n", run("", null, NIAgentProperties.class));
	}
}
