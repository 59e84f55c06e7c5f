/*
 * Typed object path for the ITSANM_Realizes association, keyed by the Antecedent and Dependent
 * references.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_RealizesOP extends CIM_RealizesOP
{
    public ITSANM_RealizesOP()
    {
    }

    public ITSANM_RealizesOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * Both references are stored as CIMValue keys. Swapping the arguments assigns each path to the
     * other role, which gives a different key set.
     */
    public ITSANM_RealizesOP( String namespaceString,  CIMObjectPath Antecedent,  CIMObjectPath Dependent)
    {
        super( new CIMObjectPath("ITSANM_Realizes", namespaceString) );
        this.op.addKey("Antecedent", new CIMValue(Antecedent ));
        this.op.addKey("Dependent", new CIMValue(Dependent ));
    }

};
