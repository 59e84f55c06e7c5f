package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

/**
 * Association keyed by Antecedent and Dependent, as its parent CIM_SystemPackaging.
 */
public class CIM_ComputerSystemPackage extends CIM_SystemPackaging
{
	public CIM_ComputerSystemPackage()
	{
		super();
	}

	public CIM_ComputerSystemPackage(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_ComputerSystemPackageOP(inst.getObjectPath());
	}
}
