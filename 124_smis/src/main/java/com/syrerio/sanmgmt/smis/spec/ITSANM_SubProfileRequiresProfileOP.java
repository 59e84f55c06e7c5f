/*
 * Typed object path for the ITSANM_SubProfileRequiresProfile association, built around an existing
 * path or from a namespace and two reference keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_SubProfileRequiresProfileOP extends CIM_SubProfileRequiresProfileOP
{
    public ITSANM_SubProfileRequiresProfileOP()
    {
    }

    public ITSANM_SubProfileRequiresProfileOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * Antecedent and Dependent are both CIMObjectPath, so swapping them compiles but yields a path
     * whose roles are reversed.
     */
    public ITSANM_SubProfileRequiresProfileOP( String namespaceString,  CIMObjectPath Antecedent,  CIMObjectPath Dependent)
    {
        super( new CIMObjectPath("ITSANM_SubProfileRequiresProfile", namespaceString) );
        this.op.addKey("Antecedent", new CIMValue(Antecedent ));
        this.op.addKey("Dependent", new CIMValue(Dependent ));
    }

};
