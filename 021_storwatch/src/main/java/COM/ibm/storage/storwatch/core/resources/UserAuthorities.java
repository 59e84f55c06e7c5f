package COM.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

/**
 * The user authorities of the core and their descriptions, read as arrays by CoreApplication and
 * the registration API. CoreApplication gives the manager role the authorities from the third to
 * the seventh, and the end user role the seventh.
 */
public class UserAuthorities extends ListResourceBundle {
	static final Object[][] contents = {
		{ "UserAuthorities.authorities", new String[] { "AU", "DR", "FO", "DG", "MS", "DB", "LW" } },
		{ "UserAuthorities.descriptions", new String[] {
			"Authorize other users",
			"Define roles",
			"Force off active users",
			"Define node groups",
			"Define the management scope",
			"Consolidate the database",
			"Launch web interfaces" } }
	};

	protected Object[][] getContents() {
		return contents;
	}
}
