package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

/**
 * Association keyed by Antecedent and Dependent, as its parent CIM_SAPSAPDependency.
 */
public class CIM_ActiveConnection extends CIM_SAPSAPDependency
{
	public CIM_ActiveConnection()
	{
		super();
	}

	public CIM_ActiveConnection(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_ActiveConnectionOP(inst.getObjectPath());
	}
}
