/*
 * Object-path wrapper for CIM_SystemComponent. The full constructor creates a path for that class
 * in the given namespace, then adds GroupComponent and PartComponent as reference keys, in that
 * order.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SystemComponentOP extends CIM_ComponentOP
{
	public CIM_SystemComponentOP()
	{
	}

	public CIM_SystemComponentOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_SystemComponentOP(String nameSpace,
					CIMObjectPath GroupComponent,
					CIMObjectPath PartComponent
				)
	{
		super(new CIMObjectPath("CIM_SystemComponent",nameSpace)) ;
 		op.addKey("GroupComponent",new CIMValue(GroupComponent)) ;
 		op.addKey("PartComponent",new CIMValue(PartComponent)) ;
	}

}
