/*
 * Object path wrapper for managed system elements; the namespace constructor names the class
 * CIM_ManagedSystemElement and adds no keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class CIM_ManagedSystemElementOP extends CIM_ManagedElementOP
{

	public CIM_ManagedSystemElementOP()
	{
		super();
	}

	public CIM_ManagedSystemElementOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_ManagedSystemElementOP(String nameSpace)
	{
		super(new CIMObjectPath("CIM_ManagedSystemElement",nameSpace));
	}
}
