package com.ibm.storage.storwatch.pmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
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
 * define or delete go through the same SOAP client (PSEJBProxy).
 */
public class PerfCliSoapTest {
    private static Path work;
    private static Server server;
    private static PSEJBProxy proxy;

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
        keytool("-importcert", "-noprompt", "-alias", "pm", "-file", work.resolve("pm.cer").toString(), "-keystore", trust,
                "-storepass", "secret");
        System.setProperty("javax.net.ssl.keyStore", keys);
        System.setProperty("javax.net.ssl.keyStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStore", trust);
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");

        Path template = Paths.get(PerfCliSoapTest.class.getResource("/com/ibm/storage/storwatch/webapp/WEB-INF/web.xml").toURI())
                .getParent().getParent();
        Path webapp = work.resolve("webapp");
        try (Stream<Path> files = Files.walk(template)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(template.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        System.setProperty("derby.system.home", work.toString());
        server = standin.pmgr.PmgrServerHost.start(0, webapp.toString());
        int port = server.getURI().getPort();
        Files.write(work.resolve("perfcli.properties"),
                ("server=127.0.0.1\nport=" + port + "\nusername=admin\npassword=\n").getBytes(StandardCharsets.ISO_8859_1));
        proxy = new PSEJBProxy("admin", "");
        proxy.setEndPoint(new URL("https://127.0.0.1:" + port + "/perfservc1Web/servlet/rpcrouter"));
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    private static String perfcli(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + new File("target/native").getAbsolutePath(),
                "-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore"),
                "-Djavax.net.ssl.trustStorePassword=secret",
                "-cp", System.getProperty("java.class.path") + File.pathSeparator + work, PMProviderClient.class.getName()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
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
        proxy.addGauge(gauge, "admin");
        String listed = perfcli("lsgauge");
        assertTrue(listed, listed.matches("(?s).*\nnightly +EXCEP +ESS +2105\\.12345 .*exceptions of one storage server.*"));
        assertEquals("", perfcli("rmgauge", "nightly"));
        assertEquals(0, proxy.getGauges(null, null).length);

        perfcli("startdbpurge", "-devicetype", "ESS", "-perfinfodays", "30", "weekly");
        String tasks = perfcli("lsdbpurge");
        assertTrue(tasks, tasks.matches("(?s).*\nweekly +ESS +\\d+ .*"));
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
        proxy.addGauge(gauge, "admin");
        // the gauge's metric is described (VPMETINF): the display stops only at the device manager's thresholds
        assertEquals(0, proxy.displayGaugeForGName(new String[] { "rate" })[0].getGdata().length);
        assertTrue(perfcli("showgauge", "rate").trim().startsWith("GPC004760E The devices could not be read"));
        assertEquals("", perfcli("rmgauge", "rate"));

        assertEquals("GPC004026E The age of the data to purge is not a whole number.",
                perfcli("startdbpurge", "-devicetype", "ESS", "-perfinfodays", "99999999999", "w2").trim());
        assertEquals("CMMCI9024E Gauge nosuch does not exist.", perfcli("showgauge", "nosuch").trim());
        // the server's threshold copy refuses the type with its own key, which the bundle gives a text
        assertEquals("GPC003900E The device type is not ESS, SVC, SFS, DS8000 or DS6000.",
                perfcli("cpthresh", "-devicetype", "XYZ", "-srcdeviceid", "2105.1", "-tgtdeviceid", "2105.2").trim());
        assertTrue(perfcli("mkprofile", "-io", "10", "_bad").startsWith("CMMPM0084E The workload profile name is not valid"));
        assertEquals("CMMPM0051E No gauge is defined that matches.", perfcli("showmessage", "CMMPM0051E").trim());
        assertTrue(perfcli("showmessage", "NOSUCH").contains("CMMPM0040E"));
        // at the end of the input the prompt refuses the empty entry with its text, then ends instead of repeating
        assertEquals("Password: \nThe password must not be empty.\nPassword:",
                perfcli("mkcredentials", "-devtype", "DS8000", "-username", "admin", "2107.1300861").trim());
        assertEquals("Password: \nThe password must not be empty.\nPassword:", perfcli("chcredentials", "1300861").trim());
    }
}
