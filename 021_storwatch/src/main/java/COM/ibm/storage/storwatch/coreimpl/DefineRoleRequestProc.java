package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import java.util.Properties;
import java.util.Vector;

/**
 * COREDefineRole: lists the roles with their authorities, and the authorities a role can grant.
 */
public class DefineRoleRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, DEFINE_ROLES)) {
			return notAuthorized(ctx, DEFINE_ROLES);
		}
		return show(ctx);
	}

	/** the role list page, also shown after a role is added, changed or deleted */
	static Properties show(Context ctx) {
		RegistrationAPI reg = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
		ctx.setAttr("authorities", reg.getAuthoritiesAndDescriptions(ctx.getBUILocale()));
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			ctx.setAttr("roles", new RoleMgrImpl().list(db));
		} catch (DBException e) {
			return failed(ctx, "DefineRole.jsp", e);
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		return jsp("DefineRole.jsp");
	}
}
