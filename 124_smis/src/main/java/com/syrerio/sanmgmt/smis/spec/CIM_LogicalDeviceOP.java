/*
 * Object path for CIM_LogicalDevice, built either from an existing CIMObjectPath or from a
 * namespace plus four key values. Its getters cast the stored key values to String.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_LogicalDeviceOP extends CIM_EnabledLogicalElementOP
{

	public CIM_LogicalDeviceOP()
	{
		super();
	}

	public CIM_LogicalDeviceOP(CIMObjectPath op)
	{
		super(op);
	}
	
	public CIM_LogicalDeviceOP(String nameSpace,String SystemCreationClassName,String SystemName,String CreationClassName,String DeviceID)
	{
		// The path is created with the class name and namespace first, because the superclass call
		// must come before anything else. The four keys are then added one by one in a fixed
		// order.
		super(new CIMObjectPath("CIM_LogicalDevice",nameSpace));
		op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
		op.addKey("SystemName", new CIMValue(SystemName));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
		op.addKey("DeviceID", new CIMValue(DeviceID));
	}
	
	// property accessors
	public String getSystemCreationClassName()
	{
		return(String)getValueHelper("SystemCreationClassName");
	}
	
	public String getSystemName()
	{
		return(String)getValueHelper("SystemName");
	}
	
	public String getCreationClassName()
	{
		return(String)getValueHelper("CreationClassName");
	}
	
	public String getDeviceID()
	{
		return(String)getValueHelper("DeviceID");
	}
}
