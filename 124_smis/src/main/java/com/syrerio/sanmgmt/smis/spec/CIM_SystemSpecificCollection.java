/*
 * Typed wrapper for CIM_SystemSpecificCollection instances, keyed by the single InstanceID
 * property. set_Keys just calls setInstanceID, the getter reads the value back as a String, and
 * get_OP wraps the instance path as the matching OP class.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SystemSpecificCollection extends CIM_Collection
{
	public CIM_SystemSpecificCollection()
	{
	}

	public CIM_SystemSpecificCollection(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_SystemSpecificCollectionOP(inst.getObjectPath());
	}

	public void set_Keys(
					String InstanceID
				)
	{
		 setInstanceID(InstanceID) ;
	}

	public String getInstanceID()
	{
		return (String)getValueHelper("InstanceID");
	}

	public void setInstanceID( String InstanceID )
	{
		inst.setProperty("InstanceID",new CIMValue(InstanceID));
	}

}
