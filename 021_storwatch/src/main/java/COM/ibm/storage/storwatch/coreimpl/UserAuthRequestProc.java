/*
 * Lists the users by reading every user id in order and building each entry through read. Read
 * joins the user's row in CUSRS with the roles CUAUT gives that user, and text turns null columns
 * into empty strings. The connection is dropped in the finally block after success or failure.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Properties;
import java.util.Vector;

/**
 * COREUserAuth: lists the users with their names, e-mail addresses, administrator flags and roles.
 */
public class UserAuthRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, AUTH_OTHER_USERS)) {
			return notAuthorized(ctx, AUTH_OTHER_USERS);
		}
		return show(ctx);
	}

	/** the user list page, also shown after a user is added, changed or deleted */
	static Properties show(Context ctx) {
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			Vector rows = query(db, "SELECT " + CUSRS_ID + " FROM " + CUSRS + " ORDER BY " + CUSRS_ID, new Object[0]);
			Vector users = new Vector();
			for (int i = 0; i < rows.size(); i++) {
				// Every entry is read over the same connection, and the trimmed id keys both
				// queries in read.
				users.addElement(read(db, ((String)((Vector)rows.elementAt(i)).elementAt(0)).trim()));
			}
			ctx.setAttr("users", users);
		} catch (DBException e) {
			return failed(ctx, "UserAuth.jsp", e);
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		return jsp("UserAuth.jsp");
	}

	/** the user as {userid, name, e-mail, administrator flag, comma-separated roles}, or null */
	static String[] read(Database db, String userid) throws DBException {
		Vector rows = query(db, "SELECT " + CUSRS_NAME + ", " + CUSRS_EMAIL + ", " + CUSRS_ADMIN + " FROM " + CUSRS
			+ " WHERE " + CUSRS_ID + " = ?", new Object[] { userid });
		if (rows.isEmpty()) {
			return null;
		}
		Vector row = (Vector)rows.elementAt(0);
		Vector roles = query(db, "SELECT " + CUAUT_ROLE + " FROM " + CUAUT + " WHERE " + CUAUT_USER + " = ? ORDER BY "
			+ CUAUT_ROLE, new Object[] { userid });
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < roles.size(); i++) {
			// Roles come sorted by name and trimmed, so rows ADMIN and OPER give ADMIN,OPER. A
			// user with no roles gets an empty string.
			sb.append(i > 0 ? "," : "").append(((String)((Vector)roles.elementAt(i)).elementAt(0)).trim());
		}
		return new String[] { userid, text(row.elementAt(0)), text(row.elementAt(1)), text(row.elementAt(2)), sb.toString() };
	}

	/**
	 * Shared by other request processors to read a column as trimmed text, with null read as an
	 * empty string.
	 */
	static String text(Object o) {
		return o == null ? "" : o.toString().trim();
	}
}
