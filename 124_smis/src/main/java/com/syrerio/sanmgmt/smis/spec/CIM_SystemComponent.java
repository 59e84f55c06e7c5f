/*
 * Typed wrapper for CIM_SystemComponent association instances, which link a group element and a
 * part element by object path. set_Keys writes GroupComponent and then PartComponent through their
 * setters, and the getters read the same names back as CIMObjectPath. get_OP wraps the instance's
 * path as a CIM_SystemComponentOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SystemComponent extends CIM_Component
{
	public CIM_SystemComponent()
	{
	}

	public CIM_SystemComponent(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_SystemComponentOP(inst.getObjectPath());
	}

	/**
	 * These two references are the key pair that CIM_SystemComponentOP adds to its path.
	 */
	public void set_Keys(
					CIMObjectPath GroupComponent,
					CIMObjectPath PartComponent
				)
	{
		 setGroupComponent(GroupComponent) ;
  		setPartComponent(PartComponent) ;
	}

	public CIMObjectPath getGroupComponent()
	{
		return (CIMObjectPath)getValueHelper("GroupComponent");
	}

	public void setGroupComponent( CIMObjectPath GroupComponent )
	{
		inst.setProperty("GroupComponent",new CIMValue(GroupComponent));
	}

	public CIMObjectPath getPartComponent()
	{
		return (CIMObjectPath)getValueHelper("PartComponent");
	}

	public void setPartComponent( CIMObjectPath PartComponent )
	{
		inst.setProperty("PartComponent",new CIMValue(PartComponent));
	}

}
