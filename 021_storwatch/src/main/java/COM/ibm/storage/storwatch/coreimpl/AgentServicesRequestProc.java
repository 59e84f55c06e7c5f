package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.DiscoveryHelper;
import com.ibm.storage.storwatch.core.RegistrationAPI;

import java.util.Properties;
import java.util.Vector;

/**
 * COREAgentServices: the service types node discovery looks for and the port of each (table CSSTY). "action" add sets the "port" of service "type", delete removes the type; the types are then listed, each as {type, port, label}, with the labels of the registered services (table CUSRV).
 */
public class AgentServicesRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, DEFINE_MGMT_SCOPE)) {
			return notAuthorized(ctx, DEFINE_MGMT_SCOPE);
		}
		String action = param(props, "action");
		String type = param(props, "type");
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			if (("add".equals(action) || "delete".equals(action)) && type.length() > 0) {
				Integer port = "add".equals(action) ? Integer.valueOf(param(props, "port")) : null;
				update(db, "DELETE FROM " + CSSTY + " WHERE " + CSSTY_TYPE + " = ?",
					new Object[] { type });
				if ("add".equals(action)) {
					update(db, "INSERT INTO " + CSSTY + " (" + CSSTY_TYPE + ", " + CSSTY_PORT + ") VALUES (?, ?)",
						new Object[] { type, port });
				}
				db.dbCommit(true);
				DefineMgmtScopeRequestProc.scopeChanged();
			}
			Vector rows = query(db, "SELECT T." + CSSTY_TYPE + ", T." + CSSTY_PORT + ", S." + CUSRV_NAME + " FROM " + CSSTY + " T LEFT JOIN "
				+ CUSRV + " S ON T." + CSSTY_TYPE + " = S." + CUSRV_TYPE + " ORDER BY T." + CSSTY_TYPE, new Object[0]);
			Vector services = new Vector();
			for (int i = 0; i < rows.size(); i++) {
				Vector r = (Vector)rows.elementAt(i);
				services.addElement(new String[] { UserAuthRequestProc.text(r.elementAt(0)), UserAuthRequestProc.text(r.elementAt(1)),
					UserAuthRequestProc.text(r.elementAt(2)) });
			}
			ctx.setAttr("services", services);
		} catch (NumberFormatException e) {
			return failed(ctx, "AgentServices.jsp", e);
		} catch (DBException e) {
			return failed(ctx, "AgentServices.jsp", e);
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		return jsp("AgentServices.jsp");
	}
}
