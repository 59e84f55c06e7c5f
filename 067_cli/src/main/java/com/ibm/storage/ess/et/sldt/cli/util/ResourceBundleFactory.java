/*
 * Loads the utilityMessageResources bundle on the first getInstance call and returns that same
 * bundle afterwards; synchronized so concurrent first calls load it once.
 */
package com.ibm.storage.ess.et.sldt.cli.util;

import java.util.ResourceBundle;

public class ResourceBundleFactory {
	private static ResourceBundle resourceBundle = null;

	private ResourceBundleFactory() {

	}

	public static synchronized ResourceBundle getInstance() {
		if (resourceBundle == null) {
			resourceBundle =
					ResourceBundle.getBundle("utilityMessageResources");
		}

		return resourceBundle;
	}
}
