package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;

import java.util.Properties;
import java.util.Vector;

/**
 * CORESignOff: signs the user off: the session no longer names a user, and the sign-on page is shown.
 */
public class SignOffRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		ctx.setSessionValue("userid", "");
		return jsp("SignOn.jsp");
	}
}
