/*
 * Describes a FRU that carries a feature code beyond the base FRU fields. Both constructors tag
 * the ID with the NIPRPCFRU type, and the setter records its change through addChangedMethod.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPRPCFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIPRPCFRUImpl extends NIFRUImpl implements NIPRPCFRU
{
	private static final long serialVersionUID = 1L;
	protected String featureCode;
	
	public NIPRPCFRUImpl(
		NIFRUID id,
		String location,
		int rackNumber,
		int state,
		String featureCode)
	{
		// A null id throws NullPointerException at the setType call two lines down.
		super(id, location, rackNumber, state);
		this.featureCode = featureCode;
		id.setType(NIPRPCFRU.class);
	}
	
	public NIPRPCFRUImpl()
	{
		super();
		id.setType(NIPRPCFRU.class);
	}

	public String getFeatureCode()
	{
		return featureCode;
	}

	/**
	 * Records the change before the field is replaced.
	 */
	public void setFeatureCode(String featureCode)
	{
		addChangedMethod("setFeatureCode");
		this.featureCode = featureCode;
	}

	/**
	 * Prints id, rack number, state and feature code, but not the location.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("NIPRPCFRU: [");
		buffer.append("id = " + id + ", ");
		buffer.append("rackNumber = " + rackNumber + ", ");
		buffer.append("state = " + state + ", ");
		buffer.append("featureCode = " + featureCode + "]");
		return buffer.toString();
	}

}
