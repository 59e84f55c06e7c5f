/*
 * Handles every node group request over one database connection, which is dropped when the request
 * ends, whichever branch returns. NGview returns at once with the addresses of one group. NGadd
 * and NGdelete first remove the group and its addresses; NGadd then writes them anew. Both then
 * commit and tell the discovery helpers. Every branch but NGview ends by loading the group list
 * for NodeGroup.jsp.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.DiscoveryHelper;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.Vector;

/**
 * CORENodeGroup: node groups, named lists of IP addresses (tables CNGRP and CNGDI). "NGfunc" selects the function: NGstart lists the groups, NGview shows the addresses of group "group", NGadd writes group "group" with "desc" and the comma-separated "ips" (replacing it), NGdelete deletes it. The discovery helpers are told when a group changes.
 */
public class NodeGroupRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, DEFINE_NODE_GROUPS)) {
			return notAuthorized(ctx, DEFINE_NODE_GROUPS);
		}
		String func = param(props, "NGfunc");
		// Wrapped in an array so the same value can be passed as the parameter list of the queries
		// and deletes below.
		Object[] group = { param(props, "group") };
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			if ("NGview".equals(func)) {
				ctx.setAttr("group", group[0]);
				ctx.setAttr("ips", DefineMgmtScopeRequestProc.column(query(db, "SELECT " + CNGDI_IPADDR + " FROM " + CNGDI + " WHERE "
					+ CNGDI_GROUP + " = ? ORDER BY " + CNGDI_IPADDR, group)));
				return jsp("NodeGroupView.jsp");
			}
			if ("NGadd".equals(func) || "NGdelete".equals(func)) {
				// The addresses are deleted before the group row. Deleting first means NGadd
				// leaves only the addresses sent with this request, and a group that does not
				// exist simply deletes nothing.
				update(db, "DELETE FROM " + CNGDI + " WHERE " + CNGDI_GROUP + " = ?", group);
				update(db, "DELETE FROM " + CNGRP + " WHERE " + CNGRP_NAME + " = ?", group);
				if ("NGadd".equals(func)) {
					update(db, "INSERT INTO " + CNGRP + " (" + CNGRP_NAME + ", " + CNGRP_DESC + ", " + CNGRP_CREATOR + ", " + CNGRP_LSTUPDD
						+ ", " + CNGRP_LSTUPDU + ") VALUES (?, ?, ?, ?, ?)", new Object[] { group[0], param(props, "desc"), ctx.getUserid(),
						new Timestamp(System.currentTimeMillis()), ctx.getUserid() });
					Vector ips = items(props.getProperty("ips"));
					for (int i = 0; i < ips.size(); i++) {
						update(db, "INSERT INTO " + CNGDI + " (" + CNGDI_GROUP + ", " + CNGDI_IPADDR + ") VALUES (?, ?)",
							new Object[] { group[0], ips.elementAt(i) });
					}
				}
				db.dbCommit(true);
				// The helpers hear of the change only after the commit, and a null helper array
				// counts as none.
				DiscoveryHelper[] dh = ((RegistrationAPI)APIFactory.getAPI("RegistrationAPI")).getDiscoveryHelpers();
				for (int i = 0; dh != null && i < dh.length; i++) {
					dh[i].nodeGroupChange();
				}
			}
			// Also reached after a change, so the page shows the list as it stands after the
			// commit.
			Vector rows = query(db, "SELECT " + CNGRP_NAME + ", " + CNGRP_DESC + " FROM " + CNGRP + " ORDER BY " + CNGRP_NAME, new Object[0]);
			Vector groups = new Vector();
			for (int i = 0; i < rows.size(); i++) {
				Vector r = (Vector)rows.elementAt(i);
				groups.addElement(new String[] { UserAuthRequestProc.text(r.elementAt(0)), UserAuthRequestProc.text(r.elementAt(1)) });
			}
			ctx.setAttr("groups", groups);
		} catch (DBException e) {
			return failed(ctx, "NodeGroup.jsp", e);
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		return jsp("NodeGroup.jsp");
	}
}
