package com.ibm.storage.ess.api.application.resource;

import com.ibm.storage.ess.api.identifiers.NIWAEmptyResourceID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * <p>A physical PPRC link between a source and a target LSS, given by
 * their source and target ports.
 */
public class NIWAPPRCPhysicalLink implements NIWALocalizedResource {

	private static final long serialVersionUID = 1L;

	private NIWAEmptyResourceID id;

	/** The source port. */
	private NIHostPortID sourcePort;

	/** The target port. */
	private NIHostPortID targetPort;

	/** The source LSS. */
	private NILSSID sourceLss;

	/** The target LSS. */
	private NILSSID targetLss;
	
	private String type;


	/**
	 * Arguments come LSS pair first, then ports, each pair of one type, so swapping source and
	 * target still compiles.
	 */
	public NIWAPPRCPhysicalLink(NIWAEmptyResourceID id, NILSSID sourceLss,
			NILSSID targetLss, NIHostPortID sourcePort, 
			NIHostPortID targetPort) {
		super();
		this.id = id;
		// Port and LSS references are stored as given, not copied.
		this.sourcePort = sourcePort;
		this.targetPort = targetPort;
		this.sourceLss = sourceLss;
		this.targetLss = targetLss;
	}


	@Override
	public NIResourceID getID() {
		return this.id;
	}

	public NIHostPortID getSourcePort() {
		return sourcePort;
	}

	public NIHostPortID getTargetPort() {
		return targetPort;
	}

	public NILSSID getSourceLss() {
		return sourceLss;
	}

	public NILSSID getTargetLss() {
		return targetLss;
	}
				

}
