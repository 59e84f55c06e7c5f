/*
 * Carries nine string properties describing a remote system's connection and status, filled either
 * field by field or copied from a RemoteSystem. The copy constructor takes over everything but the
 * two secret fields, so an instance built from a RemoteSystem holds an empty password and pass
 * phrase until a setter fills them.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.snapshot.configuration.serialization.RemoteSystem;

public class RemoteSystemPropertiesContainer {
	private String hostName;
	private String userID;
	private String deviceClass;
	private String type;
	/**
	 * Empty after the no-argument and RemoteSystem constructors; holds a value only from the
	 * nine-argument constructor or setPassword.
	 */
	private String password;
	private String profilePath;
	/**
	 * Follows the same rule as password: blank unless set explicitly.
	 */
	private String passPhrase;
	private String instancePath;
	private String status;

	/**
	 * Uses empty strings rather than null, so every getter returns a non-null value until a setter
	 * or another constructor supplies null.
	 */
	public RemoteSystemPropertiesContainer() {
		this.hostName="";
		this.userID="";
		this.deviceClass="";
		this.type="";
		this.password="";
		this.profilePath="";
		this.passPhrase="";
		this.instancePath="";
		this.status="";
	}
	
	public RemoteSystemPropertiesContainer(String hostName, String userID, String deviceClass, String type,
			String password, String profilePath, String passPhrase, String instancePath, String status) {
		this.hostName=hostName;
		this.userID=userID;
		this.deviceClass=deviceClass;
		this.type=type;
		this.password=password;
		this.profilePath=profilePath;
		this.passPhrase=passPhrase;
		this.instancePath=instancePath;
		this.status=status;
	}
	
	/**
	 * Dereferences remoteSystem at once, so a null argument throws NullPointerException; the seven
	 * copied values are taken exactly as the RemoteSystem getters return them, nulls included.
	 */
	public RemoteSystemPropertiesContainer(RemoteSystem remoteSystem) {
		this.hostName=remoteSystem.getHostName();
		this.userID=remoteSystem.getUserID();
		this.deviceClass=remoteSystem.getDeviceClass();
		this.type=remoteSystem.getType();
		//password is not taken over from the remote system
		this.password="";
		this.profilePath=remoteSystem.getProfilePath();
		//passphrase is not taken over from the remote system
		this.passPhrase="";
		this.instancePath=remoteSystem.getInstancePath();
		this.status=remoteSystem.getStatus();
	}
	
	
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getDeviceClass() {
		return deviceClass;
	}
	public void setDeviceClass(String deviceClass) {
		this.deviceClass = deviceClass;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getProfilePath() {
		return profilePath;
	}
	public void setProfilePath(String profilePath) {
		this.profilePath = profilePath;
	}
	public String getPassPhrase() {
		return passPhrase;
	}
	public void setPassPhrase(String passPhrase) {
		this.passPhrase = passPhrase;
	}
	public String getInstancePath() {
		return instancePath;
	}
	public void setInstancePath(String instancePath) {
		this.instancePath = instancePath;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
