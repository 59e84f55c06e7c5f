package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Path for CIM_PhysicalElement, keyed by Tag and CreationClassName.
 */
public class CIM_PhysicalElementOP extends CIM_ManagedSystemElementOP {

	public CIM_PhysicalElementOP(){
		super();
	}
	
	public CIM_PhysicalElementOP(CIMObjectPath op){
		super(op);
	}
	/**
	 * It is used to create the path for CIM_PhysicalElement.
	 * This path could be further used to get the instance of the CIM_PhysicalElement.
	 *
	 */
	public CIM_PhysicalElementOP(String nameSpace,String Tag,String CreationClassName ) {
		// These keys mirror CIM_PhysicalElement.set_Keys; a change to one must be made in the
		// other.
		super(new CIMObjectPath("CIM_PhysicalElement", nameSpace));
		op.addKey("Tag", new CIMValue(Tag));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
	}
	
	/**
	 * Key readers live on this path class, and CIM_PhysicalPackageOP inherits them.
	 */
	public String getTag() {
		return (String)getValueHelper("Tag");
	}
	public String getCreationClassName() {
		return (String)getValueHelper("CreationClassName");
	}
}
