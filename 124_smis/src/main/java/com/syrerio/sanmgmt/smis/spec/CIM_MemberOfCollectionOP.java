/*
 * Object path for the collection membership association. Its two keys are themselves object paths,
 * each wrapped in a CIMValue and added in the order Collection, then Member.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_MemberOfCollectionOP extends BaseSpecClassOP
{

	public CIM_MemberOfCollectionOP()
	{
		super();
	}

	public CIM_MemberOfCollectionOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_MemberOfCollectionOP(String nameSpace, CIMObjectPath Collection, CIMObjectPath Member)
	{
		super(new CIMObjectPath("CIM_MemberOfCollection",nameSpace));
		op.addKey("Collection",new CIMValue(Collection));
		op.addKey("Member",new CIMValue(Member));
	}
	
	// property accessors	
	public CIMObjectPath getCollection()
	{
		// Casts to CIMObjectPath, matching the reference type that the key constructor stores.
		return(CIMObjectPath)getValueHelper("Collection");
	}
	
	public CIMObjectPath getMember()
	{
		return(CIMObjectPath)getValueHelper("Member");
	}
}
