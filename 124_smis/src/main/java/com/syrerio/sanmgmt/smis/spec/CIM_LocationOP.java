/*
 * Builds and reads an object path for CIM_Location. One constructor fills the Name and
 * PhysicalPosition keys, while the others wrap an existing path or create an empty one. The
 * getters cast the stored key values to String.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_LocationOP extends CIM_ManagedElementOP
{

	public CIM_LocationOP()
	{
		super();
	}

	public CIM_LocationOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_LocationOP(String nameSpace,String Name,String PhysicalPosition)
	{
		super(new CIMObjectPath("CIM_Location",nameSpace));
		op.addKey("Name", new CIMValue(Name));
		op.addKey("PhysicalPosition", new CIMValue(PhysicalPosition));
	}

	// property accessors
	public String getName()
	{
		return(String)getValueHelper("Name");
	}
	
	public String getPhysicalPosition()
	{
		return(String)getValueHelper("PhysicalPosition");
	}
}
