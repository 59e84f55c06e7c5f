package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Path to an association instance. Building one requires the object paths of both ends first.
 */
public class CIM_PhysicalElementLocationOP extends CIM_ElementLocationOP  {

	public CIM_PhysicalElementLocationOP(){
		super();
	}
	
	public CIM_PhysicalElementLocationOP(CIMObjectPath op){
		super(op);
	}
	/**
	 * It is used to create the path for CIM_PhysicalElementLocation.
	 * This path could be further used to get the instance of the CIM_PhysicalElementLocation.
	 *
	 */
	public CIM_PhysicalElementLocationOP(String nameSpace,CIMObjectPath Element,CIMObjectPath PhysicalLocation ) {
		// The path goes straight to the superclass, so both reference keys must be added here.
		super(new CIMObjectPath("CIM_PhysicalElementLocation", nameSpace));
		op.addKey("Element", new CIMValue(Element));
		op.addKey("PhysicalLocation", new CIMValue(PhysicalLocation));
	}
	
}
