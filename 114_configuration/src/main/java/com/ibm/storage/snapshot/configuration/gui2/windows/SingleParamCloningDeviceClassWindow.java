/*
 * Device class editor for cloning: picking a device class fills the text box with the class name
 * followed by the cloning keyword and a database-name placeholder. Instances come only from the
 * static factory, because the constructor is private.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;

import java.util.ArrayList;
import java.util.List;

public class SingleParamCloningDeviceClassWindow extends SingleParamDeviceClassWindow {
	public static final String USE_FOR_CLONING_STRING = "USE_FOR_CLONING";
	public static final String DATABASE_NAMES_STRING = "<database name(s)>";

	private SingleParamCloningDeviceClassWindow(String title, ProfileParameter profileparam,
			List<ProfileParameter> profileparams, ConfigWindow parantWindow, String section, String sectionID) {
		super(title, profileparam, profileparams, parantWindow, section, sectionID);
	}

	@Override
	protected String getBoxText(String deviceClassName) {
		String returnString = deviceClassName + " " + USE_FOR_CLONING_STRING + " " + DATABASE_NAMES_STRING;
		return returnString;
	}

	/**
	 * Passes the editor only those section parameters whose name equals the edited parameter's
	 * name, so it sees every instance of that parameter.
	 */
	protected static SingleParamCloningDeviceClassWindow createSingleParamCloningClassWindow(String title,
			ProfileParameter profileparam, List<ProfileParameter> allParamsFromSection, ConfigWindow parentWindow,
			String section, String sectionID) {
		List<ProfileParameter> allOfTheSameType = new ArrayList<>();
		for (ProfileParameter p : allParamsFromSection) {
			if (p.getParameterName().equals(profileparam.getParameterName())) {
				allOfTheSameType.add(p);
			}
		}

		return new SingleParamCloningDeviceClassWindow(title, profileparam, allOfTheSameType, parentWindow, section,
				sectionID);
	}

}
