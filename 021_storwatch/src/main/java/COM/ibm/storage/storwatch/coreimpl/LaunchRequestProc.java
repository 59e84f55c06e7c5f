/*
 * Builds the launch page: active services are joined to their nodes by entity, and each becomes a
 * link to the node's address and the service's port.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import java.util.Properties;
import java.util.Vector;

/**
 * CORELaunch: lists the web interfaces of the services that node discovery found active, each as {node name, service type, URL}.
 */
public class LaunchRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, LAUNCH_WEB)) {
			return notAuthorized(ctx, LAUNCH_WEB);
		}
		try {
			// DISTINCT keeps one row per node name, IP, type, port and protocol, so repeated
			// active entries show only once.
			Vector rows = query("SELECT DISTINCT N." + CNODE_NAME + ", N." + CNODE_IP + ", S." + CSRVH_TYPE + ", S." + CSRVH_PORT + ", S."
				+ CSRVH_PROTOCOL + " FROM " + CNODE + " N, " + CSRVH + " S WHERE N." + CNODE_ENTITY + " = S." + CSRVH_NODE
				+ " AND S." + CSRVH_STATUS + " = ? ORDER BY N." + CNODE_NAME, new Object[] { SERVICE_ACTIVE });
			Vector launch = new Vector();
			for (int i = 0; i < rows.size(); i++) {
				Vector r = (Vector)rows.elementAt(i);
				String scheme = HTTPS_PROTOCOL.equals(UserAuthRequestProc.text(r.elementAt(4))) ? "https" : "http";
				launch.addElement(new String[] { UserAuthRequestProc.text(r.elementAt(0)), UserAuthRequestProc.text(r.elementAt(2)),
					scheme + "://" + UserAuthRequestProc.text(r.elementAt(1)) + ":" + r.elementAt(3) + "/" });
			}
			ctx.setAttr("launch", launch);
		} catch (DBException e) {
			return failed(ctx, "Launch.jsp", e);
		}
		return jsp("Launch.jsp");
	}
}
