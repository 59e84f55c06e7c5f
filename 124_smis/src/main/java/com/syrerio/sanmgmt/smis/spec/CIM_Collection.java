package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

/**
 * A collection of managed elements; it has no keys of its own.
 */
public class CIM_Collection extends CIM_ManagedElement
{
	public CIM_Collection()
	{
		super();
	}

	public CIM_Collection(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_CollectionOP(inst.getObjectPath());
	}
}
