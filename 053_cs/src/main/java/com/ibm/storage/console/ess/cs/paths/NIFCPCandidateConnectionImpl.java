/*
 * Holds one candidate FCP connection as a pair of ports, a host source port and an attached FCP
 * port. Both are filled through setters after the no-argument constructor, and equality compares
 * the two ports.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;

import java.io.Serializable;

public class NIFCPCandidateConnectionImpl implements NIFCPCandidateConnection, Serializable {
	private NIFCPPortID attachedPort;
	private NIHostPortID sourcePort;

	public NIFCPCandidateConnectionImpl() {
		return;
	}
	
	public void setAttachedPort(NIFCPPortID portID) {
		this.attachedPort = portID;	
	}
	public NIFCPPortID getAttachedPort() {
		return this.attachedPort;
	}
	
	public void setSourcePort(NIHostPortID portID) {
		this.sourcePort = portID;	
	}
	public NIHostPortID getSourcePort() {
		return this.sourcePort;
	}
	
	/**
	 * Two connections are equal when both their source ports and their attached ports are equal;
	 * unset ports are equal only to unset ports.
	 */
	public boolean equals( Object obj ) {
		if( !(obj instanceof NIFCPCandidateConnectionImpl) )
		{
			return false;
		}
		NIFCPCandidateConnectionImpl other = (NIFCPCandidateConnectionImpl)obj;
		
		// Each port is compared null-safely: two unset ports match, an unset and a set one do not,
		// and set ports use their own equals. For example, two null source ports with equal
		// attached ports give true.
		if( (this.getSourcePort() == null ? other.getSourcePort() == null : this.getSourcePort().equals(other.getSourcePort())) &&
		    (this.getAttachedPort() == null ? other.attachedPort == null : this.getAttachedPort().equals(other.attachedPort)) )
		{
			return true;
		}
		else
		{
		    return false;
		}

	}
}
