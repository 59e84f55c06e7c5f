package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Properties;
import java.util.Vector;

/**
 * COREModifyRole: replaces the description and authorities of the existing role named by "role".
 */
public class ModifyRoleRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, DEFINE_ROLES)) {
			return notAuthorized(ctx, DEFINE_ROLES);
		}
		return AddRoleRequestProc.save(ctx, props, true);
	}
}
