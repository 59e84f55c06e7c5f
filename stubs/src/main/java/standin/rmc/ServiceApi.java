/*
 * Stand-in for the management console's service API (https://<console's private address>:11443/svcapi/),
 * as the newer GUI back end (030's ServicesRPC and ServiceManager) calls it: resources under
 * svctasks/<target>/<MTMS>/ with the target "hmc" (a console), "sf" (a storage facility) or "sfi"
 * (a storage facility image). It serves the resources the audit-log export, the storage-system
 * summary and the volumes tree-grid export read: of a console NTPConfiguration, CustomerInfo,
 * EServiceAgent, RscConfiguration, RscAccessCode (plain text), AosAgent and UserLogs; of an image
 * ServiceControlSwitches and DualControlSwitches. Each target keeps its own settings in memory, first
 * those of its type in the data file (-Dstandin.svcapi.data=<file>, else standin/rmc/serviceApi.json:
 * a JSON object per target type, resource name to its JSON value); a GET answers them, a POST of a
 * JSON object (as the back end's settings tasks send) replaces them. UserLogs collects the console's
 * user logs: it answers the lines of the NI server's audit log (-Dstandin.svcapi.auditlog=<file>;
 * none without it). Other resources are answered 404.
 * HTTPS with the key of a key store (-Dstandin.svcapi.keystore=<file>, password
 * -Dstandin.svcapi.storepass, default "standin"); a missing key store is made with the JDK's keytool
 * as a self-signed one: the back end's client trusts any certificate and host name.
 *
 * Start: java -cp ... standin.rmc.ServiceApi [<address> [<port>]]   (default 127.0.0.2 11443, the
 * console address the NI server answers from its routing table and the port the back end names)
 */
package standin.rmc;

import com.ibm.json.java.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServiceApi {

	private static final String ROOT = "/svcapi/svctasks/";

	/** Settings of each target type, as the data file gives them. */
	private final JSONObject defaults;
	/** Settings by target ("hmc/<MTMS>" …), copied from the defaults of its type when first used. */
	private final Map<String, Map<String, Object>> targets = new HashMap<String, Map<String, Object>>();

	ServiceApi(JSONObject defaults) {
		this.defaults = defaults;
	}

	private Map<String, Object> target(String type, String mtms) {
		Map<String, Object> settings = targets.get(type + "/" + mtms);
		if (settings == null && defaults.get(type) instanceof JSONObject) {
			settings = new HashMap<String, Object>((JSONObject) defaults.get(type));
			targets.put(type + "/" + mtms, settings);
		}
		return settings;
	}

	/** The answer to a request of a resource of a target, or null for a resource it has not. */
	synchronized String answer(String method, String type, String mtms, String resource, String body) throws IOException {
		if ("hmc".equals(type) && "UserLogs".equals(resource) && "GET".equals(method)) {
			String log = System.getProperty("standin.svcapi.auditlog");
			return log != null && new File(log).isFile()
					? new String(Files.readAllBytes(new File(log).toPath()), StandardCharsets.UTF_8) : "";
		}
		Map<String, Object> settings = target(type, mtms);
		if (settings == null || !settings.containsKey(resource))
			return null;
		if ("POST".equals(method))
			settings.put(resource, JSONObject.parse(body));
		else if (!"GET".equals(method))
			return null;
		Object value = settings.get(resource);
		return value instanceof String ? (String) value : String.valueOf(value);
	}

	private static KeyStore keyStore(File file, char[] password) throws Exception {
		if (!file.exists()) {
			Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-alias", "svcapi",
					"-dname", "CN=svcapi", "-keystore", file.getPath(), "-storetype", "PKCS12",
					"-storepass", new String(password)).inheritIO().start();
			if (keytool.waitFor() != 0)
				throw new IOException("keytool could not make " + file);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			ks.load(in, password);
		}
		return ks;
	}

	public static HttpsServer start(String address, int port) throws Exception {
		String data = System.getProperty("standin.svcapi.data");
		String text;
		if (data != null) {
			text = new String(Files.readAllBytes(new File(data).toPath()), StandardCharsets.UTF_8);
		} else {
			try (InputStream in = ServiceApi.class.getResourceAsStream("serviceApi.json")) {
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		final ServiceApi service = new ServiceApi(JSONObject.parse(text.trim()));

		char[] password = System.getProperty("standin.svcapi.storepass", "standin").toCharArray();
		File store = new File(System.getProperty("standin.svcapi.keystore",
				new File(System.getProperty("java.io.tmpdir"), "svcapi.p12").getPath()));
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore(store, password), password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(address), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext(ROOT, (HttpExchange exchange) -> {
			// <target>/<MTMS>/<resource>
			String[] path = exchange.getRequestURI().getPath().substring(ROOT.length()).split("/", 3);
			String body;
			try (InputStream in = exchange.getRequestBody()) {
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			String answer;
			int status;
			try {
				answer = path.length < 3 ? null : service.answer(exchange.getRequestMethod(), path[0], path[1], path[2], body);
				status = answer == null ? 404 : 200;
				if (answer == null)
					answer = "no resource " + exchange.getRequestURI().getPath();
			} catch (IOException e) {
				status = 400;
				answer = "not a JSON object: " + e.getMessage();
			}
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type",
					answer.startsWith("{") ? "application/json" : "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		String address = args.length > 0 ? args[0] : "127.0.0.2";
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 11443;
		start(address, port);
		System.out.println("console service API on https://" + address + ":" + port + "/svcapi/");
	}
}
