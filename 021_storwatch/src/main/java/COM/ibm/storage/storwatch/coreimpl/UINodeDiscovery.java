package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.SchedulingException;
import java.text.ParseException;
import java.util.Properties;
import java.util.Vector;

/**
 * CORENodeDiscovery: node discovery. "action" schedule schedules a one-time run of the node discovery task (type NDT) named "name" over the node group "group" (the whole management scope when none is given); the schedule applet's finish request (its "TaskId" and the other fields it sends) schedules the task as the applet describes it; the page lists the discovery schedules and the summaries of the runs (table CDSTT).
 */
public class UINodeDiscovery extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, DEFINE_MGMT_SCOPE)) {
			return notAuthorized(ctx, DEFINE_MGMT_SCOPE);
		}
		try {
			if ("schedule".equals(param(props, "action"))) {
				UIDbConsolidation.schedule(ctx, NODE_DISC_TASK, param(props, "name"), param(props, "group"));
			} else if (props.getProperty("TaskId") != null) {
				UIDbConsolidation.schedule(ctx, NODE_DISC_TASK, props);
			}
			ctx.setAttr("schedules", UIDbConsolidation.schedules(ctx, NODE_DISC_TASK));
			ctx.setAttr("runs", query("SELECT " + CDSTT_SEQ + ", " + CDSTT_NODETRIED + ", " + CDSTT_ACTNODE + ", " + CDSTT_ACTSERV + " FROM "
				+ CDSTT + " ORDER BY " + CDSTT_SEQ + " DESC", new Object[0]));
		} catch (SchedulingException e) {
			return failed(ctx, "NodeDiscovery.jsp", e);
		} catch (DBException e) {
			return failed(ctx, "NodeDiscovery.jsp", e);
		} catch (ParseException e) {
			return failed(ctx, "NodeDiscovery.jsp", e);
		}
		return jsp("NodeDiscovery.jsp");
	}
}
