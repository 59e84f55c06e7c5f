/*
 * Wraps a CIMInstance of the ITSANM_Realizes association, whose two keys are object paths.
 * set_Keys assigns Antecedent and Dependent, and get_OP rebuilds the typed path from the instance.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_Realizes extends CIM_Realizes 
{
    public ITSANM_Realizes()
    {
    	super();
    }
    public ITSANM_Realizes ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_RealizesOP(this.inst.getObjectPath()); }

    /**
     * Each argument is the object path of one associated end, not an instance.
     */
    public void set_Keys(CIMObjectPath Antecedent, CIMObjectPath Dependent)
    {
        this.setAntecedent(Antecedent);
        this.setDependent(Dependent);
    }
    
}
