/*
 * Starts the management server and the GUI web application once for all cases, then drives the
 * GUIServlet over HTTP the way its pages do. The setup writes the files the two servers read (the
 * user account, the storage systems file and the GUI's connection settings naming the server's
 * port) before starting each, so the order of steps in start matters. One cookie store is shared
 * by the cases, so a login made by one case holds for later requests. Commands run as tasks: the
 * first reply carries a command id, and the query page is polled with it until the task reports
 * status true.
 */
package com.ibm.storage.csm.gui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.csm.server.CSM;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.messages.JSVariableReader;
import com.ibm.storage.csm.system.ConfiguratorCLI;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.essapi.RestApiServerHost;

/**
 * The GUI back end as its web application starts it, connected to the server stand-in on a free
 * loopback port: a user logs in, the pages and a command are answered through PageFactory, and
 * the configuration channel its start opened (loopback port 9999) takes a command. Storage systems
 * added through it are listed, and its daemons keep the health counts and the servers' states.
 */
public class GUIServletTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static CSM csm;

    private static Server gui;

    @BeforeClass
    public static void start() throws Exception {
        // The admin=secret account written here is the one logIn posts and the connection settings
        // file below names.
        File users = tmp.newFile("users.properties");
        Files.write(users.toPath(), "admin=secret\n".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take a free port, which is read back through getPort after
        // getCSM; these properties must therefore be set before getCSM runs.
        System.setProperty("csm.server.port", "0");
        System.setProperty("standin.csm.users", users.getPath());
        File storage = tmp.newFile("storage-systems.txt");
        Files.write(storage.toPath(), ("ess 2107.75AAA01 127.0.0.11,127.0.0.12 1750 10:4\n"
            + "ess 2107.75BBB01 127.0.0.21,127.0.0.22 1750 20:4\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.csm.storage", storage.getPath());
        csm = CSM.getCSM();
        File properties = tmp.newFolder("properties");
        // Written only after getCSM, because it must carry the port the server actually got; the
        // address, password authentication and admin/secret login point the GUI's connection at
        // that server.
        Files.write(new File(properties, "csmConnections.properties").toPath(), ("csm.server.address=127.0.0.1\n"
            + "csm.server.port=" + csm.getPort() + "\ncsm.server.authtype=password\ncsm.server.username=admin\n"
            + "csm.server.password=secret\n").getBytes(StandardCharsets.UTF_8));
        // The GUI's root is the temporary folder, which holds properties/csmConnections.properties
        // written above.
        System.setProperty("server.root", tmp.getRoot().getPath());
        // A JVM-wide cookie store lets HttpURLConnection keep the session cookie from logIn, so
        // later requests count as logged in; without it each request would be anonymous and
        // redirected with 302.
        CookieHandler.setDefault(new CookieManager());
        gui = RestApiServerHost.start(0,
            new File(GUIServletTest.class.getResource("/com/ibm/storage/csm/gui/webapp").toURI()).getPath());
    }

    @AfterClass
    public static void stop() throws Exception {
        gui.stop();
        csm.shutdown();
    }

    private static HttpURLConnection request(String query, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(gui.getURI() + "GUIServlet" + query).openConnection();
        // Redirects are not followed, so a refused or completed login shows as 302 with its
        // Location instead of the page it leads to.
        c.setInstanceFollowRedirects(false);
        if (form != null) {
            // Turning on output makes HttpURLConnection send a POST; with a null form the request
            // stays a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static String page(String query) throws Exception {
        HttpURLConnection c = request(query, null);
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // ISO-8859-1 maps each byte to one char, so the text can be searched for ASCII markup
            // whatever bytes the page holds.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** Sends a command with its data as the pages do and waits for its task to complete. */
    private static String command(String query, String data) throws Exception {
        HttpURLConnection c = request(query, null);
        // The body makes this a POST of plain text: key=value pairs joined by & as addESS builds
        // them, or a comma-separated list as the copy-set case sends.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/plain");
        try (OutputStream out = c.getOutputStream()) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
        String response;
        try (InputStream in = c.getInputStream()) {
            response = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        // From a reply holding <command id="42" the id 42 is taken, and ?cmd=query&id=42 is polled
        // every 100 ms until it says status="true"; only the case's timeout ends a task that never
        // completes.
        Matcher id = Pattern.compile("<command id=\"(\\d+)\"").matcher(response);
        assertTrue(response, id.find());
        String result;
        do {
            Thread.sleep(100);
            result = page("?cmd=query&id=" + id.group(1));
        } while (!result.contains("status=\"true\""));
        return result;
    }

    /** Asks the page until it holds the text, as its daemons change it. */
    private static String waitFor(String query, String text) throws Exception {
        String answer;
        do {
            // Polls every 500 ms while the text is absent, so a page that never changes ends only
            // at the case's 90 s timeout.
            Thread.sleep(500);
            answer = page(query);
        } while (!answer.contains(text));
        return answer;
    }

    private static String addESS(String address0, String address1) throws Exception {
        // Both clusters use port 1750 and admin/secret, so the pair of addresses alone picks which
        // box of the storage systems file is added.
        return command("?cmd=command&type=addESSStorageDevice&cmdText=add", "cluster0IP=" + address0 + "&cluster1IP="
            + address1 + "&cluster0Port=1750&cluster1Port=1750&cluster0UserName=admin&cluster1UserName=admin"
            + "&cluster0Password=secret&cluster1Password=secret");
    }

    private static void logIn() throws Exception {
        // An empty query with the form posted logs in; the form's cmd asks for the server host
        // names, so the reply is the login screen with its servers element.
        HttpURLConnection c = request("", "j_username=admin&j_password=secret&cmd=getCSMServerHostnames");
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String login = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(login, login.contains("<page name=\"LoginScreen\"") && login.contains("<servers local="));
        }
    }

    @Test(timeout = 90000)
    public void userLogsInAndPagesAndACommandAreAnswered() throws Exception {
        // Sent before logIn: an anonymous command is redirected to the welcome page with
        // reason=invalid rather than answered.
        HttpURLConnection anonymous = request("?cmd=getHealth", null);
        assertEquals(302, anonymous.getResponseCode());
        assertTrue(anonymous.getHeaderField("Location").endsWith("WelcomePage.jsp?reason=invalid"));
        logIn();
        String health = page("?cmd=getHealth");
        assertTrue(health, health.contains("<page name=\"HealthOverview\"") && health.contains("haStatus=\"Warning\""));
        String servers = page("?cmd=managementServers");
        assertTrue(servers, servers.contains("id=\"IWNR3070E\""));

        // Session creation is sent as a GET with no body; its first reply has status false, and
        // the loop below polls the same way command does.
        String response = page("?cmd=command&type=createSession&session=mm1&sessionType=MM&description=d&cmdText=create");
        Matcher id = Pattern.compile("<command id=\"(\\d+)\" status=\"false\">").matcher(response);
        assertTrue(response, id.find());
        String query;
        do {
            Thread.sleep(100);
            query = page("?cmd=query&id=" + id.group(1));
        } while (!query.contains("status=\"true\""));
        // A completed task can still carry errors, so the absence of an ERROR message is checked
        // besides the message id.
        assertTrue(query, query.contains("id=\"IWNR1021I\"") && !query.contains("type=\"ERROR\""));
        String details = page("?cmd=SessionDetails&session=mm1");
        assertTrue(details, details.contains("<session name=\"mm1\"") && details.contains("type=\"MM\"")
            && details.contains("<sequence role=\"H1-H2\""));
    }

    @Test(timeout = 90000)
    public void secondConnectionWithAWrongPasswordGetsNoClient() throws Exception {
        // After a GUI login, createConnection with the wrong password must yield null rather than
        // a client.
        logIn();
        assertNull(ConnectionFactory.createConnection("admin", "wrong"));
    }

    @Test(timeout = 90000)
    public void configuratorCommandReachesTheChannelTheBackEndOpened() throws Exception {
        ConfiguratorCLI.main(new String[] { "-server", "127.0.0.1", "server", "-name", "primary", "-location", "local" });
        logIn();
        String login = page("?cmd=getCSMServerHostnames");
        assertTrue(login, login.contains("<servers local=\"primary\""));
    }

    @Test(timeout = 90000)
    public void storageSystemAddedThroughTheBackEndIsListed() throws Exception {
        logIn();
        String added = addESS("127.0.0.11", "127.0.0.12");
        assertTrue(added, added.contains("id=\"IWNH6000I\""));
        // Polled rather than read once, as the list may show the box only after the add's task has
        // completed.
        waitFor("?cmd=getSSList&deviceType=ESS", "name=\"ESS:BOX:2107.75AAA01\"");
    }

    @Test(timeout = 90000)
    public void healthCountsFollowASessionStarted() throws Exception {
        logIn();
        addESS("127.0.0.21", "127.0.0.22");
        command("?cmd=command&type=createSession&session=fc1&sessionType=FC&description=d&cmdText=create", "");
        // The body lists two volumes of 2107.75BBB01, ids 2000 and 2001, separated by a comma;
        // that box exists only after the addESS call above.
        String copySets = command("?cmd=command&type=addCopySets&session=fc1&cmdText=add",
            "1-ESS:2107.75BBB01:VOL:2000,1-ESS:2107.75BBB01:VOL:2001");
        assertTrue(copySets, copySets.contains("id=\"IWNR1000I\""));
        // After the start the session list reports fc1 as Normal, while the health count of one
        // normal session is polled for.
        command("?cmd=command&type=sessionAction&session=fc1&action=Start&cmdText=start", "");
        assertTrue(page("?cmd=getSessions").contains("<session name=\"fc1\" status=\"Normal\""));
        waitFor("?cmd=getHealth", "<health normal=\"1\"");
    }

    @Test(timeout = 90000)
    public void sessionCopySetListFilteredByTheSessionIsAnswered() throws Exception {
        logIn();
        command("?cmd=command&type=createSession&session=cs1&sessionType=FC&description=d&cmdText=create", "");
        // Sent through command, so its result is read from the completed task, keyed by
        // getCopySets.
        String list = command("?cmd=command&type=getSessionCopySetsList&session=cs1&filter=cs1&cmdText=list", "");
        assertTrue(list, list.contains("<result id=\"getCopySets\" key="));
    }

    @Test(timeout = 90000)
    public void refreshOfAStorageSystemNamedByItsBoxReachesTheServer() throws Exception {
        logIn();
        addESS("127.0.0.21", "127.0.0.22");
        String refresh = command("?cmd=command&type=refreshStorageDevice&device=2107.75BBB01&cmdText=refresh", "");
        assertTrue(refresh, refresh.contains("id=\"IWNH6006I\""));
    }

    @Test
    public void variableAfterAHeaderCommentKeepsItsWebAddress() throws Exception {
        File js = tmp.newFile("StrLinks.js");
        // The file opens with a block comment and the value itself holds //; reading must skip the
        // first and keep the second whole.
        Files.write(js.toPath(), "/* Link strings */\nvar HELP_LINK = \"http://help.example/csm\";\n"
            .getBytes(StandardCharsets.UTF_8));
        assertEquals("http://help.example/csm", JSVariableReader.getVariableFromFile(tmp.getRoot().getPath(),
            "StrLinks.js", "HELP_LINK", Locale.ENGLISH, "none"));
    }

    @Test
    public void unicodeEscapeWithUppercaseDigitsBecomesOneCharacter() {
        assertEquals("caf&#233;", JSVariableReader.getHTMLUnicodeFromJsString("caf\\u00E9"));
    }

    @Test(timeout = 90000)
    public void serverStateSetThroughTheChannelIsShownOnTheConnectivityPage() throws Exception {
        // Sets the local server's state through the channel before login; the connectivity page is
        // polled, as the new state may show only later.
        ConfiguratorCLI.main(new String[] { "-server", "127.0.0.1", "setServerState", "-server", "local", "-state", "Active" });
        logIn();
        waitFor("?cmd=SrvrCnnt", "location=\"local\" status=\"Active\"");
    }

    @Test(timeout = 90000)
    public void loginThatRedirectsDoesNotAlsoRunItsCommand() throws Exception {
        // a session of its own, so the other cases' anonymous requests stay anonymous
        CookieHandler shared = CookieHandler.getDefault();
        // The fresh store holds nothing from the shared login, so the POST below is a real login
        // and the session it opens stays in this store.
        CookieHandler.setDefault(new CookieManager());
        try {
            // Credentials posted with a command in the query: the answer is 302, and the command
            // in that query must not run.
            HttpURLConnection c = request("?cmd=command&type=createSession&session=once1&sessionType=MM&description=d"
                + "&cmdText=create", "j_username=admin&j_password=secret");
            assertEquals(302, c.getResponseCode());
            // This command works only because the redirected login left this store logged in;
            // after1 present and once1 absent show the first command was dropped.
            command("?cmd=command&type=createSession&session=after1&sessionType=MM&description=d&cmdText=create", "");
            String sessions = page("?cmd=getSessions");
            assertTrue(sessions, sessions.contains("<session name=\"after1\"") && !sessions.contains("\"once1\""));
        } finally {
            // Restored in finally so the later cases keep their logged-in store even if an
            // assertion here fails.
            CookieHandler.setDefault(shared);
        }
    }
}
