package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Path for CIM_PhysicalPackage; it inherits getTag and getCreationClassName.
 */
public class CIM_PhysicalPackageOP extends CIM_PhysicalElementOP {

	public CIM_PhysicalPackageOP(){
		super();
	}
	
	public CIM_PhysicalPackageOP(CIMObjectPath op){
		super(op);
	}
	/**
	 * It is used to create the path for CIM_PhysicalPackage.
	 * This path could be further used to get the instance of the CIM_PhysicalPackage.
	 *
	 */
	public CIM_PhysicalPackageOP(String nameSpace,String Tag,String CreationClassName ) {
		// The class name is set here, and the keys are repeated because the parent's key
		// constructor is bypassed.
		super(new CIMObjectPath("CIM_PhysicalPackage", nameSpace));
		op.addKey("Tag", new CIMValue(Tag));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
	}
	
}
