/*
 * Creates a key pair and trust store with keytool, sets them as the JVM's SSL properties and
 * starts the PM server host with https. It then writes perfcli.properties for that port and points
 * a PSEJBProxy at the server's SOAP router. perfcli runs PMProviderClient in a child JVM whose
 * class path includes the directory holding perfcli.properties, and returns the combined output.
 * The proxy sets up and checks what the command line cannot. The third test starts a second
 * application server process on a random port with its own configuration, waits for its log,
 * activates discovery through its input and runs threshold and filter commands against it.
 */
package com.ibm.storage.storwatch.pmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.storage.mdm.cli.pm.PMProviderClient;

import proxy.soap.PSEJBProxy;

/**
 * P2 through D1: the performance command line, started as its main class in its own JVM with
 * perfcli.properties, the native SLP library the build makes and a trust store, reaches PSEJB
 * through the PM server's SOAP router over https; gauges and purge tasks it has no command to
 * define or delete go through the same SOAP client (PSEJBProxy). Thresholds of the units the director discovers are
 * listed, set and copied, and an ESS unit's filter set and listed, through one application server that holds the
 * co-server and PSEJB (D1).
 */
public class PerfCliSoapTest {
    /**
     * Holds the key stores, the first server's web application and the perfcli.properties that
     * perfcli uses by default.
     */
    private static Path work;
    private static Server server;
    private static PSEJBProxy proxy;

    /**
     * Runs keytool from the running JDK. Its output is drained so a full pipe cannot block it, and
     * the test fails if it has not ended within 60 seconds; the exit code is not checked.
     */
    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/keytool").getPath()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    }

    @BeforeClass
    public static void start() throws Exception {
        work = Files.createTempDirectory("perfcli");
        String keys = work.resolve("server.p12").toString(), trust = work.resolve("trust.p12").toString();
        keytool("-genkeypair", "-alias", "pm", "-keyalg", "RSA", "-keystore", keys, "-storepass", "secret",
                "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1");
        keytool("-exportcert", "-alias", "pm", "-keystore", keys, "-storepass", "secret", "-file", work.resolve("pm.cer").toString());
        // The trust store holds only the exported server certificate.
        keytool("-importcert", "-noprompt", "-alias", "pm", "-file", work.resolve("pm.cer").toString(), "-keystore", trust,
                "-storepass", "secret");
        // Set before the server starts and before the proxy is created, so the JVM's default SSL
        // setup uses this key pair and trust store.
        System.setProperty("javax.net.ssl.keyStore", keys);
        System.setProperty("javax.net.ssl.keyStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStore", trust);
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");

        // The database is created in this run's work directory.
        System.setProperty("derby.system.home", work.toString());
        server = standin.pmgr.PmgrServerHost.start(0, webapp(work).toString());
        // The port that the server actually bound, since it was started on 0.
        int port = server.getURI().getPort();
        // The CLI's connection settings: this server's address and port, user admin and an empty
        // password.
        Files.write(work.resolve("perfcli.properties"),
                ("server=127.0.0.1\nport=" + port + "\nusername=admin\npassword=\n").getBytes(StandardCharsets.ISO_8859_1));
        proxy = new PSEJBProxy("admin", "");
        // The SOAP router under /perfservc1Web on the same https port.
        proxy.setEndPoint(new URL("https://127.0.0.1:" + port + "/perfservc1Web/servlet/rpcrouter"));
    }

