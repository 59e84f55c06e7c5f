/*
 * Brings up the web application on loopback with a Derby database whose core tables come from
 * core.sql, then initializes the core application and calls its request processors directly. start
 * copies only web.xml, the properties file and the schema script into a temporary webapp, creates
 * the schema, starts Jetty and calls initialize on an instance loaded by class name. The tests
 * look up processors and APIs through APIFactory and pass TestContext objects that act as the
 * session and request. All tests share one database, so rows one test adds, such as user ann,
 * remain for the tests that follow.
 */
package COM.ibm.storage.storwatch.coreimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.net.HTMLMetaTags;
import com.ibm.storage.storwatch.core.Application;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DiscoveryHelper;
import com.ibm.storage.storwatch.core.ManagementScopeAPI;
import com.ibm.storage.storwatch.core.NavTreeContainerItem;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import com.ibm.storage.storwatch.core.RegistrationException;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.User;
import com.ibm.storage.storwatch.coreimpl.DatabaseImpl;
import com.ibm.storage.storwatch.coreimpl.NavTreeDrawerImpl;
import com.ibm.storage.storwatch.coreimpl.NavTreeItemImpl;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the framework (PmgrServlet in Jetty on loopback, embedded Derby) with the core schema,
 * initializes CoreApplication through the API factory as the servlet initializes an application,
 * and sends requests to the request processors it registered.
 */
public class CoreApplicationTest {

	/**
	 * The classpath root of the packaged webapp; the trailing slash lets relative paths be
	 * appended directly.
	 */
	private static final String WEBAPP = "/com/ibm/storage/storwatch/webapp/";

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		Path work = Files.createTempDirectory("core");
		// web.xml's parent is WEB-INF, so the grandparent is the webapp root the files are copied
		// from.
		Path template = Paths.get(CoreApplicationTest.class.getResource(WEBAPP + "WEB-INF/web.xml").toURI()).getParent().getParent();
		Path webapp = work.resolve("webapp");
		for (String f : new String[] { "WEB-INF/web.xml", "StorWatch/storwatch.properties", "StorWatch/Apps/Core/schema/core.sql" }) {
			// Files.copy does not create missing folders, so each target's parent is created
			// first.
			Files.createDirectories(webapp.resolve(f).getParent());
			Files.copy(template.resolve(f), webapp.resolve(f));
		}
		// Must be set before the first Derby connection so that the database is placed under the
		// temporary folder.
		System.setProperty("derby.system.home", work.toString());
		createCoreSchema(webapp.toFile());

		WsnInitialContextFactory.install();
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext context = new WebAppContext();
		context.setContextPath("/");
		context.setResourceBase(webapp.toString());
		context.setDescriptor(webapp.resolve("WEB-INF/web.xml").toString());
		// Parent-first loading makes the webapp use the test's own classes, so the servlet and
		// this test see the same APIFactory class and its state.
		context.setParentLoaderPriority(true);
		// A startup failure then makes server.start throw instead of leaving an unavailable
		// webapp, so the class fails at once.
		context.setThrowUnavailableOnStartupException(true);
		server.setHandler(context);
		server.start();

