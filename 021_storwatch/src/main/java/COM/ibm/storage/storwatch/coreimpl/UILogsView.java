/*
 * Builds the message query step by step, adding one condition and its value for each filter given.
 * The values vector therefore matches the placeholders in order, and with no filters every message
 * is listed.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;

import java.util.Properties;
import java.util.Vector;

/**
 * CORELogsView: the logged messages (table CMSGS), newest first, of the component "component" and of the task run "seq" when these are given.
 */
public class UILogsView extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		StringBuffer sql = new StringBuffer("SELECT ").append(CMSGS_DISSUED).append(", ").append(CMSGS_SEVERITY).append(", ")
			.append(CMSGS_COMPONENT).append(", ").append(CMSGS_SEQ).append(", ").append(CMSGS_MSG).append(" FROM ").append(CMSGS);
		Vector values = new Vector();
		if (param(props, "component").length() > 0) {
			sql.append(" WHERE ").append(CMSGS_COMPONENT).append(" = ?");
			values.addElement(param(props, "component"));
		}
		try {
			// Inside the try because a seq that is not a number, such as abc, throws and shows the
			// failure page.
			if (param(props, "seq").length() > 0) {
				// Uses WHERE when no component filter came first and AND otherwise. With component
				// X and seq 5 the query ends in component = ? AND seq = ?, with values {X, 5}.
				sql.append(values.isEmpty() ? " WHERE " : " AND ").append(CMSGS_SEQ).append(" = ?");
				values.addElement(Integer.valueOf(param(props, "seq")));
			}
			sql.append(" ORDER BY ").append(CMSGS_DISSUED).append(" DESC");
			ctx.setAttr("messages", query(sql.toString(), values.toArray()));
		} catch (NumberFormatException e) {
			return failed(ctx, "LogsView.jsp", e);
		} catch (DBException e) {
			return failed(ctx, "LogsView.jsp", e);
		}
		return jsp("LogsView.jsp");
	}
}
