/*
 * Copies the web application into a temporary directory and adds two application folders, core and
 * test, each with install.properties and install.record, before starting the server. After start
 * it inserts the first administrator into CUSRS, with the password encrypted by the core's
 * encryption and base64-encoded. The get helper threads a session cookie through a one-element
 * array, so each array acts as one browser. The first test goes from malformed requests through
 * sign-on, user and task pages, every navigation link and forced sign-off; the second checks that
 * adding an agent type again replaces its port.
 */
package com.ibm.storage.storwatch.coreimpl;

import static org.junit.Assert.assertTrue;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * P5: the performance manager's web application with the core application and the test
 * application installed as application folders; requests to /servlet/StorWatch reach their request
 * processors and are shown by the core's pages (JSPs of Apps/Core/template), the user kept in the
 * HTTP session from sign-on to the later requests until the session is signed or forced off.
 */
public class RequestEntryTest {

    private static Server server;
    /**
     * The server's URL without its trailing slash; link paths from the pages are appended to it.
     */
    private static String root;
    /**
     * The request servlet's URL; queries that start with "?" are appended to it.
     */
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        Path work = Files.createTempDirectory("entry");
        // Two getParent calls go from web.xml through WEB-INF to the root of the web application.
        Path template = Paths.get(RequestEntryTest.class.getResource("/com/ibm/storage/storwatch/webapp/WEB-INF/web.xml").toURI())
                .getParent().getParent();
        Path webapp = work.resolve("webapp");
        try (Stream<Path> files = Files.walk(template)) {
            // Files.walk gives each directory before its contents, so target directories exist
            // before files are copied into them.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(template.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Both application folders are written before the server starts, so they are present from
        // startup.
        install(webapp.resolve("StorWatch/Apps/CoreServices"), "Core", "COM.ibm.storage.storwatch.coreimpl.CoreApplication");
        install(webapp.resolve("StorWatch/Apps/Test"), "Test", "COM.ibm.storage.storwatch.core.unittest.TestApplication");
        System.setProperty("derby.system.home", work.toString());
        server = standin.pmgr.PmgrServerHost.start(0, webapp.toString());
        // Removing the trailing slash keeps root + "/servlet/..." from holding a double slash.
        root = server.getURI().toString().replaceAll("/$", "");
        base = root + "/servlet/StorWatch";

        // the first administrator, made as README's step makes it: the core's own encryption, with the server's tables
        EncryptionAPI enc = com.ibm.storage.storwatch.coreimpl.EncryptionImpl.getInstance();
        // The relative database name PMDB resolves under derby.system.home set above. This runs
        // after start, once the server's tables exist.
        try (Connection conn = DriverManager.getConnection("jdbc:derby:PMDB", "PMGR", "");
                PreparedStatement ps = conn.prepareStatement("INSERT INTO CUSRS (I_USER, I_PASSWORD, F_ADMIN, USER_ACCESS) VALUES (?, ?, 'Y', 'Y')")) {
            ps.setString(1, "root");
            ps.setString(2, enc.base64Encode(enc.encrypt("secret")));
            ps.executeUpdate();
        }
    }

    /**
     * Writes the two files an application folder holds: the short name and main class, and an
     * install record of one timestamp line.
     */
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

    /** the status and the body of the answer to the query or to the path that starts with "/"; cookie[0] carries the session from answer to request */
    private static String get(String query, String[] cookie) throws IOException {
        // A link path such as "/servlet/StorWatch?request=X" goes to root; a query such as
        // "?request=X" goes to base.
        HttpURLConnection c = (HttpURLConnection) new URL((query.startsWith("/") ? root : base) + query).openConnection();
        if (cookie[0] != null) {
            c.setRequestProperty("Cookie", cookie[0]);
        }
        // Reading a header sends the request. Only the name=value part before the first ";" is
        // kept, so the cookie attributes are not sent back.
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) {
            cookie[0] = set.substring(0, set.indexOf(';'));
        }
        // The error stream is read from 400 up, where getInputStream would throw; the second
        // getResponseCode returns the stored status.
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
        // No request parameter answers 400 with message HSWC1205E.
        String none = get("", browser);
        assertTrue(none, none.startsWith("400 ") && none.contains("HSWC1205E"));
        // A request name that no installed application handles answers 404.
        assertTrue(get("?request=NOPEfunction", browser).startsWith("404 "));

