package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.DBConst;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Reads and writes the user roles: table CURLE holds each role and its description, table CURTA
 * one row for each authority a role grants, and table CUAUT the roles of each user.
 */
public class RoleMgrImpl implements DBConst {
	/** the role, or null when no role has that name */
	public RoleImpl read(String role, Database db) throws DBException {
		Vector rows = CoreReqProc.query(db, "SELECT " + CURLE_DESC + " FROM " + CURLE + " WHERE " + CURLE_ROLE + " = ?",
			new Object[] { role });
		if (rows.isEmpty()) {
			return null;
		}
		String desc = (String)((Vector)rows.elementAt(0)).elementAt(0);
		Vector auths = CoreReqProc.query(db, "SELECT " + CURTA_AUTHFUN + " FROM " + CURTA + " WHERE " + CURTA_ROLE + " = ?",
			new Object[] { role });
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < auths.size(); i++) {
			sb.append(i > 0 ? "," : "").append(((String)((Vector)auths.elementAt(i)).elementAt(0)).trim());
		}
		return new RoleImpl(role, desc == null ? "" : desc.trim(), sb.toString());
	}

	/**
	 * Writes the role and its authorities, replacing any earlier ones of that name. The context
	 * names the user who makes the change; without one the change is recorded with no user.
	 */
	public void write(RoleImpl role, Database db, Context ctx) throws DBException {
		String user = ctx == null ? null : ctx.getUserid();
		CoreReqProc.update(db, "DELETE FROM " + CURTA + " WHERE " + CURTA_ROLE + " = ?", new Object[] { role.getName() });
		CoreReqProc.update(db, "DELETE FROM " + CURLE + " WHERE " + CURLE_ROLE + " = ?", new Object[] { role.getName() });
		CoreReqProc.update(db, "INSERT INTO " + CURLE + " (" + CURLE_ROLE + ", " + CURLE_DESC + ", " + CURLE_LSTUPDD + ", "
			+ CURLE_LSTUPDU + ") VALUES (?, ?, ?, ?)",
			new Object[] { role.getName(), role.getDescription(), new Timestamp(System.currentTimeMillis()), user });
		Vector auths = role.getAuths();
		for (int i = 0; i < auths.size(); i++) {
			CoreReqProc.update(db, "INSERT INTO " + CURTA + " (" + CURTA_ROLE + ", " + CURTA_AUTHFUN + ") VALUES (?, ?)",
				new Object[] { role.getName(), auths.elementAt(i) });
		}
		db.dbCommit(true);
	}

	/** every role, by name */
	public Vector list(Database db) throws DBException {
		Vector rows = CoreReqProc.query(db, "SELECT " + CURLE_ROLE + " FROM " + CURLE + " ORDER BY " + CURLE_ROLE, new Object[0]);
		Vector roles = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			RoleImpl r = read(((String)((Vector)rows.elementAt(i)).elementAt(0)).trim(), db);
			if (r != null) {
				roles.addElement(r);
			}
		}
		return roles;
	}

	/** deletes the role, its authorities and its assignments to users */
	public void delete(String role, Database db) throws DBException {
		CoreReqProc.update(db, "DELETE FROM " + CUAUT + " WHERE " + CUAUT_ROLE + " = ?", new Object[] { role });
		CoreReqProc.update(db, "DELETE FROM " + CURTA + " WHERE " + CURTA_ROLE + " = ?", new Object[] { role });
		CoreReqProc.update(db, "DELETE FROM " + CURLE + " WHERE " + CURLE_ROLE + " = ?", new Object[] { role });
		db.dbCommit(true);
	}
}
