/*
 * Describes an ESCON candidate connection from a source port directly to a target port, with no
 * switch between them. The source port and logical address go to the base class, and the target
 * port is kept here. The attached ESS is read from the target port on each call rather than
 * stored.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIESCONDirectCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * An implementation of the NIESCONDirectCandidateConnection interface.
 */
public class NIESCONDirectCandidateConnectionImpl extends NIESCONCandidateConnectionImpl implements NIESCONDirectCandidateConnection, Serializable {

	private static final Logger logger = NILoggerFactory.getLogger(NIESCONDirectCandidateConnectionImpl.class);

	private static final long serialVersionUID = 1L;

	private NIESCONPortID target;

	public NIESCONDirectCandidateConnectionImpl(NIESCONPortID source, NIESCONPortID target, byte attachedLogicalAddress) {
		super(source, attachedLogicalAddress);
		this.target = target;
	}

	/**
	 * LinkDestinationAddress is always '0000' for ESCON Direct.
	 */
	public String getLinkDestinationAddress() {
		return "0000";
	}

	public NIESCONPortID getAttachedPort() {
		return target;
	}

	public NIESSID getAttachedESS() {

		// Returns null when no target port was given, instead of failing.
		NIESSID result = null;
		if (target != null) {
			result = target.getESS();
		}

		return result;

	}

	public String toString() {

		// getSourcePort() is dereferenced for the interface identifier, so a missing source port
		// raises an exception that is logged and turned into "ERROR".
		try {

			StringBuffer esconDirectCandidateConn = new StringBuffer();
			esconDirectCandidateConn.append("ESCON Direct Candidate Connection: \n");
			esconDirectCandidateConn.append(
					"Source Interface Identifier: " + Integer.toHexString(getSourcePort().getInterfaceIdentifier()) + "\n");
			esconDirectCandidateConn.append("Source Port: " + getSourcePort() + "\n");
			esconDirectCandidateConn.append("Link Destination Address: " + getLinkDestinationAddress() + "\n");
			esconDirectCandidateConn.append("Target Port: " + target + "\n");

			return esconDirectCandidateConn.toString();

		} catch (Exception e) {

			logger.throwable(e);
			return "ERROR";

		}

	}

}
