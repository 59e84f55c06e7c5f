/*
 * Object path for CIM_LogicalPortGroup. Its only key, InstanceID, is added right after the
 * superclass constructor receives the newly created path. The other constructors wrap an existing
 * path or delegate to the default.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_LogicalPortGroupOP extends CIM_SystemSpecificCollectionOP
{

	public CIM_LogicalPortGroupOP()
	{
		super();
	}

	public CIM_LogicalPortGroupOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_LogicalPortGroupOP(String nameSpace,String InstanceID)
	{
		super(new CIMObjectPath("CIM_LogicalPortGroup",nameSpace));
		op.addKey("InstanceID",new CIMValue(InstanceID));
	}
}
