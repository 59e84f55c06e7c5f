/*
 * Wraps a CIM_Capabilities instance whose only key, InstanceID, is read from and written to the
 * instance's properties.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Capabilities of a managed element, keyed by InstanceID.
 */
public class CIM_Capabilities extends CIM_ManagedElement
{
	public CIM_Capabilities()
	{
		super();
	}

	public CIM_Capabilities(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_CapabilitiesOP(inst.getObjectPath());
	}

	public void set_Keys(String InstanceID)
	{
		setInstanceID(InstanceID);
	}

	public String getInstanceID()
	{
		// Returns null through getValueHelper when the property is absent or has no value; a
		// non-String value fails the cast with ClassCastException.
		return (String)getValueHelper("InstanceID");
	}

	public void setInstanceID(String InstanceID)
	{
		inst.setProperty("InstanceID", new CIMValue(InstanceID));
	}
}
