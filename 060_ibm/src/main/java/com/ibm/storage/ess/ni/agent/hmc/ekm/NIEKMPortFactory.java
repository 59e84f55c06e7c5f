/*
 * Keeps one shared NIEKMPort per port number in a static sorted map and creates it on first
 * request, so attaches and detaches for a port all act on the same instance.
 */
package com.ibm.storage.ess.ni.agent.hmc.ekm;

import java.util.TreeMap;

public class NIEKMPortFactory {

	private static TreeMap ekmPorts = 
	    new TreeMap();
	
	private NIEKMPortFactory(){
	    
	}
	
	public static synchronized NIEKMPort getEKMPort(Integer port) {
		NIEKMPort ekmPort = null;
		if (ekmPorts.containsKey(port)) {
			
			ekmPort = (NIEKMPort) ekmPorts.get(port);
		} else {
			ekmPort = new NIEKMPort(port);
			ekmPorts.put(port, ekmPort);
		}
		return ekmPort;
	}
}
