package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.RequestProcessor;
import com.ibm.storage.storwatch.coreimpl.DBConst;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Common part of the core request processors that CoreApplication registers: the JSP a result
 * is shown with, the authority check and the SQL they run on the StorWatch database.
 */
abstract class CoreReqProc implements RequestProcessor, DBConst {

	/** folder of the core JSPs */
	static final String TEMPLATE = "/StorWatch/Apps/Core/template/";

	/** context attribute that carries an error text to the JSP */
	static final String ERROR = "errorMsg";

	/** the result that shows the given JSP of the core template folder */
	static Properties jsp(String page) {
		Properties p = new Properties();
		p.put("JSPname", TEMPLATE + page);
		return p;
	}

	/** true when the user is an administrator or holds the authority */
	static boolean allowed(Context ctx, String auth) {
		return ctx.isAdministrator() || ctx.hasAuth(auth);
	}

	/** the page that tells the user the authority is missing */
	static Properties notAuthorized(Context ctx, String auth) {
		ctx.setAttr("authority", auth);
		return jsp("NotAuthorized.jsp");
	}

	/** shows the page with the text of the exception */
	static Properties failed(Context ctx, String page, Exception e) {
		ctx.setAttr(ERROR, String.valueOf(e.getMessage()));
		return jsp(page);
	}

	/** the comma-separated list as its trimmed, non-empty items */
	static Vector items(String list) {
		Vector v = new Vector();
		if (list != null) {
			StringTokenizer st = new StringTokenizer(list, ",");
			while (st.hasMoreTokens()) {
				String s = st.nextToken().trim();
				if (s.length() > 0) {
					v.addElement(s);
				}
			}
		}
		return v;
	}

	static Vector values(Object[] values) {
		Vector v = new Vector();
		for (int i = 0; i < values.length; i++) {
			v.addElement(values[i]);
		}
		return v;
	}

	/** the rows (Vectors of column values) the query returns */
	static Vector query(Database db, String sql, Object[] values) throws DBException {
		PreparedStatement ps = db.dbPrepStatement(sql);
		try {
			return db.dbQuery(ps, values(values));
		} finally {
			close(ps);
		}
	}

	/** the number of rows the statement changed */
	static int update(Database db, String sql, Object[] values) throws DBException {
		PreparedStatement ps = db.dbPrepStatement(sql);
		try {
			return db.dbUpdate(ps, values(values));
		} finally {
			close(ps);
		}
	}

	/** a query on its own connection */
	static Vector query(String sql, Object[] values) throws DBException {
		Database db = APIFactory.getDatabase(true);
		try {
			return query(db, sql, values);
		} finally {
			db.dbDrop();
		}
	}

	/** an update on its own connection */
	static int update(String sql, Object[] values) throws DBException {
		Database db = APIFactory.getDatabase(true);
		try {
			return update(db, sql, values);
		} finally {
			db.dbDrop();
		}
	}

	static void close(PreparedStatement ps) {
		try {
			ps.close();
		} catch (SQLException e) {
			// already closed
		}
	}

	/** the value of the parameter, trimmed; "" when it is missing */
	static String param(Properties props, String key) {
		String v = props.getProperty(key);
		return v == null ? "" : v.trim();
	}
}
