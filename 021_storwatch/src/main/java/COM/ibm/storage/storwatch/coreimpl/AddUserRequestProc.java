/*
 * Adds a user account from the request after checking the caller may authorize others, then shows
 * the user list. The save step also takes a replace flag so the same code can change an existing
 * user: it checks whether the user exists, writes the user row, an optional new password and the
 * role assignments on one connection, and commits once at the end.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.EncryptionAPI;

import java.sql.Timestamp;
import java.util.Properties;
import java.util.Vector;

/**
 * COREAddUser: adds the user "userid" with "name", "email", "password", the administrator flag "admin" (Y or N) and the comma-separated "roles". The password is kept encrypted; it does not expire.
 */
public class AddUserRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, AUTH_OTHER_USERS)) {
			return notAuthorized(ctx, AUTH_OTHER_USERS);
		}
		return save(ctx, props, false);
	}

	/** writes the user from the request; an existing user is changed only when replace is set */
	static Properties save(Context ctx, Properties props, boolean replace) {
		String userid = param(props, "userid");
		String password = props.getProperty("password");
		// The userid is always required, and a password only when adding; either failure puts the
		// literal key userid in the error, not the id.
		if (userid.length() == 0 || (!replace && (password == null || password.length() == 0))) {
			ctx.setAttr(ERROR, "userid");
			return UserAuthRequestProc.show(ctx);
		}
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			boolean exists = UserAuthRequestProc.read(db, userid) != null;
			// Adding a user that exists (exists true, replace false), or changing one that does
			// not, is refused with the id as the error, and nothing is written.
			if (exists != replace) {
				ctx.setAttr(ERROR, userid);
			} else {
				// Only Y, in any case, makes an administrator; a missing or other value gives
				// IS_NOT_ADMIN.
				String admin = "Y".equalsIgnoreCase(param(props, "admin")) ? IS_ADMIN : IS_NOT_ADMIN;
				Timestamp now = new Timestamp(System.currentTimeMillis());
				if (replace) {
					update(db, "UPDATE " + CUSRS + " SET " + CUSRS_NAME + " = ?, " + CUSRS_EMAIL + " = ?, " + CUSRS_ADMIN + " = ?, "
						+ CUSRS_LSTUPDD + " = ?, " + CUSRS_LSTUPDU + " = ? WHERE " + CUSRS_ID + " = ?",
						new Object[] { param(props, "name"), param(props, "email"), admin, now, ctx.getUserid(), userid });
					// On a change, an empty or missing password keeps the stored one.
					if (password != null && password.length() > 0) {
						update(db, "UPDATE " + CUSRS + " SET " + CUSRS_PW + " = ? WHERE " + CUSRS_ID + " = ?",
							new Object[] { encrypt(password), userid });
					}
					// The old role rows are removed so that the roles sent replace them rather
					// than add to them.
					update(db, "DELETE FROM " + CUAUT + " WHERE " + CUAUT_USER + " = ?", new Object[] { userid });
				} else {
					update(db, "INSERT INTO " + CUSRS + " (" + CUSRS_ID + ", " + CUSRS_PW + ", " + CUSRS_PW_EXPIRATION_DATE + ", "
						+ CUSRS_NAME + ", " + CUSRS_EMAIL + ", " + CUSRS_LSTUPDD + ", " + CUSRS_LSTUPDU + ", " + CUSRS_ADMIN + ", "
						+ CUSRS_ACCESS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { userid, encrypt(password), NEVER_EXPIRES, param(props, "name"), param(props, "email"), now,
							ctx.getUserid(), admin, IS_ACCESS });
				}
				Vector roles = items(props.getProperty("roles"));
				for (int i = 0; i < roles.size(); i++) {
					update(db, "INSERT INTO " + CUAUT + " (" + CUAUT_USER + ", " + CUAUT_ROLE + ") VALUES (?, ?)",
						new Object[] { userid, roles.elementAt(i) });
				}
				db.dbCommit(true);
			}
		} catch (DBException e) {
			ctx.setAttr(ERROR, String.valueOf(e.getMessage()));
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		return UserAuthRequestProc.show(ctx);
	}

	/** the password as it is stored: the encrypted bytes in base 64 */
	static String encrypt(String password) {
		EncryptionAPI enc = (EncryptionAPI)APIFactory.getAPI("EncryptionAPI");
		return enc.base64Encode(enc.encrypt(password));
	}
}
