/*
 * Request body for the list-based daemon endpoints, carrying the SPS binary directory and the
 * daemons the handler passes to each operation.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;

import java.util.List;

public class DaemonHandlingListParameterContainer {
	String pathToSpsBins;
	List <Daemon> daemonList;

	/**
	 * Defaults leave the path empty and the list null; a null list is handed on unchanged to the
	 * daemon operation.
	 */
	public DaemonHandlingListParameterContainer() {
		this.pathToSpsBins="";
		this.daemonList=null;
	}
	public DaemonHandlingListParameterContainer(String pathToSpsBins, List <Daemon> daemonList) {
		this.pathToSpsBins=pathToSpsBins;
		this.daemonList=daemonList;
	}
	
	public String getPathToSpsBins() {
		return pathToSpsBins;
	}

	public void setPathToSpsBins(String pathToSpsBins) {
		this.pathToSpsBins = pathToSpsBins;
	}

	public List<Daemon> getDaemonList() {
		return daemonList;
	}
	public void setDaemonList(List<Daemon> daemonList) {
		this.daemonList = daemonList;
	}

}
