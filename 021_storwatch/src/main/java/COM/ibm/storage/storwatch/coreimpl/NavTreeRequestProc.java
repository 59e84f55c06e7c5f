package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;

import java.util.Properties;
import java.util.Vector;

/**
 * CORENavTree: shows the navigation tree page for the locale of the browser.
 */
public class NavTreeRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		ctx.setAttr("locale", ctx.getBUILocale());
		return jsp("NavTree.jsp");
	}
}
