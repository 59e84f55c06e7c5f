package com.ibm.storage.ess.ni.event.data.cs;

import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPathChangedEventData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

import java.io.Serializable;

/**
 * Pairs the LSS pair of a logical PPRC path with the changed data of its physical paths. Both
 * are stored exactly as given.
 */
public class NIPPRCPathChangedEventDataImpl implements NIPPRCPathChangedEventData, Serializable {

	private static final long serialVersionUID = 1L;

	private NIResourceIDPair resourcePair;
	private NILogicalPPRCPathChangedData[] pathChangedData;

	public NIPPRCPathChangedEventDataImpl(NIResourceIDPair resourcePair, NILogicalPPRCPathChangedData[] pathChangedData) {
		super();
		this.resourcePair = resourcePair;
		this.pathChangedData = pathChangedData;
	}

	public NIResourceIDPair getResourcePair() {
		return resourcePair;
	}

	public NILogicalPPRCPathChangedData[] getPathChangedData() {
		return pathChangedData;
	}
}
