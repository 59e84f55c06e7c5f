/*
 * Wraps a beacon configuration result so callers can read its ESS, short resource ID and extent
 * number as plain strings and ints. The success flag and return code come from the base class
 * through getResult.
 */
package com.ibm.storage.ess.ni.application.beacon.result.impl;

import com.ibm.storage.ess.ni.application.beacon.client.BeaconUtils;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;

public class BeaconConfigResultImpl extends BeaconResultImpl implements BeaconConfigResult
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every getter reads from this wrapped result, so a null passed to the constructor makes each
	 * of them throw NullPointerException.
	 */
	private NIBeaconConfigResult result;
	
	public BeaconConfigResultImpl(NIBeaconConfigResult result)
	{
		this.result = result;
	}

	protected NIResult getResult()
	{
		return result;
	}

	public String getESS()
	{
		return result.getResourceID().getESS().toString();
	}

	public int getExtentNumber()
	{
		return result.getExtentNumber();
	}

	public String getResourceID()
	{
		return BeaconUtils.getShortID(result.getResourceID());
	}
	
	public String toString()
	{
		return new StringBuffer().append(super.toString()).append("; resource id: ").append(getResourceID()).append("; extent number: ").append(getExtentNumber()).toString();
	}
}
