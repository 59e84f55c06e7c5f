/*
 * Runs the JDK's keytool four times in a fixed order, each time inside the httpsKeys folder, so
 * the relative store and certificate names all resolve there. The export reads the server key pair
 * made by the first call, and the trust store import reads the server.cer file that the export
 * wrote.
 */
package com.ibm.storage.snapshot.configuration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Writes the httpsKeys folder that the REST server and its client read from their working
 * directory: a server key for localhost, a client key and a trust store holding the server
 * certificate (certificates only, readable with the password of either side).
 */
public final class HttpsKeysAccess {

	/**
	 * Store passwords; the client password also protects the trust store cacerts.jks.
	 */
	public static final String SERVER_PW = "<keystore-password>";
	public static final String CLIENT_PW = "CHANGE_ME";

	private HttpsKeysAccess() {
	}

	public static void create(File workDir) throws IOException, InterruptedException {
		File dir = new File(workDir, "httpsKeys");
		// keytool refuses to generate a key pair under an alias that already exists in the store,
		// so a second call on the same workDir fails at the first step.
		dir.mkdirs();
		keytool(dir, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
				"-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
				"-keystore", "server_keystore.jks", "-storepass", SERVER_PW);
		keytool(dir, "-exportcert", "-alias", "server", "-keystore", "server_keystore.jks", "-storepass", SERVER_PW,
				"-file", "server.cer");
		// The -J options set system properties in keytool's own JVM, so this PKCS12 store is
		// written without certificate encryption and without an integrity MAC.
		keytool(dir, "-J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE", "-J-Dkeystore.pkcs12.macAlgorithm=NONE",
				"-importcert", "-noprompt", "-alias", "server", "-file", "server.cer", "-storetype", "PKCS12",
				"-keystore", "cacerts.jks", "-storepass", CLIENT_PW);
		keytool(dir, "-J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE", "-J-Dkeystore.pkcs12.macAlgorithm=NONE",
				"-genkeypair", "-alias", "client", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname",
				"CN=client", "-storetype", "PKCS12", "-keystore", "client_keystore.jks", "-storepass", CLIENT_PW);
	}

	private static void keytool(File dir, String... args) throws IOException, InterruptedException {
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
		command.addAll(Arrays.asList(args));
		// Starting in dir makes the relative file names resolve inside httpsKeys, and error output
		// is merged into standard output.
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		// The output is drained before waitFor, so keytool cannot block on a full pipe.
		p.getInputStream().readAllBytes();
		// A timeout or a nonzero exit code fails the step; destroyForcibly ends a process that is
		// still running.
		if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
			p.destroyForcibly();
			throw new IOException("keytool " + args[0] + " failed");
		}
	}
}
