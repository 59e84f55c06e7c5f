/*
 * Holds an instance path, application type, profile type, offload and cloning flags and a profile
 * name as a JAXB root element; values come only from the constructors, as the class has getters
 * but no setters.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.configuration.GenericProfileAccess;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WizardApiParameterContainer implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String instancePath;
	private GenericProfileAccess.ApplicationType appType;
	private GenericProfileAccess.ProfileType profType;
	private boolean offload;
	private boolean cloning;
	private String profileName;

	/**
	 * JAXB needs this no-argument constructor; every field stays null or false.
	 */
	public WizardApiParameterContainer () {
		
	}
	
	public WizardApiParameterContainer (String instancePath, GenericProfileAccess.ApplicationType appType, GenericProfileAccess.ProfileType profType, boolean offload, boolean cloning) {
		this.instancePath = instancePath;
		this.appType = appType;
		this.profType = profType;
		this.offload = offload;
		this.cloning = cloning;
		this.profileName = null;
	}
	/**
	 * Leaves offload and cloning at false, the Java default, since only the other constructor sets
	 * them; that constructor in turn leaves profileName null.
	 */
	public WizardApiParameterContainer (String instancePath, GenericProfileAccess.ApplicationType appType, GenericProfileAccess.ProfileType profType, String profileName) {
		this.instancePath = instancePath;
		this.appType = appType;
		this.profType = profType;
		this.profileName = profileName;
	}
	
	public String getInstancePath() {
		return instancePath;
	}
	public GenericProfileAccess.ApplicationType getAppType() {
		return appType;
	}
	public GenericProfileAccess.ProfileType getProfType() {
		return profType;
	}
	public boolean isOffload() {
		return offload;
	}
	public boolean isCloning () {
		return cloning;
	}
	public String getProfileName() {
		return profileName;
	}

}
