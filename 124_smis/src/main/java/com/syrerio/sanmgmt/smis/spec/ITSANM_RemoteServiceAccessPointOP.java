/*
 * Typed object path for ITSANM_RemoteServiceAccessPoint, either wrapping a supplied CIMObjectPath
 * or built from a namespace and four string keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_RemoteServiceAccessPointOP extends CIM_RemoteServiceAccessPointOP
{
    public ITSANM_RemoteServiceAccessPointOP()
    {
    }

    /**
     * Hands the supplied path to the superclass as it is; no keys are checked or added here.
     */
    public ITSANM_RemoteServiceAccessPointOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * All four key parameters are String, so the compiler cannot catch swapped arguments. Each
     * value lands under whichever key name its position maps to.
     */
    public ITSANM_RemoteServiceAccessPointOP( String namespaceString,  String SystemCreationClassName,  String SystemName,  String CreationClassName,  String Name)
    {
        super( new CIMObjectPath("ITSANM_RemoteServiceAccessPoint", namespaceString) );
        this.op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
        this.op.addKey("SystemName", new CIMValue(SystemName));
        this.op.addKey("CreationClassName", new CIMValue(CreationClassName));
        this.op.addKey("Name", new CIMValue(Name));
    }

};
