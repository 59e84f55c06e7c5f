/*
 * Typed wrapper for CIM_SystemPackaging association instances, whose Antecedent and Dependent
 * properties hold object paths. set_Keys writes both through their setters, and the getters cast
 * them back to CIMObjectPath. get_OP wraps the instance path as a CIM_SystemPackagingOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SystemPackaging extends CIM_Dependency
{
	public CIM_SystemPackaging()
	{
	}

	public CIM_SystemPackaging(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_SystemPackagingOP(inst.getObjectPath());
	}

	public void set_Keys(
					CIMObjectPath Antecedent,
					CIMObjectPath Dependent
				)
	{
		 setAntecedent(Antecedent) ;
  		setDependent(Dependent) ;
	}

	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)getValueHelper("Antecedent");
	}

	public void setAntecedent( CIMObjectPath Antecedent )
	{
		inst.setProperty("Antecedent",new CIMValue(Antecedent));
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)getValueHelper("Dependent");
	}

	public void setDependent( CIMObjectPath Dependent )
	{
		inst.setProperty("Dependent",new CIMValue(Dependent));
	}

}
