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
 * COREDefineScope: the management scope, the IP addresses node discovery looks at (table CSIPA). "action" add or delete changes the addresses of the comma-separated "ips"; the scope is then listed. The discovery helpers are told when it changes.
 */
public class DefineMgmtScopeRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, DEFINE_MGMT_SCOPE)) {
			return notAuthorized(ctx, DEFINE_MGMT_SCOPE);
		}
		String action = param(props, "action");
		Vector ips = items(props.getProperty("ips"));
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			if (("add".equals(action) || "delete".equals(action)) && !ips.isEmpty()) {
				for (int i = 0; i < ips.size(); i++) {
					Object[] ip = { ips.elementAt(i) };
					update(db, "DELETE FROM " + CSIPA + " WHERE " + CSIPA_IP + " = ?", ip);
					if ("add".equals(action)) {
						update(db, "INSERT INTO " + CSIPA + " (" + CSIPA_IP + ") VALUES (?)", ip);
					}
				}
				db.dbCommit(true);
				scopeChanged();
			}
			ctx.setAttr("scope", column(query(db, "SELECT " + CSIPA_IP + " FROM " + CSIPA + " ORDER BY " + CSIPA_IP, new Object[0])));
		} catch (DBException e) {
			return failed(ctx, "DefineScope.jsp", e);
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		return jsp("DefineScope.jsp");
	}

	/** tells each registered discovery helper that the management scope changed */
	static void scopeChanged() {
		DiscoveryHelper[] dh = ((RegistrationAPI)APIFactory.getAPI("RegistrationAPI")).getDiscoveryHelpers();
		for (int i = 0; dh != null && i < dh.length; i++) {
			dh[i].managementScopeChange();
		}
	}

	/** the first column of the rows, trimmed */
	static Vector column(Vector rows) {
		Vector v = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			v.addElement(String.valueOf(((Vector)rows.elementAt(i)).elementAt(0)).trim());
		}
		return v;
	}
}
