/*
 * Bundles the user, sid, acsPath, flavor text and a real-run flag for an instance migration, with
 * getters, setters and a toString that prints all five values.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

public class InstanceMigrationContainer {
	private String user;
	private String sid;
	private String acsPath;
	private String flavorString;
	/**
	 * Starts true under both constructors, since neither assigns it; only setRealrun(false) turns
	 * it off.
	 */
	private boolean realrun = true;

	/**
	 * Leaves the four strings null, unlike the other containers here that default to empty
	 * strings.
	 */
	public InstanceMigrationContainer() {
	}

	public InstanceMigrationContainer(String user, String sid, String acsPath, String flavorString) {
		this.user = user;
		this.sid = sid;
		this.acsPath = acsPath;
		this.flavorString = flavorString;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getAcsPath() {
		return acsPath;
	}

	public void setAcsPath(String acsPath) {
		this.acsPath = acsPath;
	}

	public String getFlavorString() {
		return flavorString;
	}

	public void setFlavorString(String flavorString) {
		this.flavorString = flavorString;
	}

	public boolean isRealrun() {
		return realrun;
	}

	public void setRealrun(boolean realrun) {
		this.realrun = realrun;
	}

	@Override
	public String toString() {
		return "InstanceMigrationContainer [user=" + user + ", sid=" + sid + ", acsPath=" + acsPath + ", flavorString="
				+ flavorString + ", realrun=" + realrun + "]";
	}
}
