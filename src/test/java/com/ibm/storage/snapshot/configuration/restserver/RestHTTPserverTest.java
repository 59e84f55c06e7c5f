/*
 * Starts the REST server once for the class on a free loopback port over HTTPS, then drives it
 * with HTTP calls whose answers are flattened to "status body" strings so they can be checked
 * exactly. startServer creates the key stores only when the working directory has none, and
 * stopServer deletes them only in that case. The trust store loaded at startup builds the one
 * SSLContext that every call reuses. The tests share the server's state, so a test can depend on
 * what an earlier test in name order did or did not set up.
 */
package com.ibm.storage.snapshot.configuration.restserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.snapshot.configuration.HttpsKeysAccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * C7: the REST server started by its main on loopback over HTTPS, with the key stores it reads
 * from httpsKeys/ in the working directory. Its configuration resource is a singleton, so the
 * tests run in name order: the one that needs it uninitialized comes before the profile round
 * trip.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RestHTTPserverTest {

	/**
	 * One folder serves every test. The "acs" folder that savedProfileKeepsTheChangedParameter
	 * creates lies under the same root, so name order decides whether it exists yet.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Non-null only when startServer created httpsKeys, so a key directory that was already
	 * present survives stopServer.
	 */
	private static File keysMadeHere;
	/**
	 * A port that the OS reports free; the server binds it after the probe socket is closed.
	 */
	private static int port;
	/**
	 * Trusts the server through httpsKeys/cacerts.jks; call sets it on each connection.
	 */
	private static SSLContext ssl;

	@BeforeClass
	public static void startServer() throws Exception {
		// The server reads its key stores from httpsKeys in the working directory, so they must
		// exist before main runs.
		File keys = new File("httpsKeys");
		if (!keys.exists()) {
			HttpsKeysAccess.create(new File("."));
			keysMadeHere = keys;
		}
		// Binding port 0 lets the OS choose a free port, which is read and released before the
		// server takes it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// The second argument is the flavor string that answersOnLoopbackOverHttps later expects
		// in /instance/flavors.
		RestHTTPserver.main(new String[] { Integer.toString(port), "ORAFLAVOR" });

		// The file is loaded as PKCS12 with the client password, whatever its extension says.
		KeyStore trust = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("httpsKeys/cacerts.jks")) {
			trust.load(in, HttpsKeysAccess.CLIENT_PW.toCharArray());
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trust);
		ssl = SSLContext.getInstance("TLS");
		// No key managers are passed, so the client sends no certificate; only the trust managers
		// from cacerts verify the server.
		ssl.init(null, tmf.getTrustManagers(), null);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Stops the server before the key directory is deleted.
		RestHTTPserver.stopServer();
		if (keysMadeHere != null) {
			FileUtils.deleteDirectory(keysMadeHere);
		}
	}

	/** Returns the status and the body, separated by a blank. */
	private static String call(String method, String path, String contentType, String body) throws Exception {
		// Every request goes to localhost on the chosen port with the shared SSL context; the
		// timeouts make a hung server fail the test instead of blocking it.
		HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + port + path).openConnection();
		c.setSSLSocketFactory(ssl.getSocketFactory());
		c.setConnectTimeout(10000);
		c.setReadTimeout(30000);
		c.setRequestMethod(method);
		// GET calls pass a null body, so no output stream is opened and no Content-Type is sent.
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = c.getResponseCode();
		// From 400 up, getInputStream throws, so the body is read from the error stream. That
		// stream can be null for an empty body, which yields "" and an answer such as "404 ".
		InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? c.getInputStream() : c.getErrorStream();
		String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		return status + " " + text;
	}

	@Test(timeout = 60000)
	public void answersOnLoopbackOverHttps() throws Exception {
		// Needs no profile state, so it passes whatever the other tests leave behind.
		String flavors = call("GET", "/instance/flavors", null, null);
		assertTrue(flavors, flavors.startsWith("200 "));
		assertTrue(flavors, flavors.contains("\"ORAFLAVOR\""));
	}

	@Test(timeout = 60000)
	public void profileCallsStopAtTheWizardLibrary() throws Exception {
		File profile = tmp.newFile("profile");
		// Names a file in tmp/acs, which does not exist yet because the test that creates that
		// folder sorts after this one.
		String missing = tmp.getRoot() + "/acs/libwizard.so";

		// Load before any successful Initialize answers 412.
		assertEquals("412 Initialization parameter not correct",
				call("POST", "/Configuration/Profile/Load", "text/plain", profile.getPath()));
		// A library path that names no file is refused with 404, and the path is echoed in the
		// answer.
		assertEquals("404 No file found on " + missing,
				call("POST", "/Configuration/Profile/Librarypath", "text/plain", missing));

		// a file that is no native library: the library path is taken, loading it fails
		File library = tmp.newFile("libwizard.so");
		// The empty file exists, so the path is accepted with 200 even though it is no loadable
		// library.
		assertTrue(call("POST", "/Configuration/Profile/Librarypath", "text/plain", library.getPath())
				.startsWith("200 set libraryPath to "));
		String init = call("POST", "/Configuration/Profile/Initialize", "application/json",
				"{\"instancePath\":\"" + tmp.getRoot() + "\",\"appType\":\"ORACLE\",\"profType\":\"PS\","
						+ "\"profileName\":\"" + profile + "\"}");
		// Initialize fails with 500 when the library cannot be loaded. The following Load still
		// answers 412, so a failed initialization leaves the resource uninitialized, and the
		// profile file is left in place.
		assertTrue(init, init.startsWith("500"));
		assertEquals("412 Initialization parameter not correct",
				call("POST", "/Configuration/Profile/Load", "text/plain", profile.getPath()));
		assertTrue(Files.exists(profile.toPath()));
	}

	/**
	 * The wizard library (built to target/native/acs) loads the profile, a parameter is changed
	 * through the REST calls and saved to another file; initialized on that file the server
	 * answers the changed value, not marked as default, a value with a blank kept as one value; a
	 * profile merged into it is written to it.
	 */
	@Test(timeout = 60000)
	public void savedProfileKeepsTheChangedParameter() throws Exception {
		File acs = tmp.newFolder("acs");
		File profile = new File(acs, "profile");
		// A minimal profile with a GLOBAL section whose ACS_DIR is the instance folder and a
		// CLIENT section holding the DEVICE_CLASS to be changed.
		Files.write(profile.toPath(), (">>> GLOBAL\nACS_DIR " + acs + "\n<<<\n>>> CLIENT\nAPPLICATION_TYPE ORACLE\n"
				+ "DEVICE_CLASS STANDARD\n<<<\n").getBytes(StandardCharsets.UTF_8));
		File saved = new File(acs, "saved");
		// Built by the native build into target/native/acs; this test fails if it has not been
		// built.
		String library = new File("target/native/acs/libwizard.so").getAbsolutePath();

		assertEquals("200 set libraryPath to " + library,
				call("POST", "/Configuration/Profile/Librarypath", "text/plain", library));
		assertEquals("201 WizardController created successfully", initialize(acs, profile));
		// The path names section CLIENT, the literal "null" and parameter DEVICE_CLASS. The body
		// is a JSON array of two values, the second containing a blank.
		assertEquals("201 Parameter value changed.", call("PUT", "/Configuration/Profile/Parameter/CLIENT/null/DEVICE_CLASS",
				"application/json", "[\"STANDARD\",\"MIRROR 1\"]"));
		assertEquals("201 Saved profile on " + saved, call("PUT", "/Configuration/Profile/Save", "text/plain", saved.getPath()));
		// The saved line quotes the value that has a blank, so it is read back as one value rather
		// than two.
		assertTrue(Files.readAllLines(saved.toPath()).contains("DEVICE_CLASS STANDARD \"MIRROR 1\""));

		// Reinitializing on the saved file makes it the profile that the next GET and the merge
		// act on.
		assertEquals("201 WizardController created successfully", initialize(acs, saved));
		String param = call("GET", "/Configuration/Profile/Parameter/CLIENT/null/DEVICE_CLASS", null, null);
		// The value comes back as the same two-element array, and defaultValue false marks it as
		// changed.
		assertTrue(param, param.startsWith("200 ") && param.contains("\"value\":[\"STANDARD\",\"MIRROR 1\"]"));
		assertTrue(param, param.contains("\"defaultValue\":false"));

		// C9's merge: the profile gains the source's sections, the answer names their ids in it
		File source = tmp.newFile("source");
		Files.write(source.toPath(), (">>> ORACLE\nCATALOG_DATABASE_USERNAME rman\n<<<\n>>> DEVICE_CLASS DISK1\n"
				+ "COPYSERVICES_HARDWARE_TYPE SVC\n<<<\n").getBytes(StandardCharsets.UTF_8));
		// The merge names no target, yet the assertions read the saved file, which is the profile
		// the server was last initialized on.
		String merged = call("POST", "/Configuration/Migration/MergeProfiles", "application/json",
				"{\"FROM\":\"" + source + "\",\"USER\":\"orauser\",\"CLIENT_NAME\":\"SRC\"}");
		// The answer maps each merged section to its id in the profile: DISK1 to "DISK1" and
		// ORACLE to "".
		assertTrue(merged, merged.startsWith("200 ") && merged.contains("\"DISK1\":\"DISK1\"") && merged.contains("\"ORACLE\":\"\""));
		assertTrue(Files.readAllLines(saved.toPath()).contains(">>> DEVICE_CLASS DISK1"));
		assertTrue(Files.readAllLines(saved.toPath()).contains("CATALOG_DATABASE_USERNAME rman"));
	}

	/**
	 * Posts the JSON that Initialize expects: the instance folder, type ORACLE, profile type PS
	 * and the profile file.
	 */
	private static String initialize(File instance, File profile) throws Exception {
		return call("POST", "/Configuration/Profile/Initialize", "application/json", "{\"instancePath\":\"" + instance
				+ "\",\"appType\":\"ORACLE\",\"profType\":\"PS\",\"profileName\":\"" + profile + "\"}");
	}

	@Test(timeout = 60000)
	public void toolCallsReportTheFailedCommand() throws Exception {
		// Host segment X with the temporary root as instance path. The command that the call runs
		// fails, and the 500 answer quotes it, including gskcrypt64.
		String answer = call("POST", "/instance/X/installGsKit", "application/json",
				"{\"instancePath\":\"" + tmp.getRoot() + "\",\"flavorString\":\"ORAFLAVOR\"}");
		assertTrue(answer, answer.startsWith("500 Command '"));
		assertTrue(answer, answer.contains("gskcrypt64"));
	}
}
