package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Path for CIM_ProtocolEndpoint, keyed by the same four properties as its set_Keys, ending in
 * Name.
 */
public class CIM_ProtocolEndpointOP extends CIM_ServiceAccessPointOP  {

	public CIM_ProtocolEndpointOP(){
		super();
	}
	
	public CIM_ProtocolEndpointOP(CIMObjectPath op){
		super(op);
	}
	/**
	 * It is used to create the path for CIM_ProtocolEndpoint.
	 * This path could be further used to get the instance of the CIM_ProtocolEndpoint.
	 *
	 */
	public CIM_ProtocolEndpointOP(String nameSpace,String SystemCreationClassName,String SystemName,String CreationClassName,String Name ) {
		// The superclass takes only the path, so all four keys are added here.
		super(new CIMObjectPath("CIM_ProtocolEndpoint", nameSpace));
		op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
		op.addKey("SystemName", new CIMValue(SystemName));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
		op.addKey("Name", new CIMValue(Name));
	}
	
}
