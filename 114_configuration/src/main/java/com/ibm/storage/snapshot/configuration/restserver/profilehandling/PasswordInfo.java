/*
 * Immutable holder for one password: its type, the password text, and the section ID it belongs
 * to. The constructor sets every field once, and no setters exist.
 */
package com.ibm.storage.snapshot.configuration.restserver.profilehandling;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIconfigWizardInterface;

public class PasswordInfo {
	
	private RestAPIconfigWizardInterface.PasswordType pwType_;
	private String password_;
	private String sectionID_;
	
	public PasswordInfo(RestAPIconfigWizardInterface.PasswordType pwType, String password, String sectionID) {
		pwType_ = pwType;
		password_ = password;
		sectionID_ = sectionID;
	}
	
	public RestAPIconfigWizardInterface.PasswordType getPwType() {
		return pwType_;
	}
	public String getPassword() {
		return password_;
	}
	public String getSectionID() {
		return sectionID_;
	}
}
