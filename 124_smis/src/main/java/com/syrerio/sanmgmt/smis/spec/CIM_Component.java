/*
 * Wraps a CIM_Component association instance whose two object-path references, GroupComponent and
 * PartComponent, are stored as instance properties and together form its key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Root association between a whole (GroupComponent) and its part (PartComponent).
 */
public class CIM_Component extends BaseSpecClass
{
	public CIM_Component()
	{
		super();
	}

	public CIM_Component(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_ComponentOP(inst.getObjectPath());
	}

	/**
	 * Sets both reference properties in one call, group before part.
	 */
	public void set_Keys(CIMObjectPath GroupComponent, CIMObjectPath PartComponent)
	{
		setGroupComponent(GroupComponent);
		setPartComponent(PartComponent);
	}

	public CIMObjectPath getGroupComponent()
	{
		// Yields null when the property is missing or has no value; the cast assumes the stored
		// value is a CIMObjectPath.
		return (CIMObjectPath)getValueHelper("GroupComponent");
	}

	public void setGroupComponent(CIMObjectPath GroupComponent)
	{
		inst.setProperty("GroupComponent", new CIMValue(GroupComponent));
	}

	public CIMObjectPath getPartComponent()
	{
		return (CIMObjectPath)getValueHelper("PartComponent");
	}

	public void setPartComponent(CIMObjectPath PartComponent)
	{
		inst.setProperty("PartComponent", new CIMValue(PartComponent));
	}
}
