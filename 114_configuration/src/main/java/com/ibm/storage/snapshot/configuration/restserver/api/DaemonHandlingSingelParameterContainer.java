/*
 * Request body for the single-daemon state query: the SPS binary directory plus one daemon, read
 * through the getters.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;

public class DaemonHandlingSingelParameterContainer {
	String pathToSpsBins;
	Daemon daemon;

	/**
	 * Defaults give an empty path and a null daemon, which the state query passes on as is.
	 */
	public DaemonHandlingSingelParameterContainer() {
		this.pathToSpsBins="";
		this.daemon=null;
	}
	public DaemonHandlingSingelParameterContainer(String pathToSpsBins, Daemon daemon) {
		this.pathToSpsBins=pathToSpsBins;
		this.daemon=daemon;
	}
	
	public String getPathToSpsBins() {
		return pathToSpsBins;
	}

	public void setPathToSpsBins(String pathToSpsBins) {
		this.pathToSpsBins = pathToSpsBins;
	}

	public Daemon getDaemon() {
		return daemon;
	}

	public void setDaemon(Daemon daemon) {
		this.daemon = daemon;
	}
}
