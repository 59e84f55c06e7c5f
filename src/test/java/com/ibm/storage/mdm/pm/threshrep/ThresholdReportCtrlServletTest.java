/*
 * Drives the threshold-report servlet over https as a browser would. The server's certificate,
 * database rows and storage unit are all built in start. start makes a self-signed key pair and a
 * trust store with keytool and installs both as JVM defaults. It then creates the PMDB schema with
 * one unit's configuration and four fifteen-minute statistics rows, starts the unit's info server
 * and the web-app server, and points two proxies at it. The JVM-wide CookieManager carries the
 * servlet session between request calls, so the first test's steps depend on their order.
 */
package com.ibm.storage.mdm.pm.threshrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.ThresholdReportProxy;

import standin.pmgr.PmgrServerHost;
import standin.torrivo.InfoServer;
import torrivo.info.rsTorrivoFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * D5 from its page: the threshold-report web app of the shipped web.xml and pages, served by the
 * application server beside the beans and the facade's SOAP router. The generator page a
 * threshold's link opens posts a report request, which reaches the threshold-report session bean
 * (through its SOAP client, the router and the facade), and the message page shows the result. The
 * storage unit is the info-server stand-in with the shipped unit file (on https, as on any port but
 * 80); its statistics are rows of the performance manager's tables.
 */
public class ThresholdReportCtrlServletTest {

    private static final String SERVLET = "/servlet/ThresholdReportCtrlServlet";
    private static ApplicationServer server;
    private static String base;
    /**
     * The port the unit's info server took. The credentials posted in the first test name it.
     */
    private static int unitPort;

