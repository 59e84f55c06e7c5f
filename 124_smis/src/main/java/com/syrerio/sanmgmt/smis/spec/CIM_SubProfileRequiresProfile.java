/*
 * Typed wrapper for a CIM_SubProfileRequiresProfile association instance, whose two properties,
 * Antecedent and Dependent, hold object paths to the associated elements. set_Keys writes both
 * through their setters, and the getters cast them back to CIMObjectPath. get_OP wraps the
 * instance's path as the matching OP class.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SubProfileRequiresProfile extends CIM_ReferencedProfile
{
	public CIM_SubProfileRequiresProfile()
	{
	}

	public CIM_SubProfileRequiresProfile(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_SubProfileRequiresProfileOP(inst.getObjectPath());
	}

	/**
	 * Writes Antecedent and then Dependent, the same pair that CIM_SubProfileRequiresProfileOP
	 * adds to its path as keys.
	 */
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
