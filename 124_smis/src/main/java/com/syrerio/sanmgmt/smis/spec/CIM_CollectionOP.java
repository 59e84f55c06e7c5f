/*
 * Builds or wraps object paths for CIM_Collection; the namespace constructor adds no keys, since
 * the class has none.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class CIM_CollectionOP extends CIM_ManagedElementOP
{
	public CIM_CollectionOP()
	{
		super();
	}

	public CIM_CollectionOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_CollectionOP(String nameSpace)
	{
		super(new CIMObjectPath("CIM_Collection", nameSpace));
	}
}
