/*
 * Holds one predefined profile: its fixed key together with the name and description looked up for
 * it. There are no setters, and only code in this package or a subclass can construct one.
 */
package com.ibm.storage.mdm.cli.pm.utilities;

public class LUNPredefinedProfile {

	private String predefinedName=null;
	private String newName=null;
	private String newDescription=null;


	/**
	 * No argument is checked, so any of them may be null.
	 */
	protected LUNPredefinedProfile(String predefinedName, String newName, String newDescription){
		this.predefinedName=predefinedName;
		this.newName=newName;
		this.newDescription=newDescription;
	}


	public String getPredefinedName() {
		return predefinedName;
	}


	public String getName() {
		return newName;
	}


	public String getDescription() {
		return newDescription;
	}

}
