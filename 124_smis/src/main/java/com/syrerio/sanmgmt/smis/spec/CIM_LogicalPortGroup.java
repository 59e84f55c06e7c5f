/*
 * Wraps a port group collection instance keyed by a single InstanceID. It adds Name, NameFormat
 * and OtherNameFormat as plain String properties stored through inst.setProperty.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_LogicalPortGroup extends CIM_SystemSpecificCollection
{

	public CIM_LogicalPortGroup()
	{
		super();
	}

	public CIM_LogicalPortGroup(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return(new CIM_LogicalPortGroupOP(inst.getObjectPath()));
	}

	/**
	 * The only key is InstanceID, set through setInstanceID, which this class inherits rather than
	 * defines.
	 */
	public void set_Keys(String InstanceID)
	{
		setInstanceID(InstanceID);
	}

	// property getters and setters
	public String getName()
	{
		return(String)getValueHelper("Name");
	}
	
	public void setName(String Name)
	{
		// Passing null still calls setProperty, with a CIMValue built from null.
		inst.setProperty("Name", new CIMValue(Name));
	}
	
	public String getNameFormat()
	{
		return(String)getValueHelper("NameFormat");
	}
	
	public void setNameFormat(String NameFormat)
	{
		inst.setProperty("NameFormat", new CIMValue(NameFormat));
	}
	
	public String getOtherNameFormat()
	{
		return(String)getValueHelper("OtherNameFormat");
	}
	
	public void setOtherNameFormat(String OtherNameFormat)
	{
		inst.setProperty("OtherNameFormat", new CIMValue(OtherNameFormat));
	}
	
}
