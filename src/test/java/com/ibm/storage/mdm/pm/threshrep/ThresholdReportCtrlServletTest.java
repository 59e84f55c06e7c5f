package com.ibm.storage.mdm.pm.threshrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.mdm.pm.client.ThresholdReportProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * D5 from its page: the threshold-report web app of the shipped web.xml and pages, served by the
 * application server beside the beans and the facade's SOAP router. The generator page a
 * threshold's link opens posts a report request, which reaches the threshold-report session bean
 * (through its SOAP client, the router and the facade), and the message page shows the result.
 */
public class ThresholdReportCtrlServletTest {

    private static final String SERVLET = "/servlet/ThresholdReportCtrlServlet";
    private static ApplicationServer server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        CookieHandler.setDefault(new CookieManager());
        String webapp = Paths.get(ThresholdReportCtrlServletTest.class.getResource("/com/ibm/storage/mdm/pm/threshrep/webapp").toURI()).toString();
        server = new ApplicationServer(0, Arrays.asList("com.ibm.storage.mdm.pm.threshrep", "com.ibm.storage.mdm.pm.advisor",
                "com.ibm.storage.mdm.pm.workload"), new ArrayList<String>(), new ArrayList<String>(), webapp);
        server.start();
        base = "http://127.0.0.1:" + server.getPort();
        ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.AppServerAddr", "127.0.0.1");
        ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapPort", String.valueOf(server.getPort()));
        ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapProto", "http");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null)
            server.stop();
    }

    private static String request(String method, String query) throws IOException {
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
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return body.toString("UTF-8");
    }

    @Test(timeout = 60000)
    public void reportRequestedFromItsPageReachesSessionBean() throws Exception {
        String page = request("GET", "type=Q_CL_IO_RATE&device=2105-800-12345&comp=1&time=1000000");
        assertTrue(page, page.contains("<td>Storage unit</td><td>2105-800-12345</td>"));
        assertTrue(page, page.contains("name=\"MaxVols\" value=\"10\""));
        assertTrue(page, page.contains("value=\"PC_THR_AVG\" checked"));
        // The page's form, as posted with its defaults. No credentials are registered for the
        // storage unit, so the bean cannot read its configuration: the message page says so.
        page = request("POST", "VolList=SomeVols&MaxVols=10&PerfData=ShowPerfData&PriorHours=2&AfterHours=1"
                + "&ReportMetrics=PC_THR_AVG&PrimAddr=&PrimPort=443&SecAddr=&SecPort=0&Username=&Password=***&Action=Generate+Report");
        assertTrue(page, page.contains("<h1>The specified operation failed.</h1>"));
        page = request("POST", "Action=Details");
        assertTrue(page, page.matches("(?s).*<pre>com\\.ibm\\.storage\\.mdm\\.pm\\.data\\.AccessDeniedException: .*"
                + "at com\\.ibm\\.storage\\.mdm\\.pm\\.threshrep\\.ThresholdReportSessionBean\\.getThresholdReport.*"));
    }

    @Test(timeout = 60000)
    public void requestWithoutThresholdTypeIsInvalid() throws Exception {
        // A new session: one with settings takes what the request lacks from them.
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
        String page = request("GET", "device=2105-800-12345&comp=1&time=1000000");
        assertTrue(page, page.contains("<h1>Invalid parameter specified.</h1>"));
    }
}
