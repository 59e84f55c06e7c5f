package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.LoggedOnSessionMgr;
import java.util.Properties;
import java.util.Vector;

/**
 * COREActiveUsers: lists the sessions that are signed on (by their session keys) and the users that have one.
 */
public class ActiveUsersRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, FORCEOFF_ACTIVE_USERS)) {
			return notAuthorized(ctx, FORCEOFF_ACTIVE_USERS);
		}
		return show(ctx);
	}

	/** the active-users page, also shown after sessions are forced off */
	static Properties show(Context ctx) {
		Vector list = LoggedOnSessionMgr.list();
		Vector sessions = new Vector();
		for (int i = 0; i < list.size(); i++) {
			sessions.addElement(((Object[])list.elementAt(i))[0]);
		}
		ctx.setAttr("sessions", sessions);
		try {
			Vector rows = query("SELECT " + CUSRS_ID + " FROM " + CUSRS + " ORDER BY " + CUSRS_ID, new Object[0]);
			Vector users = new Vector();
			for (int i = 0; i < rows.size(); i++) {
				String id = ((String)((Vector)rows.elementAt(i)).elementAt(0)).trim();
				if (LoggedOnSessionMgr.query(id)) {
					users.addElement(id);
				}
			}
			ctx.setAttr("users", users);
		} catch (DBException e) {
			return failed(ctx, "ActiveUsers.jsp", e);
		}
		return jsp("ActiveUsers.jsp");
	}
}
