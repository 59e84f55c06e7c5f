/*
 * Object-path wrapper for CIM_System. The full constructor builds a path for that class in the
 * given namespace with CreationClassName and Name as keys, and the two getters read those keys
 * back by name as strings.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SystemOP extends CIM_EnabledLogicalElementOP
{
	public CIM_SystemOP()
	{
	}

	public CIM_SystemOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_SystemOP(String nameSpace,
					String CreationClassName,
					String Name
				)
	{
		super(new CIMObjectPath("CIM_System",nameSpace)) ;
 		op.addKey("CreationClassName",new CIMValue(CreationClassName)) ;
 		op.addKey("Name",new CIMValue(Name)) ;
	}

	public String getCreationClassName()
	{
		return (String)getValueHelper("CreationClassName");
	}

	public String getName()
	{
		return (String)getValueHelper("Name");
	}

}
