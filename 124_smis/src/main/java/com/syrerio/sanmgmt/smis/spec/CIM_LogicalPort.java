/*
 * Extends the logical device wrapper with port speed properties and a usage restriction code.
 * These are read through getValueHelper with casts and written as CIMValue properties on inst.
 * get_OP overrides the parent so the path comes back as a CIM_LogicalPortOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt64;

public class CIM_LogicalPort extends CIM_LogicalDevice
{

	public CIM_LogicalPort()
	{
		super();
	}

	public CIM_LogicalPort(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return(new CIM_LogicalPortOP(inst.getObjectPath()));
	}

	/**
	 * Same key setup as the parent: the four keys go through the inherited setters in order.
	 */
	public void set_Keys(String SystemCreationClassName,String SystemName,String CreationClassName,String DeviceID)
	{
		setSystemCreationClassName(SystemCreationClassName);
		setSystemName(SystemName);
		setCreationClassName(CreationClassName);
		setDeviceID(DeviceID);
	}

	// property getters and setters
	public UnsignedInt64 getSpeed()
	{
		// The cast requires the stored Speed to be an UnsignedInt64; a null value passes through
		// as null.
		return(UnsignedInt64)getValueHelper("Speed");
	}
	
	public void setSpeed(UnsignedInt64 Speed)
	{
		inst.setProperty("Speed",new CIMValue(Speed));
	}
	
	public UnsignedInt64 getMaxSpeed()
	{
		return(UnsignedInt64)getValueHelper("MaxSpeed");
	}
	
	public void setMaxSpeed(UnsignedInt64 MaxSpeed)
	{
		inst.setProperty("MaxSpeed", new CIMValue(MaxSpeed));
	}
	
	public UnsignedInt16 getUsageRestriction()
	{
		return(UnsignedInt16)getValueHelper("UsageRestriction");
	}
	
	public void setUsageRestriction(UnsignedInt16 UsageRestriction)
	{
		inst.setProperty("UsageRestriction", new CIMValue(UsageRestriction));
	}
	
	public UnsignedInt64 getRequestedSpeed()
	{
		return(UnsignedInt64)getValueHelper("RequestedSpeed");
	}
	
	public void setRequestedSpeed(UnsignedInt64 RequestedSpeed)
	{
		inst.setProperty("RequestedSpeed", new CIMValue(RequestedSpeed));
	}
	
}