    /**
     * Runs keytool from this JVM's home. Its output is read to the end before waiting, so the tool
     * cannot block on a full pipe, and a run over 60 seconds fails the assertion.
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
        // Installed before any request, so the servlet's session cookie is kept and sent back on
        // every later request.
        CookieHandler.setDefault(new CookieManager());
        Path work = Files.createTempDirectory("threshrep");
        String keys = work.resolve("server.p12").toString(), trust = work.resolve("trust.p12").toString();
        // The subject alternative name for the numeric loopback host lets https host checks pass
        // for the host used in base.
        keytool("-genkeypair", "-alias", "pm", "-keyalg", "RSA", "-keystore", keys, "-storepass", "secret",
                "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1");
        keytool("-exportcert", "-alias", "pm", "-keystore", keys, "-storepass", "secret", "-file", work.resolve("pm.cer").toString());
        keytool("-importcert", "-noprompt", "-alias", "pm", "-file", work.resolve("pm.cer").toString(), "-keystore", trust,
                "-storepass", "secret");
        // These settings are JVM-wide. The default SSL context reads them when it is first
        // created, so they must be set before the first TLS connection, whether server, test
        // request or SOAP proxy.
        System.setProperty("javax.net.ssl.keyStore", keys);
        System.setProperty("javax.net.ssl.keyStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStore", trust);
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        // Derby creates the PMDB database under this directory rather than the working directory.
        System.setProperty("derby.system.home", work.toString());
        PmgrServerHost.createSchema(Paths.get(ThresholdReportCtrlServletTest.class.getResource("/com/ibm/storage/storwatch/webapp").toURI()).toString());
        try (Connection c = DriverManager.getConnection("jdbc:derby:PMDB;user=PMGR")) {
            // One unit whose cluster 1 holds array R0. The statistics rows below refer to the same
            // unit serial and array.
            c.createStatement().executeUpdate("INSERT INTO VPVPD (P_TASK, M_MACH_SN, M_MACH_TY, M_MODEL_N) VALUES (1, '2105.12345', '2105', '800')");
            c.createStatement().executeUpdate("INSERT INTO VPCFG (P_TASK, M_MACH_SN, M_CLUSTER_N, M_CARD_NUM, M_ARRAY_ID, M_LOOP_ID, M_GRP_NUM, M_DISK_NUM)"
                    + " VALUES (1, '2105.12345', 1, 1, 'R0', 'A', 1, 0)");
            PreparedStatement ps = c.prepareStatement("INSERT INTO VPCCH (M_MACH_SN, M_ARRAY_ID, M_LSS_LA, M_VOL_NUM, PC_DATE_B, PC_TIME_B,"
                    + " PC_DATE_E, PC_TIME_E, PC_N_IO_R, PC_N_CH_R) VALUES ('2105.12345', 'R0', 16, ?, ?, ?, ?, ?, ?, ?)");
            // Volume 1000 at 09:45 and 10:00, 1001 at 10:00, and 1000 at 14:00, outside the hours asked.
            for (String[] row : new String[][] { { "0", "09:45:00", "900", "450" }, { "0", "10:00:00", "1800", "1620" },
                    { "1", "10:00:00", "400", "100" }, { "0", "14:00:00", "50", "50" } }) {
                // Each row covers fifteen minutes. The end time is the begin time plus 15 * 60 *
                // 1000 ms, on the same day.
                Time b = Time.valueOf(row[1]);
                ps.setInt(1, Integer.parseInt(row[0]));
                ps.setDate(2, Date.valueOf("2026-01-01"));
                ps.setTime(3, b);
                ps.setDate(4, Date.valueOf("2026-01-01"));
                ps.setTime(5, new Time(b.getTime() + 15 * 60 * 1000));
                // For the 10:00 interval, 1620/1800 and 100/400 as percentages give the 90.0 and
                // 25.0 the report expects for volumes 1000 and 1001.
                ps.setInt(6, Integer.parseInt(row[2]));
                ps.setInt(7, Integer.parseInt(row[3]));
                ps.executeUpdate();
            }
        }
        // The unit file is read from the class path as UTF-8. It is served with the same user name
        // and password that the test later posts as the unit's credentials.
        try (InputStreamReader in = new InputStreamReader(ThresholdReportCtrlServletTest.class.getResourceAsStream("/standin/torrivo/2105-800-12345.unit"),
                StandardCharsets.UTF_8)) {
            unitPort = new InfoServer("admin", "secret", rsTorrivoFile.read(in)).start(0).getAddress().getPort();
        }
        String webapp = Paths.get(ThresholdReportCtrlServletTest.class.getResource("/com/ibm/storage/mdm/pm/threshrep/webapp").toURI()).toString();
        // The web-app directory is passed so the server serves the servlet and its pages alongside
        // the listed packages.
        server = new ApplicationServer(0, Arrays.asList("com.ibm.storage.mdm.pm.threshrep", "com.ibm.storage.mdm.pm.advisor",
                "com.ibm.storage.mdm.pm.workload"), new ArrayList<String>(), new ArrayList<String>(), webapp);
        server.start();
        base = "https://127.0.0.1:" + server.getPort();
        // Both proxies get https and the server's port, which matches the certificate installed
        // above.
        ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.AppServerAddr", "127.0.0.1");
        ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapPort", String.valueOf(server.getPort()));
        ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapProto", "https");
        DevCredProxy.setProperty("com.ibm.storage.mdm.pm.AppServerAddr", "127.0.0.1");
        DevCredProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapPort", String.valueOf(server.getPort()));
        DevCredProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapProto", "https");
    }

    @AfterClass
    public static void stop() throws Exception {
        // server stays null if start failed before creating it.
        if (server != null)
            server.stop();
    }

    private static String request(String method, String query) throws IOException {
        // GET sends the query in the URL and POST sends it as the form body, so the same query
        // string works for both.
        HttpURLConnection c = (HttpURLConnection) new URL(base + SERVLET + (method.equals("GET") ? "?" + query : "")).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(20000);
        c.setRequestMethod(method);
        if (method.equals("POST")) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        // Any status other than 200 fails here, before getInputStream would throw for an error
        // status.
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return body.toString("UTF-8");
    }

    @Test(timeout = 60000)
    public void reportRequestedFromItsPageReachesSessionBean() throws Exception {
        // The time is in milliseconds from a local-time Timestamp, the same zone Time.valueOf used
        // for the rows. So 10:05 falls in the 10:00 to 10:15 interval.
        String page = request("GET", "type=Q_CL_IO_RATE&device=2105-800-12345&comp=1&time=" + Timestamp.valueOf("2026-01-01 10:05:00").getTime());
        assertTrue(page, page.contains("<td>Storage unit</td><td>2105-800-12345</td>"));
        // These are the form's defaults, ten volumes with PC_THR_AVG checked, and the posts below
        // send them back.
        assertTrue(page, page.contains("name=\"MaxVols\" value=\"10\""));
        assertTrue(page, page.contains("value=\"PC_THR_AVG\" checked"));
        // The page's form, as posted with its defaults. No credentials are registered for the
        // storage unit yet, so the bean cannot read its configuration: the message page says so.
        page = request("POST", "VolList=SomeVols&MaxVols=10&PerfData=ShowPerfData&PriorHours=2&AfterHours=1"
                + "&ReportMetrics=PC_THR_AVG&PrimAddr=&PrimPort=443&SecAddr=&SecPort=0&Username=&Password=***&Action=Generate+Report");
        assertTrue(page, page.contains("<h1>The specified operation failed.</h1>"));
        // Details shows the stored failure as a stack trace, and (?s) lets .* run across its
        // lines.
        page = request("POST", "Action=Details");
        assertTrue(page, page.matches("(?s).*<pre>com\\.ibm\\.storage\\.mdm\\.pm\\.data\\.AccessDeniedException: .*"
                + "at com\\.ibm\\.storage\\.mdm\\.pm\\.threshrep\\.ThresholdReportSessionBean\\.getThresholdReport.*"));
        // With the unit's credentials: cluster 1's volumes, busiest first, with their hosts and the
        // values of the interval that holds the time.
        page = request("POST", "PrimAddr=127.0.0.1&PrimPort=" + unitPort + "&SecAddr=&SecPort=0&Username=admin&Password=secret"
                + "&Action=Update+Device+Info");
        assertTrue(page, page.contains("Update successful."));
        // Whitespace is stripped so the match does not depend on the page's line breaks or
        // indentation.
        String rows = request("POST", "VolList=SomeVols&MaxVols=10&PerfData=ShowPerfData&PriorHours=2&AfterHours=1"
                + "&ReportMetrics=PC_THR_AVG&Action=Generate+Report").replaceAll("\\s+", "");
        // Volume 1000 comes first, with 1800 I/Os against 400 for 1001. Only 1000 shows a host.
        assertTrue(rows, rows.contains("<tr><td>1000</td><td></td><td>dbhost</td><td>90.0</td></tr><tr><td>1001</td><td></td><td></td><td>25.0</td></tr></table>"));
        // By time intervals: those from two hours before to one hour after the time only.
        rows = request("POST", "Action=View+by+time+intervals");
        // The window runs from 08:05 to 11:05, two hours before and one after 10:05. It holds 1000
        // at 09:45 and 10:00 and 1001 at 10:00, so three rows, and it drops 14:00. Splitting on
        // the row prefix yields one more piece than there are rows.
        assertEquals(rows, 3, rows.split("<tr><td>100").length - 1);
        assertTrue(rows, rows.contains("09:45:00") && !rows.contains("14:00:00"));
        // A link naming no valid unit keeps the session's unit and its credentials.
        page = request("GET", "type=Q_CL_IO_RATE&device=unknown&comp=1&time=" + Timestamp.valueOf("2026-01-01 10:05:00").getTime());
        assertTrue(page, page.contains("<td>Storage unit</td><td>2105-800-12345</td>") && page.contains("name=\"PrimAddr\" value=\"127.0.0.1\""));
    }

    @Test(timeout = 60000)
    public void requestWithoutThresholdTypeIsInvalid() throws Exception {
        // A new session: one with settings takes what the request lacks from them.
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
        // With no type, the servlet answers with its invalid-parameter page, still with the status
        // 200 that request requires.
        String page = request("GET", "device=2105-800-12345&comp=1&time=1000000");
        assertTrue(page, page.contains("<h1>Invalid parameter specified.</h1>"));
    }
}
