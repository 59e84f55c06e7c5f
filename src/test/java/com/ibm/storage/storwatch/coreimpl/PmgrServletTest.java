/*
 * Copies the web application found beside WEB-INF/web.xml on the class path into a new temporary
 * directory, points Derby's home there and starts the PM server host once for the class. Each test
 * then checks what that startup produced: the servlet status, the JNDI binding, a decrypted
 * startup property, the storwatch.properties file and the database tables behind PMDeviceData. The
 * tests share one database and one set of files, so whatever one test writes stays visible to the
 * others unless the test restores it.
 */
package com.ibm.storage.storwatch.coreimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.pmutil.event.EventSender;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.pmgr.PMDeviceData;
import com.ibm.storage.storwatch.pmgr.PMGRService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Locale;
import java.util.stream.Stream;

import javax.naming.InitialContext;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the performance manager's web application (PmgrServlet in the Jetty host stand-in,
 * database on embedded Derby) from a copy of the shipped web application directory.
 */
public class PmgrServletTest {

    private static Server server;

    @BeforeClass
    public static void start() throws Exception {
        Path work = Files.createTempDirectory("pmgr");
        // Two getParent calls go from web.xml through WEB-INF to the root of the web application.
        Path template = Paths.get(PmgrServletTest.class.getResource("/com/ibm/storage/storwatch/webapp/WEB-INF/web.xml").toURI())
                .getParent().getParent();
        Path webapp = work.resolve("webapp");
        try (Stream<Path> files = Files.walk(template)) {
            // Files.walk gives each directory before its contents, so the target directory exists
            // before files are copied into it.
            for (Path p : (Iterable<Path>) files::iterator) {
                // Relativizing and resolving as a string keeps the copy working even when the
                // template and the target lie on different file systems.
                Path to = webapp.resolve(template.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Set before start so the embedded database is created under this run's temporary
        // directory.
        System.setProperty("derby.system.home", work.toString());
        // Port 0 lets the server pick a free port.
        server = standin.pmgr.PmgrServerHost.start(0, webapp.toString());
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void startBindsThePerformanceManagerService() throws Exception {
        assertEquals(PmgrServlet.STATUS_INITIALIZED, PmgrServlet.getStatus());
        Object service = new InitialContext().lookup("PerformanceManager");
        assertTrue(service instanceof PMGRService);
    }

    @Test(timeout = 60000)
    public void startupPasswordIsDecryptedAndGarbageRefused() throws Exception {
        // The password property comes back decrypted from the startup properties.
        assertEquals("pmgr", PmgrServlet.getProperty("core.dbUserPW"));
        // An input that decrypt cannot read yields null instead of an exception.
        assertNull(com.ibm.storage.storwatch.pmgr.PMUtil.decrypt("bm90IGVuY3J5cHRlZA=="));
    }

    @Test(timeout = 60000)
    public void eventSenderIsBuiltWithAnEmptyDrilldownList() throws Exception {
        // The properties file under the home path that the server's PathNameAPI reports.
        Path props = Paths.get(((PathNameAPI) APIFactory.getAPI("PathNameAPI")).getHomePath(), "storwatch.properties");
        byte[] shipped = Files.readAllBytes(props);
        // Appends an empty ThresholdDrilldown entry. The test passes if the EventSender
        // constructor does not throw on it.
        Files.write(props, "\nThresholdDrilldown=\n".getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
        try {
            new EventSender(null, Locale.US, null);
        } finally {
            // Restores the shipped bytes even if the constructor throws, so later tests see the
            // original file.
            Files.write(props, shipped);
        }
    }

    @Test(timeout = 60000)
    public void tableCacheWritesThroughToTheSchemaTables() throws Exception {
        // Three puts on one key: the second replaces the password, and the third changes the IP
        // while its nulls leave the other columns as they are.
        PMDeviceData devices = new PMDeviceData();
        devices.put("ESS1", "2105", new String[] { "127.0.0.1", "5988", "user", "first" });
        devices.put("ESS1", "2105", new String[] { "127.0.0.1", "5988", "user", "second" });
        // a null value leaves its column as it is
        devices.put("ESS1", "2105", new String[] { "127.0.0.2", null, null, null });

        // A new instance reads from the tables, so its contents show what the puts wrote through.
        PMDeviceData reread = new PMDeviceData();
        assertEquals(1, reread.size());
        assertEquals("second", reread.get("ESS1", "2105").get(PMDeviceData.DEVICE_PWD));
        assertEquals("127.0.0.2", reread.get("ESS1", "2105").get(PMDeviceData.DEVICE_IP));

        reread.delete("ESS1", "2105");
        // A further new instance finds nothing, so delete removed the row from the table.
        assertNull(new PMDeviceData().get("ESS1", "2105"));
    }
}
