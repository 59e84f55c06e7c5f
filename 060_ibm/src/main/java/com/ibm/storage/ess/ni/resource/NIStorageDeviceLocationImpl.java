/*
 * Holds a storage device location's code, state and state change time, which the constructor sets
 * and which have no setters here. The getters return these values, toString lists all three, and
 * getID always returns null, so the object carries no resource identifier.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceLocation;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Date;

/**
 * An implementation class of a storage device location nucleus object.
 *  
 */

public class NIStorageDeviceLocationImpl extends NIAbstractResourceImpl 
	implements NIStorageDeviceLocation 
{
	private static final long serialVersionUID = 1L;

	protected String locationCode;
	protected Date stateChangeTime;
	protected int state;
	
	public NIStorageDeviceLocationImpl(final String locationCode, 
			final Date stateChangeTime, final int state) 
	{
		super();
		this.locationCode = locationCode;
		// The caller's Date object itself is kept, so later changes to it show through
		// getStateChangeTime.
		this.stateChangeTime = stateChangeTime;
		this.state = state;
	}
	
	public String getLocationCode() 
	{
		return this.locationCode;
	}
	
	public int getState() 
	{
		return this.state;
	}
	
	public Date getStateChangeTime() 
	{
		return this.stateChangeTime;
	}

	/**
	 * This always returns a null NIResourceID.
	 * 
	 * @see com.ibm.storage.ess.ni.resource.NIAbstractResourceImpl#getID()
	 */
	public NIResourceID getID() 
	{
		return null;
	}
	
	public String toString() 
	{
    	// String concatenation prints any null field as "null".
    	StringBuffer buffer = new StringBuffer("NIStorageDeviceLocation: [");
    	buffer.append("locationCode = " + locationCode + ", ");
    	buffer.append("stateChangeTime = " + stateChangeTime + ", ");
    	buffer.append("state = " + state + "]");
		return buffer.toString();
	}
}
