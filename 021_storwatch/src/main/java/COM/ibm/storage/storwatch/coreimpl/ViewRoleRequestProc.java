/*
 * Serves the view-role request: after the DEFINE_ROLES check it puts the authority list and the
 * named role into the context and picks ViewRole.jsp, or shows the role definition page with an
 * error when no such role exists.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import java.util.Properties;
import java.util.Vector;

/**
 * COREViewRole: shows the role named by "role" with its authorities.
 */
public class ViewRoleRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, DEFINE_ROLES)) {
			return notAuthorized(ctx, DEFINE_ROLES);
		}
		RegistrationAPI reg = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
		// Authorities are set before the database is opened, so they are already in the context
		// when the role is missing and the definition page is shown instead.
		ctx.setAttr("authorities", reg.getAuthoritiesAndDescriptions(ctx.getBUILocale()));
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			RoleImpl role = new RoleMgrImpl().read(param(props, "role"), db);
			if (role == null) {
				ctx.setAttr(ERROR, param(props, "role"));
				return DefineRoleRequestProc.show(ctx);
			}
			ctx.setAttr("role", role);
		} catch (DBException e) {
			return failed(ctx, "ViewRole.jsp", e);
		} finally {
			// Runs on every path, including the early return for an unknown role and a database
			// error.
			if (db != null) {
				db.dbDrop();
			}
		}
		return jsp("ViewRole.jsp");
	}
}
