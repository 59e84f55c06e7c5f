/*
 * Tests the role manager against three tables (CURLE, CURTA and CUAUT) in an in-memory Derby
 * database. setUp creates the tables and wraps the connection in a DatabaseImpl, and every manager
 * call (read, write, list, delete) goes through that DatabaseImpl. tearDown drops the tables
 * before dbDrop. The database name is shared by every test in the JVM, so without the drops the
 * next CREATE TABLE would fail.
 */
package COM.ibm.storage.storwatch.coreimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.storage.storwatch.coreimpl.DatabaseImpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The role manager CoreApplication defines its initial roles with: a role is absent until
 * written, writing replaces its authorities, deleting drops its users' assignments too.
 */
public class RoleMgrImplTest {
	private Connection conn;
	private DatabaseImpl db;
	private final RoleMgrImpl mgr = new RoleMgrImpl();

	@Before
	public void setUp() throws Exception {
		// create=true makes the database on first use and reopens the same in-memory one on later
		// tests.
		conn = DriverManager.getConnection("jdbc:derby:memory:roles;create=true");
		Statement st = conn.createStatement();
		st.execute("CREATE TABLE CURLE (I_USER_ROLE VARCHAR(32) NOT NULL PRIMARY KEY, X_ROLE_DESC VARCHAR(254),"
			+ " D_LAST_UPDATE TIMESTAMP, I_LAST_UPDATE VARCHAR(32))");
		st.execute("CREATE TABLE CURTA (I_USER_ROLE VARCHAR(32) NOT NULL, C_AUTH_FUNC CHAR(4) NOT NULL)");
		st.execute("CREATE TABLE CUAUT (I_USER VARCHAR(32) NOT NULL, I_USER_ROLE VARCHAR(32) NOT NULL)");
		st.close();
		db = new DatabaseImpl(conn, Boolean.TRUE);
	}

	@After
	public void tearDown() throws Exception {
		// The tables are dropped through a second connection to the same in-memory database,
		// before dbDrop is called.
		Connection c = DriverManager.getConnection("jdbc:derby:memory:roles");
		Statement st = c.createStatement();
		st.execute("DROP TABLE CURLE");
		st.execute("DROP TABLE CURTA");
		st.execute("DROP TABLE CUAUT");
		c.close();
		db.dbDrop();
	}

	@Test
	public void writeReplacesTheRoleAndItsAuthorities() throws Exception {
		// Before any write, reading the role gives null.
		assertNull(mgr.read("Manager", db));
		mgr.write(new RoleImpl("Manager", "Manager", "FO,DG,MS"), db, null);
		// The order of the returned authority list is not asserted, so both sides are compared
		// sorted: "FO,DG,MS" is checked as "DG,FO,MS".
		assertEquals("DG,FO,MS", sorted(mgr.read("Manager", db).getAuthorities()));
		// Writing the same name again replaces both the description and the authority list, and
		// list size 1 shows no second role row was added.
		mgr.write(new RoleImpl("Manager", "Managers", "LW"), db, null);
		RoleImpl r = mgr.read("Manager", db);
		assertEquals("Managers", r.getDescription());
		assertEquals("LW", r.getAuthorities());
		assertEquals(1, mgr.list(db).size());
	}

	@Test
	public void deleteDropsTheRoleForItsUsersOnly() throws Exception {
		mgr.write(new RoleImpl("Manager", "Manager", "DG"), db, null);
		mgr.write(new RoleImpl("End user", "End user", "LW"), db, null);
		Statement st = conn.createStatement();
		// ann is given both roles directly in CUAUT, bypassing the manager.
		st.execute("INSERT INTO CUAUT VALUES ('ann', 'Manager'), ('ann', 'End user')");
		mgr.delete("Manager", db);
		assertNull(mgr.read("Manager", db));
		assertEquals("LW", mgr.read("End user", db).getAuthorities());
		// After the delete, ann must have exactly one row left, for End user. The second rs.next()
		// returning false proves no Manager row survived.
		ResultSet rs = st.executeQuery("SELECT I_USER_ROLE FROM CUAUT WHERE I_USER = 'ann'");
		rs.next();
		assertEquals("End user", rs.getString(1));
		assertEquals(false, rs.next());
		st.close();
	}

	/**
	 * Splits on commas, sorts lexicographically and rejoins, e.g. "FO,DG,MS" becomes "DG,FO,MS".
	 */
	private static String sorted(String list) {
		String[] a = list.split(",");
		java.util.Arrays.sort(a);
		return String.join(",", a);
	}
}
