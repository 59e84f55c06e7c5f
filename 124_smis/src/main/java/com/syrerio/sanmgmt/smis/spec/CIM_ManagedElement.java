/*
 * Root instance wrapper for managed elements, extending BaseSpecClass directly with Caption,
 * Description and ElementName as String properties. Subclasses in this package build on it and
 * override get_OP to return their own path type.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ManagedElement extends BaseSpecClass
{

	public CIM_ManagedElement()
	{
		super();
	}

	public CIM_ManagedElement(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		// Returns the base path type. Subclasses replace this so callers receive a path wrapper
		// matching the instance's class.
		return(new CIM_ManagedElementOP(inst.getObjectPath()));
	}

	// property getters and setters
	public String getCaption()
	{
		return(String)getValueHelper("Caption");
	}
	
	public void setCaption(String Caption)
	{
		inst.setProperty("Caption", new CIMValue(Caption));
	}
	
	public String getDescription()
	{
		return(String)getValueHelper("Description");
	}
	
	public void setDescription(String Description)
	{
		inst.setProperty("Description", new CIMValue(Description));
	}
	
	public String getElementName()
	{
		return(String)getValueHelper("ElementName");
	}
	
	public void setElementName(String ElementName)
	{
		inst.setProperty("ElementName", new CIMValue(ElementName));
	}
	
}
