/*
 * Drives the copy-services launcher end to end on this machine and checks the window it opens. The
 * first test makes a throwaway PKCS12 key with keytool and serves cluster data over HTTPS on port
 * 443 through ClusterWebServer. It binds CopyServicesServer in an RMI registry and has
 * CommunicationHandler read the server names, then download and run the jar. The second test calls
 * renroZo.CopyServicesApp.main directly. Both tests write files under lib/ in the working
 * directory and keep flags recording what they created or moved, so their finally blocks remove or
 * restore only those.
 */
package com.ibm.storage.ess.webcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeNoException;

import com.sun.net.httpserver.HttpsServer;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Test;

import standin.copyservices.ClusterWebServer;
import standin.copyservices.CopyServicesServer;

/**
 * P7: the launcher reads the cluster's copy-services servers from its web server (the HTTPS host
 * stand-in, on loopback), fetches the applet jar from it and runs CopyServicesApp from the jar,
 * which registers with the copy-services server stand-in and opens its window titled after the
 * server it connects to.
 */
public class CopyServicesLaunchTest {

    @Test(timeout = 120000)
    public void connectLoadsTheAppletJarAndOpensItsWindow() throws Exception {
        // No Frame can show without a display, so the test is skipped instead of failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
        Path tmp = Files.createTempDirectory("cslaunch");
        // These SSL properties are JVM-wide, must be set before the HTTPS server starts, and stay
        // set after the test.
        System.setProperty("javax.net.ssl.keyStore", keyStore(tmp));
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
        HttpsServer server;
        try {
            // Port 443 often cannot be bound without privileges; assumeNoException turns the
            // BindException into a skip rather than a failure.
            server = ClusterWebServer.start(443, "localhost", "127.0.0.2");
        } catch (java.net.BindException e) {
            assumeNoException("the cluster's HTTPS port 443 cannot be bound here", e);
            return;
        }
        // RMI stubs carry this host name, which keeps clients on loopback whatever the machine's
        // own name resolves to.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        CopyServicesServer copyServices = new CopyServicesServer(tmp.toFile(), Arrays.asList("PCU-A"));
        // Binds on the default registry port 1099; finally unexports the registry so a later test
        // can bind it again.
        Registry registry = copyServices.bind(Registry.REGISTRY_PORT);

        // CopyServicesApp reads its logging configuration from lib/ under the working directory.
        File lib = new File("lib");
        // mkdir returns false when lib already exists, so finally deletes lib only if this test
        // created it.
        boolean madeLib = lib.mkdir();
        File props = new File(lib, "wbCSApp.properties");
        // An existing properties file is left as it is; only a file written here is deleted
        // afterwards.
        boolean madeProps = !props.exists();
        if (madeProps) {
            // Backslashes in the log path become forward slashes because Properties reads a
            // backslash as an escape, which would break a Windows path.
            Files.write(props.toPath(), ("wbCSAppHandler=com.ibm.storage.ess.webcs.NIFileHandler\n"
                    + "wbCSAppHandler.file=" + tmp.resolve("app.log").toString().replace('\\', '/') + "\n"
                    + "wbCSAppHandler.formatter=com.ibm.storage.ess.logging.SimpleFormatter\n"
                    + "wbCSApp.log.handlers=wbCSAppHandler\n").getBytes("UTF-8"));
        }
        // the applet's images: CopyServicesApp.loadImages reads them from lib/wbCSApp.jar at pprc/graphics/
        File jar = new File(lib, "wbCSApp.jar");
        boolean madeJar = !jar.exists();
        if (madeJar) {
            // Paths.get on this URI needs /pprc/graphics to be a directory on the file system, not
            // an entry inside a jar.
            Path graphics = Paths.get(getClass().getResource("/pprc/graphics").toURI());
            try (java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(jar));
                    Stream<Path> images = Files.list(graphics)) {
                // The cast to Iterable lets a for loop walk the Stream, and each image is stored
                // under pprc/graphics/ with its own file name.
                for (Path image : (Iterable<Path>) images::iterator) {
                    out.putNextEntry(new java.util.jar.JarEntry("pprc/graphics/" + image.getFileName()));
                    out.write(Files.readAllBytes(image));
                }
            }
        }
        Frame window = null;
        try {
            SavedConfigurations config = new SavedConfigurations();
            config.setCurrentSelectedDomain("localhost");
            CommunicationHandler handler = new CommunicationHandler(config);
            assertTrue(handler.connectAndRetrieveServerAandServerBInfo());
            // The second address given to ClusterWebServer comes back as server B, which shows
            // that the list was read from the HTTPS server.
            assertEquals("127.0.0.2", config.getServerB());
            config.setServerARadioButtonSelected(true);
            config.setCurrentSelectedUser("admin");

            // The window is polled for afterwards rather than expected when this call returns.
            assertTrue(handler.downloadCopyServiceJar("secret"));

            // Checks every Frame for a showing one titled "Connected to localhost", up to 100 ×
            // 100 ms = 10 s, and stops as soon as one is found.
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
            // A different class loader shows that the window's class came from the downloaded jar,
            // not from the test classpath.
            assertTrue(window.getClass().getClassLoader() != getClass().getClassLoader());
            // the applet registered as the first client
            assertEquals(2, copyServices.connect());
            // the navigation buttons are laid out at the size of their images
            java.util.List<java.awt.Component> buttons = new java.util.ArrayList<>();
            // Visits the whole component tree with a queue: pop takes from the front and children
            // are appended at the back, so every nested Container is reached.
            java.util.Deque<java.awt.Component> all = new java.util.ArrayDeque<>(Arrays.asList(window.getComponents()));
            while (!all.isEmpty()) {
                java.awt.Component c = all.pop();
                // Matched by name because this class comes from the jar's own class loader, so a
                // class literal from the test's loader would not match it.
                if (c.getClass().getName().equals("renroZo.rsImageButton") && c.isShowing()) {
                    buttons.add(c);
                }
                if (c instanceof java.awt.Container) {
                    all.addAll(Arrays.asList(((java.awt.Container) c).getComponents()));
                }
            }
            int navigation = 0;
            for (java.awt.Component b : buttons) {
                // Only buttons of exactly 150 × 30 pixels count toward navigation.
                navigation += b.getSize().equals(new java.awt.Dimension(150, 30)) ? 1 : 0;
            }
            // the seven navigation buttons and the header's help button
            assertEquals(8, buttons.size());
            assertEquals(7, navigation);
        } finally {
            // Each cleanup step sits in finally, so frames, servers and files are released even
            // after a failed assertion.
            for (Frame f : Frame.getFrames()) {
                f.dispose();
            }
            server.stop(0);
            // true forces the unexport even with calls in progress, which frees the objects and
            // the registry port.
            UnicastRemoteObject.unexportObject(copyServices, true);
            UnicastRemoteObject.unexportObject(registry, true);
            if (madeProps) {
                props.delete();
            }
            if (madeJar) {
                jar.delete();
            }
            // Runs after the jar and the properties file are removed, because File.delete does not
            // remove a directory that still has entries.
            if (madeLib) {
                lib.delete();
            }
            try (Stream<Path> files = Files.walk(tmp)) {
                // Reverse order lists children before their parents, so each directory is empty by
                // the time its turn comes.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /**
     * P7's applet alone, started from a folder without lib/wbCSApp.properties, still opens its
     * window: a missing logging configuration leaves its logger unset.
     */
    @Test(timeout = 120000)
    public void appletAloneOpensItsWindowWithoutItsLoggingConfiguration() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        Path tmp = Files.createTempDirectory("csapp");
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        CopyServicesServer copyServices = new CopyServicesServer(tmp.toFile(), Arrays.asList("PCU-A"));
        Registry registry = copyServices.bind(Registry.REGISTRY_PORT);
        File lib = new File("lib");
        boolean madeLib = lib.mkdir();
        File props = new File(lib, "wbCSApp.properties");
        File aside = new File(tmp.toFile(), "wbCSApp.properties");
        // An existing properties file is moved into tmp instead of deleted, and movedProps lets
        // finally move it back; if renameTo fails, the file stays where it was and the flag is
        // false.
        boolean movedProps = props.exists() && props.renameTo(aside);
        File jar = new File(lib, "wbCSApp.jar");
        boolean madeJar = !jar.exists();
        if (madeJar) {
            Path graphics = Paths.get(getClass().getResource("/pprc/graphics").toURI());
            try (java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(jar));
                    Stream<Path> images = Files.list(graphics)) {
                for (Path image : (Iterable<Path>) images::iterator) {
                    out.putNextEntry(new java.util.jar.JarEntry("pprc/graphics/" + image.getFileName()));
                    out.write(Files.readAllBytes(image));
                }
            }
        }
        try {
            // Started directly with localhost as its argument, without the launcher or a download,
            // so the app's classes come from the test classpath.
            renroZo.CopyServicesApp.main(new String[] {"localhost"});
            Frame window = null;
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
        } finally {
            for (Frame f : Frame.getFrames()) {
                f.dispose();
            }
            UnicastRemoteObject.unexportObject(copyServices, true);
            UnicastRemoteObject.unexportObject(registry, true);
            // Must run before tmp is walked and deleted, or the moved file would be lost with tmp.
            if (movedProps) {
                aside.renameTo(props);
            }
            if (madeJar) {
                jar.delete();
            }
            if (madeLib) {
                lib.delete();
            }
            try (Stream<Path> files = Files.walk(tmp)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /**
     * Runs the JDK's own keytool from java.home to make an RSA key pair for CN=localhost, valid
     * for 2 days. inheritIO shows keytool's output, and a nonzero exit fails the test before any
     * server starts.
     */
    private static String keyStore(Path tmp) throws Exception {
        File store = tmp.resolve("cluster.p12").toFile();
        Process keytool = new ProcessBuilder(
                Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "cluster", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .inheritIO().start();
        assertTrue(keytool.waitFor() == 0);
        return store.getPath();
    }
}
