package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;

import java.util.Properties;
import java.util.Vector;

/**
 * CORETestFunction: shows the request parameters and the user the request runs for, to test that requests reach the core.
 */
public class TestFunctionRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		ctx.setAttr("request", props);
		ctx.setAttr("userid", String.valueOf(ctx.getUserid()));
		ctx.setAttr("locale", ctx.getBUILocale());
		return jsp("TestFunction.jsp");
	}
}
