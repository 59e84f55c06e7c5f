package COM.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

/**
 * The services of the core that a management scope can hold, read as four parallel arrays by
 * CoreApplication through the management scope API: the service type code (DBConst.KONA), its
 * default port, the meta tag its home page carries and the label the browser interface shows.
 */
public class ManagementScope extends ListResourceBundle {
	static final Object[][] contents = {
		{ "ManagementScope.typeCodes", new String[] { "KS" } },
		{ "ManagementScope.defaultPorts", new String[] { "80" } },
		{ "ManagementScope.metaTags", new String[] { "KS" } },
		{ "ManagementScope.buiLabels", new String[] { "Storage server" } }
	};

	protected Object[][] getContents() {
		return contents;
	}
}
