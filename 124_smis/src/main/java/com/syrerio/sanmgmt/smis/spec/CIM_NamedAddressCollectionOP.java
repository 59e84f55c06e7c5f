/*
 * Object path for CIM_NamedAddressCollection. The key constructor names the class and namespace,
 * then adds InstanceID as its single key; the other constructors wrap a given path or use the
 * default.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_NamedAddressCollectionOP extends CIM_SystemSpecificCollectionOP
{

	public CIM_NamedAddressCollectionOP()
	{
		super();
	}

	public CIM_NamedAddressCollectionOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_NamedAddressCollectionOP(String nameSpace,String InstanceID)
	{
		super(new CIMObjectPath("CIM_NamedAddressCollection",nameSpace));
		op.addKey("InstanceID",new CIMValue(InstanceID));
	}
}
