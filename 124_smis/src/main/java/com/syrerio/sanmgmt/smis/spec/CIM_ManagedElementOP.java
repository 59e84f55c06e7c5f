/*
 * Root object path wrapper for managed elements; the namespace constructor names the class
 * CIM_ManagedElement and adds no keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class CIM_ManagedElementOP extends BaseSpecClassOP
{

	public CIM_ManagedElementOP()
	{
		super();
	}

	public CIM_ManagedElementOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_ManagedElementOP(String nameSpace)
	{
		super(new CIMObjectPath("CIM_ManagedElement",nameSpace));
	}
}
