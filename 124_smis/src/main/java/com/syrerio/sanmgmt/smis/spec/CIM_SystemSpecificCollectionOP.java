/*
 * Object-path wrapper for CIM_SystemSpecificCollection, keyed by InstanceID alone. The full
 * constructor builds the path in the given namespace and adds that key, and getInstanceID reads it
 * back by name.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SystemSpecificCollectionOP extends CIM_CollectionOP
{
	public CIM_SystemSpecificCollectionOP()
	{
	}

	public CIM_SystemSpecificCollectionOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_SystemSpecificCollectionOP(String nameSpace,
					String InstanceID
				)
	{
		super(new CIMObjectPath("CIM_SystemSpecificCollection",nameSpace)) ;
 		op.addKey("InstanceID",new CIMValue(InstanceID)) ;
	}

	public String getInstanceID()
	{
		return (String)getValueHelper("InstanceID");
	}

}
