/*
 * Typed wrapper for CIM_SystemDevice, a subclass of CIM_SystemComponent that redeclares the same
 * two reference properties with identical bodies. The difference that matters is get_OP: it wraps
 * the instance path as a CIM_SystemDeviceOP, so callers get the subclass's path type.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SystemDevice extends CIM_SystemComponent
{
	public CIM_SystemDevice()
	{
	}

	public CIM_SystemDevice(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_SystemDeviceOP(inst.getObjectPath());
	}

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
