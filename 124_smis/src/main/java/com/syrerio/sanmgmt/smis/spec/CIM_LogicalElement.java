/*
 * Instance wrapper for a logical element that adds no properties; get_OP rewraps the instance's
 * object path as a CIM_LogicalElementOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class CIM_LogicalElement extends CIM_ManagedSystemElement
{

	public CIM_LogicalElement()
	{
		super();
	}

	public CIM_LogicalElement(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return(new CIM_LogicalElementOP(inst.getObjectPath()));
	}
}
