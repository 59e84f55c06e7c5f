package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Path for CIM_PortController, keyed by the four properties set in CIM_PortController.set_Keys.
 */
public class CIM_PortControllerOP extends CIM_ControllerOP  {

	public CIM_PortControllerOP(){
		super();
	}
	
	public CIM_PortControllerOP(CIMObjectPath op){
		super(op);
	}
	/**
	 * It is used to create the path for CIM_PortController.
	 * This path could be further used to get the instance of the CIM_PortController.
	 *
	 */
	public CIM_PortControllerOP(String nameSpace,String SystemCreationClassName,String SystemName,String CreationClassName,String DeviceID ) {
		// The superclass only receives the path, so every key is added here.
		super(new CIMObjectPath("CIM_PortController", nameSpace));
		op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
		op.addKey("SystemName", new CIMValue(SystemName));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
		op.addKey("DeviceID", new CIMValue(DeviceID));
	}
	
}
