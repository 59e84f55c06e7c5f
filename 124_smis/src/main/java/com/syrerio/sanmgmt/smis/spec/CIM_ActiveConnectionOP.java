/*
 * Builds or wraps object paths for the CIM_ActiveConnection association; the three-argument
 * constructor names the class in the namespace and adds the Antecedent and Dependent reference
 * keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ActiveConnectionOP extends CIM_SAPSAPDependencyOP
{
	public CIM_ActiveConnectionOP()
	{
		super();
	}

	public CIM_ActiveConnectionOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_ActiveConnectionOP(String nameSpace, CIMObjectPath Antecedent, CIMObjectPath Dependent)
	{
		super(new CIMObjectPath("CIM_ActiveConnection", nameSpace));
		op.addKey("Antecedent", new CIMValue(Antecedent));
		op.addKey("Dependent", new CIMValue(Dependent));
	}
}
