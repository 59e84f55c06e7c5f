package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.coreimpl.LoggedOnSessionMgr;
import java.util.Properties;
import java.util.Vector;

/**
 * COREForceOffActiveUsers: ends the sessions whose keys the comma-separated "sessions" lists, then shows the active users again.
 */
public class ForceOffActiveUsersRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, FORCEOFF_ACTIVE_USERS)) {
			return notAuthorized(ctx, FORCEOFF_ACTIVE_USERS);
		}
		Vector keys = items(props.getProperty("sessions"));
		for (int i = 0; i < keys.size(); i++) {
			LoggedOnSessionMgr.remove((String)keys.elementAt(i));
		}
		return ActiveUsersRequestProc.show(ctx);
	}
}
