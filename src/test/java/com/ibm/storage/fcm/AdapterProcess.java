package com.ibm.storage.fcm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs a main class in its own JVM (the adapters end with System.exit) and reads the
 * sample profiles that ship under com/ibm/storage/<svc|xiv>/sample/.
 */
public class AdapterProcess {

	public final int exitCode;
	public final String out;

	private AdapterProcess(int exitCode, String out) {
		this.exitCode = exitCode;
		this.out = out;
	}

	public static AdapterProcess run(String mainClass, String stdin, String... args) throws IOException, InterruptedException {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), mainClass));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		try (OutputStream in = p.getOutputStream()) {
			in.write(stdin.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream is = p.getInputStream()) {
			is.transferTo(out);
		}
		if (!p.waitFor(60, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			throw new IllegalStateException(mainClass + " did not end");
		}
		return new AdapterProcess(p.exitValue(), out.toString(StandardCharsets.UTF_8));
	}

	/**
	 * The sample profile of the given adapter ("svc" or "xiv") with its stand-in directory moved to
	 * dir and, when dropKey is not null, without that entry.
	 */
	public static String profile(String adapter, File dir, String dropKey) throws IOException {
		String sampleDir = "/tmp/" + adapter + "dev";
		StringBuilder sb = new StringBuilder();
		boolean skipValue = false;
		try (InputStream in = AdapterProcess.class.getResourceAsStream("/com/ibm/storage/" + adapter + "/sample/profile.txt")) {
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				if (line.equals("#PROFKEY " + dropKey)) {
					skipValue = true;
					continue;
				}
				if (skipValue && line.startsWith("#PROFVALUE")) {
					continue;
				}
				skipValue = false;
				sb.append(line.replace(sampleDir, dir.getAbsolutePath())).append('\n');
			}
		}
		return sb.toString();
	}

	/** A sample phase input of the given adapter ("svc" or "xiv"), such as "backup" or "restore". */
	public static String phases(String adapter, String name) throws IOException {
		try (InputStream in = AdapterProcess.class.getResourceAsStream("/com/ibm/storage/" + adapter + "/sample/" + name + ".txt")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
