/*
 * Wraps an association instance that links a collection to one of its members. Both of its keys
 * are object paths rather than strings.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_MemberOfCollection extends BaseSpecClass
{

	public CIM_MemberOfCollection()
	{
		super();
	}

	public CIM_MemberOfCollection(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return(new CIM_MemberOfCollectionOP(inst.getObjectPath()));
	}

	/**
	 * Both references form the key, so set_Keys sets Collection before Member through their
	 * setters. Each is stored as a CIMValue wrapping a CIMObjectPath.
	 */
	public void set_Keys(CIMObjectPath Collection,CIMObjectPath Member)
	{
		setCollection(Collection);
		setMember(Member);
	}

	// property getters and setters
	public CIMObjectPath getCollection()
	{
		return(CIMObjectPath)getValueHelper("Collection");
	}
	
	public void setCollection(CIMObjectPath Collection)
	{
		inst.setProperty("Collection", new CIMValue(Collection));
	}
	
	public CIMObjectPath getMember()
	{
		return(CIMObjectPath)getValueHelper("Member");
	}
	
	public void setMember(CIMObjectPath Member)
	{
		inst.setProperty("Member", new CIMValue(Member));
	}
	
}
