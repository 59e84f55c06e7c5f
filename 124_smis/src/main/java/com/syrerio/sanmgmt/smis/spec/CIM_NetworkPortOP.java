package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Object path for CIM_NetworkPort, keyed by the same four properties that CIM_NetworkPort.set_Keys
 * sets.
 */
public class CIM_NetworkPortOP extends CIM_LogicalPortOP  {

	public CIM_NetworkPortOP(){
		super();
	}
	
	public CIM_NetworkPortOP(CIMObjectPath op){
		super(op);
	}
	/**
	 * It is used to create the path for CIM_NetworkPort.
	 * This path could be further used to get the instance of the CIM_NetworkPort.
	 *
	 */
	public CIM_NetworkPortOP(String nameSpace,String SystemCreationClassName,String SystemName,String CreationClassName,String DeviceID ) {
		// This calls the superclass constructor that takes a path, so no superclass key
		// constructor runs and all keys must be added here.
		super(new CIMObjectPath("CIM_NetworkPort", nameSpace));
		op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
		op.addKey("SystemName", new CIMValue(SystemName));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
		op.addKey("DeviceID", new CIMValue(DeviceID));
	}
	
}
