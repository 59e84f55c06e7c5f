/*
 * Stand-in for the web server of a storage cluster, as the copy-services launcher (002's RunApp)
 * reaches it over HTTPS: the CsStart page names the cluster's active copy-services servers A and
 * B (given on the command line), and /ibm2105/renroZo.jar is the copy-services applet's jar, made
 * at start from the build's classes (the renroZo applet and the logging and launcher packages it
 * uses). Requests are not authenticated. The key store is the JSSE one that the settings
 * javax.net.ssl.keyStore and javax.net.ssl.keyStorePassword name.
 *
 * Start: java -Djavax.net.ssl.keyStore=<store> -Djavax.net.ssl.keyStorePassword=<password> -cp ...
 *        standin.copyservices.ClusterWebServer <port> <server A> <server B>
 */
package standin.copyservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import javax.net.ssl.SSLContext;

public class ClusterWebServer {

    /** the packages the applet's jar holds */
    private static final String[] PACKAGES = { "renroZo/", "com/ibm/storage/ess/logging/", "com/ibm/storage/ess/webcs/" };

    /** Starts the server on loopback; port 0 takes a free port (see getAddress of the result). */
    public static HttpsServer start(int port, String serverA, String serverB) throws Exception {
        byte[] jar = appletJar();
        byte[] page = (serverA + "\nCurrently configured Active serverA\n" + serverB
                + "\nCurrently configured Active serverB\n").getBytes(StandardCharsets.ISO_8859_1);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/cgi/rsCSctrl/CsStart", exchange -> send(exchange, "text/plain", page));
        server.createContext("/ibm2105/renroZo.jar", exchange -> send(exchange, "application/java-archive", jar));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** the applet's packages, classes and resources, from the folder the build put them in */
    static byte[] appletJar() throws Exception {
        Path root = Paths.get(ClusterWebServer.class.getResource("/renroZo/CopyServicesApp.class").toURI()).getParent().getParent();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(buf)) {
            for (String dir : PACKAGES) {
                try (Stream<Path> files = Files.walk(root.resolve(dir))) {
                    for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                        jar.putNextEntry(new JarEntry(root.relativize(p).toString().replace('\\', '/')));
                        jar.write(Files.readAllBytes(p));
                        jar.closeEntry();
                    }
                }
            }
        }
        return buf.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: ClusterWebServer <port> <server A> <server B>");
            System.exit(1);
        }
        HttpsServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("Cluster web server at https://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
