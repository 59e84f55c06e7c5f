/*
 * Deletes the listed roles one by one through the role manager on a single connection, then shows
 * the role list page whether or not the deletes succeeded.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Properties;
import java.util.Vector;

/**
 * COREDeleteRoles: deletes the roles of the comma-separated list "roles", with their authorities and their assignments to users.
 */
public class DeleteRolesRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, DEFINE_ROLES)) {
			return notAuthorized(ctx, DEFINE_ROLES);
		}
		Vector roles = items(props.getProperty("roles"));
		RoleMgrImpl mgr = new RoleMgrImpl();
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			// A database error stops the loop, so the roles after the failing one stay; the error
			// text is shown on the page.
			for (int i = 0; i < roles.size(); i++) {
				mgr.delete((String)roles.elementAt(i), db);
			}
		} catch (DBException e) {
			ctx.setAttr(ERROR, String.valueOf(e.getMessage()));
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		return DefineRoleRequestProc.show(ctx);
	}
}
