/*
 * Lists frame (rack) enclosures through the inherited getEnclosures path. Each enclosure is
 * described by its enclosure ID, rack number, frame ID and location, and getResourceInfo declares
 * NIRackEnclosure keyed by NIESSID under the encl_id attribute.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

/**
 * Handles logic for CLI frame enclosure commands.
 */
public class CliFrameEnclosureHandler extends CliEnclosureHandler {
	
	public CliFrameEnclosureHandler() {
		super("CliFrameEnclosureHandler");
	}
	
	@Override
	protected Object[] getResourceInfo() {
		Object[] info = {NIRackEnclosure.class, NIESSID.class, "encl_id"};
		return info;
	}

	@Override
	protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
		// Names this handler's own getRackEnclosures as the list method, passing this as the
		// service object.
		return createMethodInfo(this, "getRackEnclosures");
	}

	@Override
	protected Object[][] getResourceClassMethodInfoList() throws CliException {
		// Shared rows come from base-class helpers, while the literal rows give attribute name,
		// getter name, null and result type.
		Object[][] info = {
				getMethodGetEnclosureID(),
				getMethodGetRackNumber(),
				{"frame_id", "getRackID", null, int.class},
				{"location", "getLocation", null, String.class},
		};
		return info;
	}
	
	public Vector getRackEnclosures(NIESSID[] essids) throws CliException {
		// The same method name is handed to getEnclosures.
		return getEnclosures("getRackEnclosures", essids);
	}

}
