/*
 * Abstract base for ESCON candidate connections, extended here by the direct and switched
 * variants. It hands the local port to NIPPRCCandidateConnectionImpl and keeps the attached
 * logical address byte.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * An implementation of the NIESCONCandidateConnection interface.
 */
public abstract class NIESCONCandidateConnectionImpl extends NIPPRCCandidateConnectionImpl implements NIESCONCandidateConnection, Serializable {

	private static final Logger logger = NILoggerFactory.getLogger(NIESCONCandidateConnectionImpl.class);

	private static final long serialVersionUID = 1L;

	private byte attachedLogicalAddress;

	protected NIESCONCandidateConnectionImpl(NIESCONPortID localPort, byte attachedLogicalAddress) {
		super(localPort);
		this.attachedLogicalAddress = attachedLogicalAddress;
	}

	/**
	 * Protected, so only subclasses and this package can read the logical address; neither shown
	 * subclass prints it.
	 */
	protected byte getAttachedLogicalAddress() {
		return attachedLogicalAddress;
	}

}
