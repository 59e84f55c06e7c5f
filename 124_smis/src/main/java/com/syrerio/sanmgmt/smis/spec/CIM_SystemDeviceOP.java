/*
 * Object-path wrapper for CIM_SystemDevice. The full constructor builds the path under that class
 * name instead of CIM_SystemComponent, then adds the same GroupComponent and PartComponent keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SystemDeviceOP extends CIM_SystemComponentOP
{
	public CIM_SystemDeviceOP()
	{
	}

	public CIM_SystemDeviceOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_SystemDeviceOP(String nameSpace,
					CIMObjectPath GroupComponent,
					CIMObjectPath PartComponent
				)
	{
		super(new CIMObjectPath("CIM_SystemDevice",nameSpace)) ;
 		op.addKey("GroupComponent",new CIMValue(GroupComponent)) ;
 		op.addKey("PartComponent",new CIMValue(PartComponent)) ;
	}

}
