package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

/**
 * A system that administers a domain of elements (a SAN); keyed by CreationClassName and Name.
 */
public class CIM_AdminDomain extends CIM_System
{
	public CIM_AdminDomain()
	{
		super();
	}

	public CIM_AdminDomain(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_AdminDomainOP(inst.getObjectPath());
	}
}
