/*
 * Builds or wraps object paths for CIM_ComputerSystem; the keyed constructor adds
 * CreationClassName and Name, in that order, to a path for that class in the given namespace.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ComputerSystemOP extends CIM_SystemOP
{
	public CIM_ComputerSystemOP()
	{
		super();
	}

	public CIM_ComputerSystemOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_ComputerSystemOP(String nameSpace, String CreationClassName, String Name)
	{
		super(new CIMObjectPath("CIM_ComputerSystem", nameSpace));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
		op.addKey("Name", new CIMValue(Name));
	}
}
