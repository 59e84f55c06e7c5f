/*
 * Loads one user's sign-on data in the constructor, holding one database connection only for that
 * call, and then answers from the loaded fields. The constructor runs three queries, and each
 * binds the userid as its single parameter: the user row, the user's roles, and the distinct
 * authorities that those roles grant through a join of CUAUT and CURTA. Password checks decode and
 * decrypt the stored value through the EncryptionAPI and compare it with the given text.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.EncryptionAPI;
import com.ibm.storage.storwatch.core.EncryptionException;
import com.ibm.storage.storwatch.core.User;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A signed-on user as the core tables hold it when the user signs on: the row of CUSRS, the
 * user's roles (CUAUT) and the authorities those roles grant (CURTA).
 */
class UserImpl implements User, DBConst
{
	private final String userid;
	/**
	 * The stored password text, which is base64 of the encrypted bytes; null when the user has no
	 * row.
	 */
	private String password;
	private java.util.Date pwExpiration;
	private String name = "";
	private String email = "";
	private boolean admin;
	private final Vector roles = new Vector();
	private final Vector auths = new Vector();

	/** reads the user from the database; a user without a row has no name, roles or authorities */
	UserImpl(String userid) throws DBException
	{
		this.userid = userid;
		Database db = APIFactory.getDatabase(true);
		try {
			Vector rows = query(db, "SELECT " + CUSRS_PW + ", " + CUSRS_PW_EXPIRATION_DATE + ", " + CUSRS_NAME + ", "
				+ CUSRS_EMAIL + ", " + CUSRS_ADMIN + " FROM " + CUSRS + " WHERE " + CUSRS_ID + " = ?");
			if (!rows.isEmpty()) {
				Vector row = (Vector) rows.elementAt(0);
				password = text(row.elementAt(0));
				// The column value must be a java.util.Date or a subclass of it, such as a SQL
				// date or timestamp, or null.
				pwExpiration = (java.util.Date) row.elementAt(1);
				name = text(row.elementAt(2));
				email = text(row.elementAt(3));
				// The admin column is trimmed before the comparison, so padding in a fixed-width
				// column still matches.
				admin = IS_ADMIN.equals(text(row.elementAt(4)));
			}
			column(query(db, "SELECT " + CUAUT_ROLE + " FROM " + CUAUT + " WHERE " + CUAUT_USER + " = ? ORDER BY "
				+ CUAUT_ROLE), roles);
			column(query(db, "SELECT DISTINCT A." + CURTA_AUTHFUN + " FROM " + CUAUT + " U, " + CURTA + " A WHERE U."
				+ CUAUT_USER + " = ? AND U." + CUAUT_ROLE + " = A." + CURTA_ROLE + " ORDER BY A." + CURTA_AUTHFUN), auths);
		} finally {
			// Dropped even when a query throws; the DBException then reaches the caller.
			db.dbDrop();
		}
	}

	private Vector query(Database db, String sql) throws DBException
	{
		Vector values = new Vector(1);
		values.addElement(userid);
		PreparedStatement ps = db.dbPrepStatement(sql);
		try {
			return db.dbQuery(ps, values);
		} finally {
			try {
				ps.close();
			} catch (SQLException e) {
				// already closed
			}
		}
	}

	private static void column(Vector rows, Vector into)
	{
		for (int i = 0; i < rows.size(); i++) {
			into.addElement(text(((Vector) rows.elementAt(i)).elementAt(0)));
		}
	}

	private static String text(Object o)
	{
		return o == null ? "" : o.toString().trim();
	}

	public boolean pwMatch(String pw)
	{
		if (password == null || pw == null) {
			return false;
		}
		try {
			EncryptionAPI enc = (EncryptionAPI) APIFactory.getAPI("EncryptionAPI");
			// A decryption that fails gives null, which never equals pw, so the result is false.
			return pw.equals(enc.decrypt(enc.base64Decode(password)));
		} catch (EncryptionException e) {
			return false;
		}
	}

	public boolean pwExpired()
	{
		// A null expiration never expires; getPWExpiration reports it as MAX_DATE.
		return pwExpiration != null && pwExpiration.getTime() < System.currentTimeMillis();
	}

	public Timestamp getPWExpiration()
	{
		return new Timestamp((pwExpiration == null ? MAX_DATE : pwExpiration).getTime());
	}

	public String getEmailAddr()
	{
		return email;
	}

	public String getName()
	{
		return name;
	}

	public String getUserid()
	{
		return userid;
	}

	/** No user setting in the database holds an accessibility choice. */
	public boolean isaccessibility()
	{
		return false;
	}

	public boolean isAdministrator()
	{
		return admin;
	}

	public Vector getRoles()
	{
		return roles;
	}

	public Vector getAuths()
	{
		return auths;
	}
}
