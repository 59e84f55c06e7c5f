package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Properties;
import java.util.Vector;

/**
 * COREModifyUser: changes the name, e-mail address, administrator flag and roles of the user "userid", and its password when "password" is given.
 */
public class ModifyUserRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, AUTH_OTHER_USERS)) {
			return notAuthorized(ctx, AUTH_OTHER_USERS);
		}
		return AddUserRequestProc.save(ctx, props, true);
	}
}
