package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Properties;
import java.util.Vector;

/**
 * COREAddRole: adds the role named by "role" with the description "desc" and the comma-separated authorities "auths". A role of that name must not exist yet.
 */
public class AddRoleRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, DEFINE_ROLES)) {
			return notAuthorized(ctx, DEFINE_ROLES);
		}
		return save(ctx, props, false);
	}

	/** writes the role from the request; an existing role is replaced only when replace is set */
	static Properties save(Context ctx, Properties props, boolean replace) {
		String role = param(props, "role");
		if (role.length() == 0) {
			ctx.setAttr(ERROR, "role");
			return DefineRoleRequestProc.show(ctx);
		}
		RoleMgrImpl mgr = new RoleMgrImpl();
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			boolean exists = mgr.read(role, db) != null;
			if (exists != replace) {
				ctx.setAttr(ERROR, role);
			} else {
				mgr.write(new RoleImpl(role, param(props, "desc"), props.getProperty("auths")), db, ctx);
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