    /** A copy of the PM's web application in dir/webapp. */
    private static Path webapp(Path dir) throws Exception {
        // Two getParent calls go from web.xml through WEB-INF to the root of the web application.
        Path template = Paths.get(PerfCliSoapTest.class.getResource("/com/ibm/storage/storwatch/webapp/WEB-INF/web.xml").toURI())
                .getParent().getParent();
        Path webapp = dir.resolve("webapp");
        try (Stream<Path> files = Files.walk(template)) {
            // Files.walk gives each directory before its contents. REPLACE_EXISTING lets a second
            // copy into the same directory overwrite the first.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(template.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return webapp;
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Runs against the first server through work's perfcli.properties.
     */
    private static String perfcli(String... args) throws Exception {
        return perfcli(work, args);
    }

    /** perfcli with the perfcli.properties of dir. */
    private static String perfcli(Path dir, String... args) throws Exception {
        // The child gets target/native as library path for the native library, the same trust
        // store, and the parent's class path with dir appended. That appended dir is what selects
        // work's or d1's perfcli.properties.
        List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + new File("target/native").getAbsolutePath(),
                "-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore"),
                "-Djavax.net.ssl.trustStorePassword=secret",
                "-cp", System.getProperty("java.class.path") + File.pathSeparator + dir, PMProviderClient.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // Input from /dev/null makes every password prompt see end of input at once; standard
        // error is merged into the output.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
        // The output is read to its end before waiting, so the child cannot block on a full pipe;
        // the test fails if the child is still running after 60 seconds.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue("ended", p.waitFor(60, TimeUnit.SECONDS));
        return out;
    }

    @Test(timeout = 240000)
    public void gaugesAndPurgeTasksAreDefinedListedAndDeleted() throws Exception {
        PMGaugeDefinBean gauge = new PMGaugeDefinBean();
        gauge.setGaugeName("nightly");
        gauge.setGaugeDescription("exceptions of one storage server");
        gauge.setGaugeType("EXCEP");
        gauge.setDeviceType("ESS");
        gauge.setDeviceId("2105.12345");
        gauge.setMetricId(new String[0]);
        gauge.setNumIntervals(1);
        gauge.setFromDateTime(new Date(0));
        gauge.setToDateTime(new Date());
        // The gauge is defined through the proxy because the CLI has no command to define it.
        proxy.addGauge(gauge, "admin");
        String listed = perfcli("lsgauge");
        // The listing has a line starting with the name, type, device type and device ID, followed
        // by the description.
        assertTrue(listed, listed.matches("(?s).*\nnightly +EXCEP +ESS +2105\\.12345 .*exceptions of one storage server.*"));
        // rmgauge prints nothing on success, and the proxy then finds no gauges.
        assertEquals("", perfcli("rmgauge", "nightly"));
        assertEquals(0, proxy.getGauges(null, null).length);

        // The output of startdbpurge is ignored; the listing shows the task "weekly" with device
        // type ESS and a number.
        perfcli("startdbpurge", "-devicetype", "ESS", "-perfinfodays", "30", "weekly");
        String tasks = perfcli("lsdbpurge");
        assertTrue(tasks, tasks.matches("(?s).*\nweekly +ESS +\\d+ .*"));
        // The task is removed through the proxy; the next listing answers the no-task message.
        assertEquals(1, proxy.deleteTask("weekly", "PURGE").getReturnVal());
        assertEquals("CMMPM0053E No database purge task is defined that matches.", perfcli("lsdbpurge").trim());
    }

    @Test(timeout = 300000)
    public void gaugesOfTheMetricTableAndRefusalsShowTheirTexts() throws Exception {
        PMGaugeDefinBean gauge = new PMGaugeDefinBean();
        gauge.setGaugeName("rate");
        gauge.setGaugeDescription("I/O rate of one storage server");
        gauge.setGaugeType("PERF");
        gauge.setDeviceType("ESS");
        gauge.setDeviceId("2105.12345");
        gauge.setSubComponentType("0");
        gauge.setSubComponentId(new String[] { "0" });
        gauge.setMetricId(new String[] { "Q_CL_IO_RATE" });
        gauge.setNumIntervals(5);
        gauge.setFromDateTime(new Date(0));
        gauge.setToDateTime(new Date());
        // A PERF gauge with one metric, subcomponent 0 and five intervals.
        proxy.addGauge(gauge, "admin");
        // the gauge's metric is described (VPMETINF): the display stops only at the device manager's thresholds
        assertEquals(0, proxy.displayGaugeForGName(new String[] { "rate" })[0].getGdata().length);
        // The same gauge fails in showgauge when the devices are read, because this server has no
        // device manager.
        assertTrue(perfcli("showgauge", "rate").trim().startsWith("GPC004760E The devices could not be read"));
        assertEquals("", perfcli("rmgauge", "rate"));

        // An age of 99999999999, though it is all digits, is refused as not a whole number.
        assertEquals("GPC004026E The age of the data to purge is not a whole number.",
                perfcli("startdbpurge", "-devicetype", "ESS", "-perfinfodays", "99999999999", "w2").trim());
        assertEquals("CMMCI9024E Gauge nosuch does not exist.", perfcli("showgauge", "nosuch").trim());
        // the server's threshold copy refuses the type with its own key, which the bundle gives a text
        assertEquals("GPC003900E The device type is not ESS, SVC, SFS, DS8000 or DS6000.",
                perfcli("cpthresh", "-devicetype", "XYZ", "-srcdeviceid", "2105.1", "-tgtdeviceid", "2105.2").trim());
        // A profile name beginning with "_" is refused.
        assertTrue(perfcli("mkprofile", "-io", "10", "_bad").startsWith("CMMPM0084E The workload profile name is not valid"));
        assertEquals("CMMPM0051E No gauge is defined that matches.", perfcli("showmessage", "CMMPM0051E").trim());
        // showmessage prints the text of a known ID and answers CMMPM0040E for an unknown one.
        assertTrue(perfcli("showmessage", "NOSUCH").contains("CMMPM0040E"));
        // at the end of the input the prompt refuses the empty entry with its text, then ends instead of repeating
        assertEquals("Password: \nThe password must not be empty.\nPassword:",
                perfcli("mkcredentials", "-devtype", "DS8000", "-username", "admin", "2107.1300861").trim());
        assertEquals("Password: \nThe password must not be empty.\nPassword:", perfcli("chcredentials", "1300861").trim());
    }

    @Test(timeout = 600000)
    public void thresholdsOfDiscoveredUnitsAreListedSetRefusedAndCopiedOnOneServer() throws Exception {
        // D1: one application server with the co-server, the director's extensions (from the director's bin
        // folder) and PSEJB beside the PM's web application, whose device manager is that co-server
        Path d1 = work.resolve("d1"), config = Files.createDirectories(d1.resolve("X/classes/mdm/dm/config"));
        // bin is the server's working directory, and server.log receives all its output.
        Path bin = Files.createDirectories(d1.resolve("X/bin")), log = d1.resolve("server.log");
        // Scripts that only exit 0, in the folder that MDM.WASInstallDir points to, so starting or
        // stopping through them succeeds without effect.
        Path was = Files.createDirectories(d1.resolve("X/was/bin"));
        for (String f : new String[] { "startServer.sh", "stopServer.sh" }) {
            Files.write(was.resolve(f), "#!/bin/sh\nexit 0\n".getBytes(StandardCharsets.ISO_8859_1));
            was.resolve(f).toFile().setExecutable(true);
        }
        // The device manager's descriptor files, copied from the class path into the config
        // folder.
        for (String f : new String[] { "DMDescriptor.xml", "DMDescriptor.dtd" }) {
            Files.copy(PerfCliSoapTest.class.getResourceAsStream("/mdm/dm/config/" + f), config.resolve(f));
        }
        Process d1Server = null;
        // a start that has not reached the co-server after two minutes is shown and made once more on another port
        for (int attempt = 0; d1Server == null; attempt++) {
            // a port below the ephemeral ones, which no other socket takes before the server opens it
            int port = 20000 + new Random().nextInt(12000);
            // Opening and closing the port throws at once if it is taken; the range is 20000
            // through 31999.
            new ServerSocket(port).close();
            // The co-server's SOAP access point is on the same port, because one process serves
            // both the co-server and the web application.
            String dm = "https://127.0.0.1:" + port + "/DMCoserverSoap/servlet/rpcrouter\n";
            Files.write(config.resolve("MDM.properties"), ("MDM.SuperUserID=mdmuser\nMDM.SuperUserPassword=secret-clr\n"
                    + "MDM.DBUserPassword=none-clr\nMDM.TSANMPassword=none-clr\nMDM.WASInstallDir=" + was.getParent()
                    + "\nMDM.DM.SOAPAccessPoint=" + dm).getBytes(StandardCharsets.ISO_8859_1));
            // An empty events file.
            Files.write(config.resolve("DMEvents.properties"), new byte[0]);
            // A new copy of the web application replaces the previous attempt's files, so the MDM
            // entries are appended to a fresh storwatch.properties only once per attempt.
            Files.write(webapp(d1).resolve("StorWatch/storwatch.properties"), ("MDM.SuperUserID=mdmuser\nMDM.SuperUserPassword=secret\n"
                    + "MDM.DM.SOAPAccessPoint=" + dm).getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
            // Points perfcli calls that pass d1 at this server.
            Files.write(d1.resolve("perfcli.properties"),
                    ("server=127.0.0.1\nport=" + port + "\nusername=admin\npassword=\n").getBytes(StandardCharsets.ISO_8859_1));
            // The server gets the device data file, the same key and trust stores, the co-server
            // and PM bean packages, the d1 web application and two extensions. Redirecting its
            // output to the log truncates the file, so a retry does not find the failed attempt's
            // lines.
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Dstandin.cim.data=" + new File(PerfCliSoapTest.class.getResource("/standin/cim/devices.instances").toURI()),
                    "-Djavax.net.ssl.keyStore=" + System.getProperty("javax.net.ssl.keyStore"), "-Djavax.net.ssl.keyStorePassword=secret",
                    "-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore"), "-Djavax.net.ssl.trustStorePassword=secret",
                    "-cp", System.getProperty("java.class.path"), "com.ibm.ejs.server.ApplicationServer", "-port", String.valueOf(port),
                    "-ejb", "com.ibm.storage.mdm.dm.coserver", "-ejb", "com.ibm.storage.storwatch.pmgr", "-webapp", d1.resolve("webapp").toString(),
                    "-extension", "com.ibm.storage.mdm.dm.MDMDiscoveryExtension", "-extension", "com.ibm.storage.mdm.dm.dirbase.MDMServerExtension")
                    .directory(bin.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
            // discovery collects the units once the director has sent the co-server its access information
            if (awaitLog(p, log, "SYSTEM:INIT setServerInfo HWN020001I", attempt == 0 ? 120 : 300)) {
                d1Server = p;
            } else {
                // Shows the log and a thread dump, then kills the process. Only the first attempt
                // may fail this way; a second failure ends the test.
                System.err.println(new String(Files.readAllBytes(log), StandardCharsets.UTF_8));
                new ProcessBuilder(new File(System.getProperty("java.home"), "bin/jstack").getPath(), String.valueOf(p.pid()))
                        .inheritIO().start().waitFor();
                p.destroyForcibly().waitFor();
                assertTrue("no setServerInfo", attempt == 0);
            }
        }
        try {
            // The command goes to the server's standard input; flush sends it out of the buffer.
            d1Server.getOutputStream().write("activate MDM|Discovery\n".getBytes(StandardCharsets.ISO_8859_1));
            d1Server.getOutputStream().flush();
            assertTrue(awaitLog(d1Server, log, "activation complete", 300));

            // The start of the DS8000 unit's Q_CL_IO_RATE line; each assertion adds the status and
            // values it expects.
            String unit = "(?s).*\n2107\\.1300861 +DS8000 +Q_CL_IO_RATE +";
            String listed = perfcli(d1, "lsthresh", "-devicetype", "DS8000");
            // Before any change, the threshold is off (N) with warning and error 0.0.
            assertTrue(listed, listed.matches(unit + "N +0\\.0 +0\\.0 .*"));
            // The output of the set is ignored; the next listing shows status Y with 800.0 and
            // 1000.0.
            perfcli(d1, "setds8000thresh", "-deviceid", "2107.1300861", "-threshtype", "Q_CL_IO_RATE", "-status", "Y",
                    "-warningvalue", "800", "-errorvalue", "1000");
            listed = perfcli(d1, "lsthresh", "-devicetype", "DS8000");
            assertTrue(listed, listed.matches(unit + "Y +800\\.0 +1000\\.0 .*"));
            // A warning value of 1000 above an error value of 10 is refused for Q_CL_IO_RATE.
            assertEquals("GPC003929E The warning value is greater than the error value.", perfcli(d1, "setds8000thresh", "-deviceid",
                    "2107.7500041", "-threshtype", "Q_CL_IO_RATE", "-warningvalue", "1000", "-errorvalue", "10").trim());
            // For Q_CL_AVG_HOLD_TIME the check is reversed, so warning 10 below error 30 is
            // refused.
            assertEquals("GPC003930E The warning value is smaller than the error value: for Q_CL_AVG_HOLD_TIME the warning value must be at least the error value.",
                    perfcli(d1, "setessthresh", "-deviceid", "2105.12345", "-threshtype", "Q_CL_AVG_HOLD_TIME", "-status", "Y",
                    "-warningvalue", "10", "-errorvalue", "30").trim());
            // The copy carries the source unit's status and values to the target unit.
            perfcli(d1, "cpthresh", "-devicetype", "DS8000", "-srcdeviceid", "2107.1300861", "-tgtdeviceid", "2107.7500041");
            listed = perfcli(d1, "lsthresh", "-devicetype", "DS8000", "-deviceid", "2107.7500041");
            assertTrue(listed, listed.matches("(?s).*\n2107\\.7500041 +DS8000 +Q_CL_IO_RATE +Y +800\\.0 +1000\\.0 .*"));
            // filters are kept for ESS units
            assertEquals("", perfcli(d1, "setfilter", "-devicetype", "ESS", "-deviceid", "2105.12345", "-thresholdtype",
                    "Q_SAMP_DEV_UTIL_DG", "-status", "Y", "-filterseqio", "60"));
            listed = perfcli(d1, "lsfilter");
            assertTrue(listed, listed.matches("(?s).*\n2105\\.12345 +ESS +Highly Sequential +Disk Utilization +60\\.0 +Y +Q_IO_SEQ_PRCT_DG.*"));
            // A status other than Y or N is refused.
            assertEquals("GPC003912E The status is not Y or N.", perfcli(d1, "setfilter", "-devicetype", "ESS", "-deviceid",
                    "2105.12345", "-thresholdtype", "Q_SAMP_DEV_UTIL_DG", "-status", "X").trim());
        } finally {
            // Stops the second server even when an assertion failed, and waits up to 60 seconds
            // for it to end.
            d1Server.destroy();
            d1Server.waitFor(60, TimeUnit.SECONDS);
        }
    }

    /** Whether the log holds the text within the given seconds. */
    private static boolean awaitLog(Process server, Path log, String text, int seconds) throws Exception {
        // Seconds times 1000L gives the deadline in milliseconds, for example 300 seconds to
        // 300000.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The whole log is read again every half second. The test fails at once if the server ends
        // first, and false is returned only once the deadline has passed.
        while (!new String(Files.readAllBytes(log), StandardCharsets.UTF_8).contains(text)) {
            assertTrue("server ended", server.isAlive());
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(500);
        }
        return true;
    }
}
