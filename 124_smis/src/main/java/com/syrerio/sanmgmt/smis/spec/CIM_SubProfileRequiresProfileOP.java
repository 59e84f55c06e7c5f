/*
 * Object-path wrapper for CIM_SubProfileRequiresProfile associations. The full constructor creates
 * a path for that class in the given namespace and adds the two reference keys. The class declares
 * no getters of its own.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SubProfileRequiresProfileOP extends CIM_ReferencedProfileOP
{
	public CIM_SubProfileRequiresProfileOP()
	{
	}

	public CIM_SubProfileRequiresProfileOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_SubProfileRequiresProfileOP(String nameSpace,
					CIMObjectPath Antecedent,
					CIMObjectPath Dependent
				)
	{
		super(new CIMObjectPath("CIM_SubProfileRequiresProfile",nameSpace)) ;
 		op.addKey("Antecedent",new CIMValue(Antecedent)) ;
 		op.addKey("Dependent",new CIMValue(Dependent)) ;
	}

}
