/*
 * Builds or wraps object paths for CIM_Component. The keyed constructor stores both reference
 * paths as key values, and the getters read them back from the path's keys, yielding null for a
 * key the path lacks.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ComponentOP extends BaseSpecClassOP
{
	public CIM_ComponentOP()
	{
		super();
	}

	public CIM_ComponentOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_ComponentOP(String nameSpace, CIMObjectPath GroupComponent, CIMObjectPath PartComponent)
	{
		super(new CIMObjectPath("CIM_Component", nameSpace));
		op.addKey("GroupComponent", new CIMValue(GroupComponent));
		op.addKey("PartComponent", new CIMValue(PartComponent));
	}

	public CIMObjectPath getGroupComponent()
	{
		return (CIMObjectPath)getValueHelper("GroupComponent");
	}

	public CIMObjectPath getPartComponent()
	{
		return (CIMObjectPath)getValueHelper("PartComponent");
	}
}
