package com.ibm.storage.ess.api.application.resource;

import com.ibm.storage.ess.api.identifiers.NIWALogicalPPRCPathID;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIWALogicalPPRCPath implements NIWALocalizedResource {

	private static final long serialVersionUID = 1L;
	/** The ID. */
	private NIWALogicalPPRCPathID id;
	/** This attribute stores the status information for each logical path. */
	private NILogicalPPRCPathData[] PPRCPathData;
	/** This attribute stores the state information of a PPRC logical subsystem pair. */
	private boolean PPRCConsistencyGroup;

	/**
	 * With this constructor the consistency group flag stays false.
	 */
	public NIWALogicalPPRCPath(NIWALogicalPPRCPathID id,
			NILogicalPPRCPathData[] pathData) {
		this.id = id;
		// The array is kept as given, not copied, and getPPRCPathData returns it unchanged, so
		// callers share one array.
		this.PPRCPathData = pathData;
	}

	public NIWALogicalPPRCPath(NIWALogicalPPRCPathID id,
			NILogicalPPRCPathData[] pathData, boolean isConsistencyGrouped) {
		// Delegating first means both constructors set id and data the same way.
		this(id, pathData);
		this.PPRCConsistencyGroup = isConsistencyGrouped;
	}

	@Override
	public NIResourceID getID() {
		return this.id;
	}

	public NILogicalPPRCPathData[] getPPRCPathData() {
		return this.PPRCPathData;
	}

	/**
	 * <p>Indicates PPRC is consistency grouped state.
	 * <br>true: LSS pair is consistency grouped
	 * <br>false: LSS pair is not consistency grouped
	 */
	public boolean isPPRCConsistencyGroup() {
		return PPRCConsistencyGroup;
	}

}
