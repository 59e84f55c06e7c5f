package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.coreimpl.NavTreeDrawerImpl;

import java.util.Properties;
import java.util.Vector;

/**
 * CORENavTree: shows the navigation tree page for the locale of the browser, with the items the
 * started applications add for this user.
 */
public class NavTreeRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		ctx.setAttr("locale", ctx.getBUILocale());
		ctx.setAttr("navTree", new NavTreeDrawerImpl(ctx).getItems());
		return jsp("NavTree.jsp");
	}
}
