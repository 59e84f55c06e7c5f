/*
 * Object path for CIM_LogicalPort with the same four keys as a logical device path. The key
 * constructor creates its own path with class name CIM_LogicalPort instead of calling the parent's
 * key constructor, which would name CIM_LogicalDevice.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_LogicalPortOP extends CIM_LogicalDeviceOP
{

	public CIM_LogicalPortOP()
	{
		super();
	}

	public CIM_LogicalPortOP(CIMObjectPath op)
	{
		super(op);
	}
	
	public CIM_LogicalPortOP(String nameSpace,String SystemCreationClassName,String SystemName,String CreationClassName,String DeviceID)
	{
		super(new CIMObjectPath("CIM_LogicalPort",nameSpace));
		op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
		op.addKey("SystemName", new CIMValue(SystemName));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
		op.addKey("DeviceID", new CIMValue(DeviceID));
	}
}
