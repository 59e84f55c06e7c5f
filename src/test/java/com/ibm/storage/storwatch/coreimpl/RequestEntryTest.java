package com.ibm.storage.storwatch.coreimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.ibm.storage.storwatch.core.unittest.TestData;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.EncryptionAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.stream.Stream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * P5: the performance manager's web application with the core application and the test
 * application installed as application folders; requests to /servlet/StorWatch reach their request
 * processors and are forwarded to the pages the processors name. The pages (JSPs) are not in the
 * repository: the test serves their folder with a page that names the page and what it is given.
 */
public class RequestEntryTest {

    private static Server server;
    private static String base;

    /** the page of every application: its path, the error text and the session's test bean */
    public static class Page extends HttpServlet {
        protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
            TestData bean = (TestData) req.getSession().getAttribute("testbean");
            res.getWriter().print(req.getServletPath() + req.getPathInfo() + " errorMsg=" + req.getAttribute("errorMsg")
                    + " testbean=" + (bean == null ? null : bean.getNumbers(0)));
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        Path work = Files.createTempDirectory("entry");
        Path template = Paths.get(RequestEntryTest.class.getResource("/com/ibm/storage/storwatch/webapp/WEB-INF/web.xml").toURI())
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
        install(webapp.resolve("StorWatch/Apps/CoreServices"), "Core", "COM.ibm.storage.storwatch.coreimpl.CoreApplication");
        install(webapp.resolve("StorWatch/Apps/Test"), "Test", "COM.ibm.storage.storwatch.core.unittest.TestApplication");
        System.setProperty("derby.system.home", work.toString());
        server = standin.pmgr.PmgrServerHost.start(0, webapp.toString());
        server.getChildHandlerByClass(WebAppContext.class).getServletHandler().addServletWithMapping(new ServletHolder(new Page()), "/StorWatch/Apps/*");
        base = server.getURI().toString().replaceAll("/$", "") + "/servlet/StorWatch";

        EncryptionAPI enc = (EncryptionAPI) APIFactory.getAPI("EncryptionAPI");
        try (Connection conn = DriverManager.getConnection("jdbc:derby:PMDB", "PMGR", "");
                PreparedStatement ps = conn.prepareStatement("INSERT INTO CUSRS (I_USER, I_PASSWORD, F_ADMIN, USER_ACCESS) VALUES (?, ?, 'Y', 'Y')")) {
            ps.setString(1, "root");
            ps.setString(2, enc.base64Encode(enc.encrypt("secret")));
            ps.executeUpdate();
        }
    }

    private static void install(Path dir, String shortName, String mainClass) throws IOException {
        Files.createDirectories(dir);
        Files.write(dir.resolve("install.properties"), ("storwatch.application.shortname=" + shortName
                + "\nstorwatch.application.mainclass=" + mainClass + "\n").getBytes(StandardCharsets.ISO_8859_1));
        Files.write(dir.resolve("install.record"), "2026-01-01-00:00:00:000UTC\n".getBytes(StandardCharsets.ISO_8859_1));
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /** the status and the body of the answer; cookie[0] carries the session from answer to request */
    private static String get(String query, String[] cookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + query).openConnection();
        if (cookie[0] != null) {
            c.setRequestProperty("Cookie", cookie[0]);
        }
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) {
            cookie[0] = set.substring(0, set.indexOf(';'));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try {
            return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        } finally {
            in.close();
        }
    }

    @Test(timeout = 120000)
    public void requestsReachTheProcessorsAndTheirPages() throws Exception {
        String[] browser = new String[1];
        String none = get("", browser);
        assertTrue(none, none.startsWith("400 ") && none.contains("HSWC1205E"));
        assertTrue(get("?request=NOPEfunction", browser).startsWith("404 "));

        assertEquals("200 /StorWatch/Apps/Core/template/SignOn.jsp errorMsg=SignOn.invalid testbean=null",
                get("?request=CORESignOn&userid=root&password=wrong", browser));
        assertEquals("200 /StorWatch/Apps/Core/template/NotAuthorized.jsp errorMsg=null testbean=null",
                get("?request=COREUserAuth", browser));
        assertEquals("200 /StorWatch/Apps/Core/template/SignedOn.jsp errorMsg=null testbean=null",
                get("?request=CORESignOn&userid=root&password=secret", browser));
        assertEquals("200 /StorWatch/Apps/Core/template/UserAuth.jsp errorMsg=null testbean=null",
                get("?request=COREUserAuth", browser));

        assertEquals("200 /StorWatch/Apps/Test/template/testfunc.jsp errorMsg=null testbean=1", get("?request=TESTtestItem", browser));
        assertEquals("200 /StorWatch/Apps/Test/template/testfunc.jsp errorMsg=null testbean=2", get("?request=TESTtestItem", browser));
        assertEquals("200 /StorWatch/Apps/Test/template/testfunc.jsp errorMsg=null testbean=1", get("?request=TESTtestItem", new String[1]));
    }
}
