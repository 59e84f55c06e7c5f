/*
 * Object-path wrapper for CIM_SystemPackaging. The full constructor builds a path for that class
 * in the given namespace and adds Antecedent and Dependent as reference keys. The class declares
 * no getters.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SystemPackagingOP extends CIM_DependencyOP
{
	public CIM_SystemPackagingOP()
	{
	}

	public CIM_SystemPackagingOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_SystemPackagingOP(String nameSpace,
					CIMObjectPath Antecedent,
					CIMObjectPath Dependent
				)
	{
		super(new CIMObjectPath("CIM_SystemPackaging",nameSpace)) ;
 		op.addKey("Antecedent",new CIMValue(Antecedent)) ;
 		op.addKey("Dependent",new CIMValue(Dependent)) ;
	}

}
