package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.hwmca.api.SNMPTrap;

/**
 * The <code>NISendableTrap</code> will be a subclass of SNMPTrap which adds
 * the specified IBM object identifier and OID to the Sendable SNMP trap message
 */
public class NISendableTrap extends com.ibm.hwmca.api.SNMPTrap
{
    private static final String Enterprise_ID = "1.3.6.1.4.1.2.6.130";
    
    // OID of the ssEventDescr varbind under the enterprise ID
    private static final String OID = Enterprise_ID
            + ".3.2";
    
    private VarBind varbind;
    
    public NISendableTrap(NISnmpTrap curTrap)
    {
        super(Enterprise_ID, curTrap.getTrapCode());
        // The varbind value is the trap's toString(), fixed at construction.
        setVarBind(curTrap.toString());
    }
    
    public void setVarBind(String ssEventDescr)
    {
        varbind = new VarBind(OID, ssEventDescr);
        addVarBind(varbind);
    }
}
