/*
 * Describes a FRU tied to a storage server, adding the server ID and a power state to the base FRU
 * fields. Setters record the setter name through addChangedMethod before they assign.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NINVCFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;

public class NINVCFRUImpl extends NIFRUImpl implements NINVCFRU
{
	private static final long serialVersionUID = 1L;
	protected NIStorageServerID serverID;
	protected int 				powerState;

	/**
	 * Tags the ID with the NINVCFRU type after the base fields are set; a null id throws
	 * NullPointerException at that call.
	 */
	public NINVCFRUImpl(NIFRUID id, String location, int rackNumber,	int state, 
			NIStorageServerID serverID, int powerState)
	{
		super(id, location, rackNumber, state);
		this.serverID   = serverID;
		this.powerState = powerState;
		id.setType(NINVCFRU.class);
	}

	public NINVCFRUImpl() 
	{
		super();
	}

	public NIStorageServerID getServerID() 
	{
		return serverID;
	}

	public int getPowerState() 
	{
		return powerState;
	}

	/**
	 * The change is recorded before the field is replaced, so it is logged even when the value
	 * stays the same.
	 */
	public void setServerID(NIStorageServerID serverID) 
	{
		addChangedMethod("setServerID");
		this.serverID = serverID;
	}

	public void setPowerState(int powerState) 
	{
		addChangedMethod("setPowerState");
		this.powerState = powerState;
	}

	/**
	 * Prints id, rack number, state, server ID and power state, but not the location.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("NINVCFRU: [");
		buffer.append("id = "            + id +             ", ");
		buffer.append("rackNumber = "    + rackNumber +     ", ");
		buffer.append("state = "         + state +          ", ");
		buffer.append("serverID = "      + serverID +       ", ");
		buffer.append("powerState = "    + powerState +     "]");
		return buffer.toString();
	}
}
