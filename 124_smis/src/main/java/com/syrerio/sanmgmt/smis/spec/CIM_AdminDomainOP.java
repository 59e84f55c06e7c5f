/*
 * Builds or wraps object paths for CIM_AdminDomain; the keyed constructor adds CreationClassName
 * and then Name to a path for that class, the same keys CIM_ComputerSystemOP uses.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_AdminDomainOP extends CIM_SystemOP
{
	public CIM_AdminDomainOP()
	{
		super();
	}

	public CIM_AdminDomainOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_AdminDomainOP(String nameSpace, String CreationClassName, String Name)
	{
		super(new CIMObjectPath("CIM_AdminDomain", nameSpace));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
		op.addKey("Name", new CIMValue(Name));
	}
}
