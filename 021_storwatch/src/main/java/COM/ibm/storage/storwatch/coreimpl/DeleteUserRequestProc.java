/*
 * Deletes a user account after checking the caller may authorize others, then shows the user list.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Properties;
import java.util.Vector;

/**
 * COREDeleteUser: deletes the user "userid" with its roles and preferences. Users cannot delete themselves.
 */
public class DeleteUserRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, AUTH_OTHER_USERS)) {
			return notAuthorized(ctx, AUTH_OTHER_USERS);
		}
		String userid = param(props, "userid");
		// The trimmed id is compared exactly with the caller's own id; a match refuses the delete
		// and shows the id as the error.
		if (userid.equals(ctx.getUserid())) {
			ctx.setAttr(ERROR, userid);
			return UserAuthRequestProc.show(ctx);
		}
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			// The rows that name the user in the role and preference tables go before the user
			// row, and one commit covers all three deletes.
			update(db, "DELETE FROM " + CUAUT + " WHERE " + CUAUT_USER + " = ?", new Object[] { userid });
			update(db, "DELETE FROM " + CUPRF + " WHERE " + CUPRF_ID + " = ?", new Object[] { userid });
			update(db, "DELETE FROM " + CUSRS + " WHERE " + CUSRS_ID + " = ?", new Object[] { userid });
			db.dbCommit(true);
		} catch (DBException e) {
			ctx.setAttr(ERROR, String.valueOf(e.getMessage()));
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		return UserAuthRequestProc.show(ctx);
	}
}