        // A wrong password answers 200 with the sign-on page and its error text; it does not
        // answer an error status.
        String page = get("?request=CORESignOn&userid=root&password=wrong", browser);
        assertTrue(page, page.startsWith("200 ") && page.contains("<h1>Sign on</h1>") && page.contains("The user ID or the password is not valid."));
        // Without a signed-on user, the user page is refused with reason AU.
        page = get("?request=COREUserAuth", browser);
        assertTrue(page, page.contains("<h1>Not authorized</h1>") && page.contains("<dd>AU</dd>"));
        page = get("?request=CORESignOn&userid=root&password=secret", browser);
        assertTrue(page, page.contains("<h1>Signed on</h1>") && page.contains("User: root"));
        // With root signed on, adding a non-administrator lists the new row with its name, mail
        // and N flag.
        page = get("?request=COREAddUser&userid=ann&password=pw&name=Ann&email=ann@example.org&admin=N", browser);
        assertTrue(page, page.contains("<h1>User authorization</h1>") && page.contains("<tr><td>ann</td><td>Ann</td><td>ann@example.org</td><td>N</td>"));
        // the schedule applet's finish request, as it sends it for a one-time node discovery
        page = get("?request=CORENodeDiscovery&param=NDT&isNew=Y&creator=root&TaskId=ND1&Description=Nightly&StartDate=1%2f15%2f2099"
                + "&ExpireDate=01%2f01%2f9999&StartTime=12%3a00&TaskInterval=ONE&Private=N&Trace=N&panel=NDfinish", browser);
        assertTrue(page, page.contains("<td>2099-01-15</td><td>root</td>") && page.contains("<td>Nightly</td>")
                && page.contains("<td>ND1</td><td>ONE</td>"));
        page = get("?request=CORENavTree", browser);
        // The tree holds links of both the core and the test application.
        assertTrue(page, page.contains("<li><a href=\"/servlet/StorWatch?request=COREUserAuth\">User authorization</a></li>")
                && page.contains("<a href=\"/servlet/StorWatch?request=TESTtestItem\">Test menu item</a>"));
        // each link of the tree but sign-off answers its page
        for (Matcher link = Pattern.compile("<a href=\"([^\"]+)\">").matcher(page); link.find();) {
            if (!link.group(1).endsWith("CORESignOff")) {
                String answer = get(link.group(1).replace("&amp;", "&"), browser);
                assertTrue(link.group(1) + " " + answer, answer.startsWith("200 "));
            }
        }
        page = get("?request=COREStatus", browser);
        assertTrue(page, page.contains("<h3>Test Application Status</h3>"));
        // A new array is a new session with no user, so the same page is refused.
        page = get("?request=COREUserAuth", new String[1]);
        assertTrue(page, page.contains("<h1>Not authorized</h1>"));

        // signed-on sessions are the active users; one forced off is no longer signed on
        String[] ann = new String[1];
        assertTrue(get("?request=CORESignOn&userid=ann&password=pw", ann).contains("User: ann"));
        page = get("?request=COREActiveUsers", browser);
        // Ann's entry carries text before her ID, while root is listed bare. The whole entry is
        // captured and sent back as the session to force off.
        Matcher key = Pattern.compile("<li>([^<]+ann)</li>").matcher(page);
        assertTrue(page, key.find() && page.contains("<li>root</li>"));
        page = get("?request=COREForceOffActiveUsers&sessions=" + key.group(1), browser);
        // After the force-off only root is listed.
        assertTrue(page, !page.contains("ann</li>") && page.contains("<li>root</li>"));
        page = get("?request=CORETestFunction", ann);
        // Ann's cookie still reaches the servlet, but the session now has no user ID.
        assertTrue(page, page.contains("<dt>userid</dt>\n<dd>null</dd>") && !page.contains("User: ann"));
    }

    @Test(timeout = 120000)
    public void agentServicesChangeAndRemoveTheTypesPort() throws Exception {
        String[] browser = new String[1];
        assertTrue(get("?request=CORESignOn&userid=root&password=secret", browser).contains("<h1>Signed on</h1>"));
        get("?request=COREAgentServices&action=add&type=AGT&port=1001", browser);
        String page = get("?request=COREAgentServices&action=add&type=AGT&port=1002", browser);
        assertTrue(page, page.contains("<td>AGT</td><td>1002</td>") && !page.contains("<td>AGT</td><td>1001</td>"));
        // Delete takes only the type and removes its row.
        page = get("?request=COREAgentServices&action=delete&type=AGT", browser);
        assertTrue(page, page.contains("<h1>Agent services</h1>") && !page.contains("<td>AGT</td>"));
    }
}
