/*
 * Wraps a collection instance keyed by InstanceID that adds one String property, CollectionAlias;
 * get_OP returns the path as a CIM_NamedAddressCollectionOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_NamedAddressCollection extends CIM_SystemSpecificCollection
{

	public CIM_NamedAddressCollection()
	{
		super();
	}

	public CIM_NamedAddressCollection(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return(new CIM_NamedAddressCollectionOP(inst.getObjectPath()));
	}

	/**
	 * InstanceID is the single key and is written through the inherited setInstanceID.
	 */
	public void set_Keys(String InstanceID)
	{
		setInstanceID(InstanceID);
	}

	// property getters and setters
	public String getCollectionAlias()
	{
		return(String)getValueHelper("CollectionAlias");
	}
	
	public void setCollectionAlias(String CollectionAlias)
	{
		inst.setProperty("CollectionAlias", new CIMValue(CollectionAlias));
	}
	
}
