/*
 * Adapts a beacon status query result for a volume extent. It exposes the volume, extent number,
 * target tier, order flag, progress, status and failure reason as ints and strings. The ESS is
 * taken from the volume ID, and the base class supplies the success flag and return code.
 */
package com.ibm.storage.ess.ni.application.beacon.result.impl;

import com.ibm.storage.ess.ni.application.beacon.client.BeaconUtils;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconStatusQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconStatusQueryResult;

public class BeaconStatusQueryResultImpl extends BeaconResultImpl implements BeaconStatusQueryResult
{
	private static final long serialVersionUID = 1L;

	private NIBeaconStatusQueryResult result;
	
	public BeaconStatusQueryResultImpl(NIBeaconStatusQueryResult result)
	{
		this.result = result;
	}

	protected NIResult getResult()
	{
		return result;
	}

	public String getESS()
	{
		// The ESS is read through the volume ID, so a result whose volume ID is null makes this
		// throw NullPointerException.
		return result.getVolumeID().getESS().toString();
	}

	public int getExtentNumber()
	{
		return result.getExtentNumber();
	}

	public int getOrderFlag()
	{
		return result.getOrderFlag();
	}

	public int getPercentComplete()
	{
		return result.getPercentComplete();
	}

	public int getStatus()
	{
		return result.getStatus();
	}

	public int getTargetTier()
	{
		return result.getTargetTier();
	}
	
	public int getFailureReason()
	{
		return result.getFailureReason();
	}

	public String getVolumeID()
	{
		return BeaconUtils.getShortID(result.getVolumeID());
	}
	
	public String toString()
	{
		// The failure reason is not part of this text. Only the fields listed here are appended
		// after the base summary.
		return new StringBuffer().append(super.toString()).append("; volume id: ").append(getVolumeID()).append("; extent number: ").append(getExtentNumber())
				.append("; target tier: ").append(getTargetTier()).append("; order flag: ").append(getOrderFlag()).append("; percent complete: ").append(getPercentComplete())
				.append("; status: ").append(getStatus()).toString();
	}
}
