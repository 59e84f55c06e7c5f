/*
 * Gathers into one string the text that each registered status display helper writes, in the order
 * the registration API returns them, and gives it to Status.jsp as "status". A null helper array
 * leaves the text empty.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import com.ibm.storage.storwatch.core.StatusDisplayHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.Vector;

/**
 * COREStatus: collects the status each registered status display helper reports.
 */
public class StatusRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		RegistrationAPI reg = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
		StatusDisplayHelper[] helpers = reg.getStatusDisplayHelpers();
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);
		for (int i = 0; helpers != null && i < helpers.length; i++) {
			helpers[i].addStatusInfo(ctx, out);
		}
		// Flushed so that all written text is in the StringWriter before it is read.
		out.flush();
		ctx.setAttr("status", sw.toString());
		return jsp("Status.jsp");
	}
}
