/*
 * Object path wrapper for CIM_LogicalElement; the namespace constructor names the class and adds
 * no keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class CIM_LogicalElementOP extends CIM_ManagedSystemElementOP
{

	public CIM_LogicalElementOP()
	{
		super();
	}

	public CIM_LogicalElementOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_LogicalElementOP(String nameSpace)
	{
		super(new CIMObjectPath("CIM_LogicalElement",nameSpace));
	}
}
