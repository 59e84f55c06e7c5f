/*
 * Builds or wraps object paths for CIM_Capabilities, keyed by InstanceID.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_CapabilitiesOP extends CIM_ManagedElementOP
{
	public CIM_CapabilitiesOP()
	{
		super();
	}

	public CIM_CapabilitiesOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_CapabilitiesOP(String nameSpace, String InstanceID)
	{
		super(new CIMObjectPath("CIM_Capabilities", nameSpace));
		op.addKey("InstanceID", new CIMValue(InstanceID));
	}

	public String getInstanceID()
	{
		// Reads the key from the path rather than from an instance, returning null when the path
		// lacks it.
		return (String)getValueHelper("InstanceID");
	}
}