		// The tests read the processors, authorities and rows that initialize registers, so it
		// runs here once, before any test.
		Application core = (Application)Class.forName("COM.ibm.storage.storwatch.coreimpl.CoreApplication").newInstance();
		core.initialize();
	}

	/** runs core.sql in the database storwatch.properties names, unless its tables are there */
	private static void createCoreSchema(File webapp) throws Exception {
		Properties props = new Properties();
		InputStream in = new FileInputStream(new File(webapp, "StorWatch/storwatch.properties"));
		try {
			props.load(in);
		} finally {
			in.close();
		}
		String user = props.getProperty("core.dbUser");
		// ";create=true" creates the database named by core.dbAlias if it does not exist. The
		// password is empty.
		Connection conn = DriverManager.getConnection("jdbc:derby:" + props.getProperty("core.dbAlias") + ";create=true", user, "");
		// The schema name is the upper-cased user, which is how Derby stores unquoted names. A
		// CUSRS table is taken to mean the script has already run, so it is not run twice against
		// one database.
		ResultSet rs = conn.getMetaData().getTables(null, user.toUpperCase(), "CUSRS", null);
		boolean present = rs.next();
		rs.close();
		if (!present) {
			// The script's errors are written to stderr, and executeScript must report success.
			assertTrue(new DatabaseImpl(conn, Boolean.TRUE).executeScript("core.sql", props, new PrintWriter(System.err, true),
				new File(webapp, "StorWatch/Apps/Core/schema").getPath()));
		}
		conn.close();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (server != null) {
			server.stop();
		}
	}

	@Test(timeout = 60000)
	public void startRegistersTheCoreWithItsRolesAndServices() throws Exception {
		// Shows that the servlet completed its startup.
		assertEquals(PmgrServlet.STATUS_INITIALIZED, PmgrServlet.getStatus());
		RegistrationAPI reg = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
		assertTrue(reg.getRequestProcessor("COREViewUser") instanceof ViewUserRequestProc);
		assertEquals(7, reg.getAuthorities(Locale.getDefault()).length);

		// Parameters bind by position. The result is a Vector of rows, each row a Vector of column
		// values, as the cast below relies on.
		Vector roles = CoreReqProc.query("SELECT I_USER_ROLE FROM CURTA WHERE C_AUTH_FUNC = ? ORDER BY I_USER_ROLE", new Object[] { "LW" });
		assertEquals(2, roles.size());
		Vector services = CoreReqProc.query("SELECT S.X_DISPLAY_NAME, P.N_PORT FROM CUSRV S, CUSPT P WHERE S.C_SERVICE_TYPE = P.C_SERVICE_TYPE"
			+ " AND S.C_SERVICE_TYPE = ?", new Object[] { "KS" });
		assertEquals(1, services.size());
		// The port column comes back as an Integer, so it is compared with Integer 80, not a
		// string.
		assertEquals(Integer.valueOf(80), ((Vector)services.elementAt(0)).elementAt(1));
	}

	@Test(timeout = 60000)
	public void userAddedByTheAdministratorSignsOnAndIsShown() throws Exception {
		RegistrationAPI reg = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
		TestContext admin = new TestContext("admin", true);
		Properties add = new Properties();
		add.setProperty("userid", "ann");
		add.setProperty("password", "secret");
		add.setProperty("name", "Ann");
		add.setProperty("admin", "N");
		add.setProperty("roles", "Manager");
		// An administrator adding a user is answered with the user authorization page.
		assertEquals("/StorWatch/Apps/Core/template/UserAuth.jsp", reg.getRequestProcessor("COREAddUser").serviceRequest(admin, add).getProperty("JSPname"));

		TestContext browser = new TestContext(null, false);
		Properties signOn = new Properties();
		signOn.setProperty("userid", "ann");
		// A wrong password returns to the sign-on page, sets errorMsg on the request and stores no
		// userid in the session.
		signOn.setProperty("password", "wrong");
		assertEquals("/StorWatch/Apps/Core/template/SignOn.jsp", reg.getRequestProcessor("CORESignOn").serviceRequest(browser, signOn).getProperty("JSPname"));
		assertEquals("SignOn.invalid", browser.getAttr("errorMsg"));
		assertEquals(null, browser.getSessionValue("userid"));
		signOn.setProperty("password", "secret");
		assertEquals("/StorWatch/Apps/Core/template/SignedOn.jsp", reg.getRequestProcessor("CORESignOn").serviceRequest(browser, signOn).getProperty("JSPname"));
		// Only after the right password is the userid stored in the session.
		assertEquals("ann", browser.getSessionValue("userid"));

		Properties view = new Properties();
		view.setProperty("userid", "ann");
		// A non-administrator is refused even when viewing their own entry. The administrator gets
		// ViewUser, with the row stored in the "user" attribute.
		assertEquals("/StorWatch/Apps/Core/template/NotAuthorized.jsp",
			reg.getRequestProcessor("COREViewUser").serviceRequest(new TestContext("ann", false), view).getProperty("JSPname"));
		assertEquals("/StorWatch/Apps/Core/template/ViewUser.jsp", reg.getRequestProcessor("COREViewUser").serviceRequest(admin, view).getProperty("JSPname"));
		String[] user = (String[])admin.getAttr("user");
		// Index 1 holds the name and index 4 the roles given when ann was added.
		assertEquals("Ann", user[1]);
		assertEquals("Manager", user[4]);
	}

	@Test(timeout = 60000)
	public void navigationTreeHoldsTheCoreTasksUnderTheirContainers() throws Exception {
		NavTreeDrawerImpl drawer = new NavTreeDrawerImpl();
		new CoreApplication().addNavTreeItems(drawer, new TestContext("admin", true));
		assertTrue(drawer.isDrawerOpen());
		// getItems returns five items for the administrator's drawer.
		assertEquals(5, drawer.getItems().length);
		NavTreeItemImpl userAuth = (NavTreeItemImpl)drawer.findItem("userAuth");
		assertNotNull(userAuth);
		assertTrue(userAuth.isTask());
		assertEquals("/servlet/StorWatch?request=COREUserAuth", userAuth.getFilenameURL());
		// The drawer's findItem reaches userAuth inside the Admin container and returns the same
		// object as the container's own lookup.
		assertEquals(userAuth, ((NavTreeContainerItem)drawer.findItem("Admin")).findItem("userAuth"));
	}

	@Test(timeout = 60000)
	public void servicesAndHelpersAreCheckedAndAddedOnce() throws Exception {
		ManagementScopeAPI scope = (ManagementScopeAPI)APIFactory.getAPI("ManagementScopeAPI");
		String core = "COM.ibm.storage.storwatch.core.resources.ManagementScope";
		// Adding the same services again still leaves one port row for KS, so a repeated add is
		// not stored twice.
		scope.addServices(core, "ManagementScope.typeCodes", "ManagementScope.defaultPorts", "ManagementScope.metaTags",
			"ManagementScope.buiLabels");
		assertEquals(1, CoreReqProc.query("SELECT N_PORT FROM CUSPT WHERE C_SERVICE_TYPE = ?", new Object[] { "KS" }).size());
		try {
			// The labels key is passed where the ports key belongs, so the port values are not
			// numbers and the call fails with INVALID_PORT_NUMBER.
			scope.addServices(core, "ManagementScope.typeCodes", "ManagementScope.buiLabels", "ManagementScope.metaTags",
				"ManagementScope.buiLabels");
			fail("a port that is not a number was taken");
		} catch (RegistrationException e) {
			assertEquals(RegistrationException.INVALID_PORT_NUMBER, e.getErrorCode());
		}

		RegistrationAPI reg = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
		// A helper whose callbacks do nothing, since only its registration is checked.
		DiscoveryHelper helper = new DiscoveryHelper() {
			public void postDiscovery(Schedule schedule) { }
			public void preDiscovery(Schedule schedule) { }
			public void foundService(InetAddress addr, int port, int protocolCode, HTMLMetaTags tags, String parms, Schedule schedule) { }
			public void managementScopeChange() { }
			public void nodeGroupChange() { }
		};
		// One helper may be registered for several types, but a second registration for the same
		// type fails with DUPLICATE_SERVICE_CODE.
		reg.addDiscoveryHelper("LS", helper);
		reg.addDiscoveryHelper("GS", helper);
		assertSame(helper, reg.getDiscoveryHelpers("GS")[0]);
		try {
			reg.addDiscoveryHelper("LS", helper);
			fail("the helper was added twice for one type");
		} catch (RegistrationException e) {
			assertEquals(RegistrationException.DUPLICATE_SERVICE_CODE, e.getErrorCode());
		}
	}

	/** the browser session and request a request processor is given */
	static class TestContext implements Context {
		/**
		 * Request attributes that processors set, such as errorMsg and user, which the tests read
		 * back.
		 */
		private final Map attrs = new HashMap();
		/**
		 * Session values, kept apart from the attributes; sign-on stores the userid here.
		 */
		private final Map session = new HashMap();
		private final String userid;
		private final boolean admin;

		/**
		 * A null userid makes the context anonymous. The admin flag alone decides isAdministrator,
		 * and hasAuth always answers false.
		 */
		TestContext(String userid, boolean admin) {
			this.userid = userid;
			this.admin = admin;
		}

		/**
		 * URLs and paths are passed through unchanged, and the locale is fixed to US.
		 */
		public String encodeRedirectUrl(String url) { return url; }
		public String encodeUrl(String url) { return url; }
		public Object getAttr(String key) { return attrs.get(key); }
		public Locale getBUILocale() { return Locale.US; }
		public String getRealPath(String path) { return path; }
		public Object getSessionValue(String key) { return session.get(key); }
		/**
		 * No User object is offered; only getUserid carries the identity.
		 */
		public User getUser() { return null; }
		public String getUserid() { return userid; }
		public String getURLBase() { return "/"; }
		public boolean isaccessibility() { return false; }
		public boolean hasAuth(String authority) { return false; }
		public boolean isAdministrator() { return admin; }
		public boolean isAnonymous() { return userid == null; }
		public void setAttr(String key, Object value) { attrs.put(key, value); }
		public void setSessionValue(String key, Object value) { session.put(key, value); }
	}
}
