package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.TaskSummaryHelper;
import com.ibm.storage.storwatch.coreimpl.DBConst;

import java.util.Properties;

/**
 * The summary of a node discovery run: for the run sequence number "seq" of the task data, the
 * counts of CDSTT ("summary") and the services found of each type from CDSSD ("services").
 */
public class NodeDiscoveryReport implements TaskSummaryHelper, DBConst {
	public Properties displayTask(Properties dat, Context req) {
		try {
			Object[] seq = { Integer.valueOf(CoreReqProc.param(dat, "seq")) };
			req.setAttr("summary", CoreReqProc.query("SELECT " + CDSTT_NODETRIED + ", " + CDSTT_SERVPER + ", " + CDSTT_ACTNODE + ", "
				+ CDSTT_ACTSERV + " FROM " + CDSTT + " WHERE " + CDSTT_SEQ + " = ?", seq));
			req.setAttr("services", CoreReqProc.query("SELECT " + CDSSD_SERVTYPE + ", " + CDSSD_SERVSTAT + ", " + CDSSD_NFOUND + " FROM "
				+ CDSSD + " WHERE " + CDSSD_SEQ + " = ? ORDER BY " + CDSSD_SERVTYPE, seq));
		} catch (NumberFormatException e) {
			return CoreReqProc.failed(req, "NodeDiscoveryReport.jsp", e);
		} catch (DBException e) {
			return CoreReqProc.failed(req, "NodeDiscoveryReport.jsp", e);
		}
		return CoreReqProc.jsp("NodeDiscoveryReport.jsp");
	}
}
