/*
 * Holds the texts that TestApplication looks up by key through the MessageWriter it creates in
 * initialize.
 */
package COM.ibm.storage.storwatch.core.unittest;

import java.util.ListResourceBundle;

/**
 Message texts of <code>TestApplication</code>.
 */
public class TestApplicationResources extends ListResourceBundle
{

	/**
	 * Keys must match the strings passed to mw.format.
	 */
	static final Object[][] contents =
	{
		{"TestApplication.init", "Test application init called."
		},
		{"TestApplication.navTree", "test application addNavTreeItems called"
		},
		{"TestApplication.testItem", "Test menu item"
		},
	};

	public Object[][] getContents() {
		return contents;
	}
	
}
