package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.SchedulingAPI;
import com.ibm.storage.storwatch.core.SchedulingException;
import java.util.Properties;
import java.util.Vector;

/**
 * CORETaskStatus: task status. With "panel" TaskScheduled it lists the schedules of the core's tasks (database purge and node discovery); otherwise the task runs of the history (table CSCHH) that are still active.
 */
public class UITaskStatus extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		try {
			if ("TaskScheduled".equals(param(props, "panel"))) {
				Vector s = UIDbConsolidation.schedules(ctx, DATABASE_PURGE_TASK);
				s.addAll(UIDbConsolidation.schedules(ctx, NODE_DISC_TASK));
				ctx.setAttr("scheduled", s);
				return jsp("TaskScheduled.jsp");
			}
			ctx.setAttr("active", query("SELECT " + CSCHH_SEQ + ", " + CSCHH_TASKTYPE + ", " + CSCHH_NAME + ", " + CSCHH_CREATOR + ", "
				+ CSCHH_STRTD + " FROM " + CSCHH + " WHERE " + CSCHH_STATUS + " = ? ORDER BY " + CSCHH_STRTD, new Object[] { ACTIVE_TASK }));
		} catch (SchedulingException e) {
			return failed(ctx, "TaskScheduled.jsp", e);
		} catch (DBException e) {
			return failed(ctx, "TaskActive.jsp", e);
		}
		return jsp("TaskActive.jsp");
	}
}
