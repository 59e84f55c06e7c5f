/*
 * Wraps a CIMInstance of the ITSANM_SubProfileRequiresProfile association, which is keyed by two
 * object paths. set_Keys assigns Antecedent and Dependent, and get_OP yields an
 * ITSANM_SubProfileRequiresProfileOP from the instance path.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_SubProfileRequiresProfile extends CIM_SubProfileRequiresProfile 
{
    public ITSANM_SubProfileRequiresProfile()
    {
    	super();
    }
    public ITSANM_SubProfileRequiresProfile ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_SubProfileRequiresProfileOP(this.inst.getObjectPath()); }

    /**
     * Uses the same key names and types as ITSANM_Realizes; only the wrapped class differs.
     */
    public void set_Keys(CIMObjectPath Antecedent, CIMObjectPath Dependent)
    {
        this.setAntecedent(Antecedent);
        this.setDependent(Dependent);
    }
    
}
