/*
 * Pairs one source port identifier with an array of target port identifiers, exposed through plain
 * getters and setters; the constructor and setters store the given references as they are, with no
 * null checks.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;

/**
 *	This class holds a source port and its array of target ports.
 */
public class SourceTargetPortBean {
	
	private NIFCPPortID sourcePort = null;
	private NIFCPPortID[] targetPorts = null ;
	
	public SourceTargetPortBean(NIFCPPortID ssourcePort, NIFCPPortID[] starget){
		sourcePort = ssourcePort;
		targetPorts = starget;
	}
	
	public void setSourcePort(NIFCPPortID sourcePort){
		this.sourcePort = sourcePort;
	}
	
	public NIFCPPortID getSourcePort(){
		return this.sourcePort;
	}
	
	public void setTargetPorts(NIFCPPortID[] targets){
		this.targetPorts = targets;
	}
	
	/**
	 * Returns the stored array itself, so a caller's changes to its elements also change this
	 * bean.
	 */
	public NIFCPPortID[] getTargetPorts(){
		return this.targetPorts;
	}
	
}
