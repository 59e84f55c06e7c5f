package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import java.io.Serializable;

/**
 * A configuration action the storage unit recommends for an extent pool: what to do ("Create" or "Expand"), how often, and the auxiliary volume and capacities it concerns.
 */
public class NIQueryConfigAction implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String recommendedAction;
	private int numTimeToRun;
	private NIAuxVolumeType auxVolType;
	private NIAuxVolumeID auxVolID;
	private long requestedCapacity;
	private long capacityAllocated;

	public NIQueryConfigAction(String recommendedAction, int numTimeToRun, NIAuxVolumeType auxVolType, NIAuxVolumeID auxVolID, long requestedCapacity, long capacityAllocated)
	{
		this.recommendedAction = recommendedAction;
		this.numTimeToRun = numTimeToRun;
		this.auxVolType = auxVolType;
		this.auxVolID = auxVolID;
		this.requestedCapacity = requestedCapacity;
		this.capacityAllocated = capacityAllocated;
	}

	public String getRecommendedAction()
	{
		return recommendedAction;
	}

	public NIAuxVolumeID getAuxVolID()
	{
		return auxVolID;
	}

	public int getNumTimeToRun()
	{
		return numTimeToRun;
	}

	public long getRequestedCapacity()
	{
		return requestedCapacity;
	}

	public NIAuxVolumeType getAuxVolType()
	{
		return auxVolType;
	}

}
