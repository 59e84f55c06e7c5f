package com.ibm.storage.ess.webcs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeNoException;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Comparator;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Test;

/**
 * P7: the launcher fetches the cluster's applet jar over HTTPS (here served on loopback) and runs
 * CopyServicesApp from it, which opens its window titled after the server it connects to.
 */
public class CopyServicesLaunchTest {

    @Test(timeout = 120000)
    public void connectLoadsTheAppletJarAndOpensItsWindow() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        Path tmp = Files.createTempDirectory("cslaunch");
        byte[] jar = appletJar();
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (java.net.BindException e) {
            assumeNoException("the cluster's HTTPS port 443 cannot be bound here", e);
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(tmp)));
        server.createContext("/ibm2105/renroZo.jar", exchange -> {
            exchange.sendResponseHeaders(200, jar.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(jar);
            }
        });
        server.start();

        // CopyServicesApp reads its logging configuration from lib/ under the working directory.
        File lib = new File("lib");
        boolean madeLib = lib.mkdir();
        File props = new File(lib, "wbCSApp.properties");
        boolean madeProps = !props.exists();
        if (madeProps) {
            Files.write(props.toPath(), ("wbCSAppHandler=com.ibm.storage.ess.webcs.NIFileHandler\n"
                    + "wbCSAppHandler.file=" + tmp.resolve("app.log").toString().replace('\\', '/') + "\n"
                    + "wbCSAppHandler.formatter=com.ibm.storage.ess.logging.SimpleFormatter\n"
                    + "wbCSApp.log.handlers=wbCSAppHandler\n").getBytes("UTF-8"));
        }
        Frame window = null;
        try {
            SavedConfigurations config = new SavedConfigurations();
            config.setServerA("localhost");
            config.setServerARadioButtonSelected(true);
            config.setCurrentSelectedUser("admin");

            assertTrue(new CommunicationHandler(config).downloadCopyServiceJar("secret"));

            for (int i = 0; i < 100 && window == null; i++) {
                for (Frame f : Frame.getFrames()) {
                    if (f.isShowing() && "Connected to localhost".equals(f.getTitle())) {
                        window = f;
                    }
                }
                if (window == null) {
                    Thread.sleep(100);
                }
            }
            assertNotNull("CopyServicesApp's window", window);
            assertTrue(window.getClass().getClassLoader() != getClass().getClassLoader());
        } finally {
            for (Frame f : Frame.getFrames()) {
                f.dispose();
            }
            server.stop(0);
            if (madeProps) {
                props.delete();
            }
            if (madeLib) {
                lib.delete();
            }
            try (Stream<Path> files = Files.walk(tmp)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** The applet jar as the cluster serves it: the applet, its texts and the classes it uses. */
    private static byte[] appletJar() throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(buf)) {
            add(jar, root(Class.forName("renroZo.CopyServicesApp")), "renroZo/");
            add(jar, Paths.get(RunApp.class.getClassLoader().getResource("renroZo/rsPprcResources.properties").toURI())
                    .getParent().getParent(), "renroZo/");
            add(jar, root(com.ibm.storage.ess.logging.LogManager.class), "com/ibm/storage/ess/logging/");
            add(jar, root(RunApp.class), "com/ibm/storage/ess/webcs/");
        }
        return buf.toByteArray();
    }

    private static Path root(Class<?> c) throws Exception {
        return Paths.get(c.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    private static void add(JarOutputStream jar, Path root, String dir) throws Exception {
        try (Stream<Path> files = Files.walk(root.resolve(dir))) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                try {
                    jar.putNextEntry(new JarEntry(root.relativize(p).toString().replace('\\', '/')));
                } catch (java.util.zip.ZipException duplicate) {
                    continue;
                }
                jar.write(Files.readAllBytes(p));
                jar.closeEntry();
            }
        }
    }

    private static SSLContext sslContext(Path tmp) throws Exception {
        File store = tmp.resolve("cluster.p12").toFile();
        Process keytool = new ProcessBuilder(
                Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "cluster", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .inheritIO().start();
        assertTrue(keytool.waitFor() == 0);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
