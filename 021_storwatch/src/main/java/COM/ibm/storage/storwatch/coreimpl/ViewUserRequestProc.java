/*
 * Serves the view-user request: after the AUTH_OTHER_USERS check it puts the named user and all
 * roles into the context for ViewUser.jsp, or shows the user authorization page with an error when
 * the user is not found.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Properties;
import java.util.Vector;

/**
 * COREViewUser: shows the user named by "userid" and the roles that can be given to it.
 */
public class ViewUserRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, AUTH_OTHER_USERS)) {
			return notAuthorized(ctx, AUTH_OTHER_USERS);
		}
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			String[] user = UserAuthRequestProc.read(db, param(props, "userid"));
			if (user == null) {
				ctx.setAttr(ERROR, param(props, "userid"));
				// The database is dropped and nulled here, so the finally block does not drop it a
				// second time.
				db.dbDrop();
				db = null;
				return UserAuthRequestProc.show(ctx);
			}
			ctx.setAttr("user", user);
			ctx.setAttr("roles", new RoleMgrImpl().list(db));
		} catch (DBException e) {
			return failed(ctx, "ViewUser.jsp", e);
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		return jsp("ViewUser.jsp");
	}
}
