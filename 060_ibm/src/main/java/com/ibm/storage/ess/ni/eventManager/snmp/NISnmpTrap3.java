package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.hwmca.api.SNMPTrap;

public class NISnmpTrap3 extends NISnmpTrap
{

    private static short CODE = 3;
    private SNMPTrap.VarBind varbind;
    private static String TRAP_NAME = "Trap3";

    private String eventDescr = null;
	private static final long serialVersionUID = 1L;
    
    public NISnmpTrap3()
    {
        super(CODE);
    }
     
    /**
     * Each call appends one more varbind under the shared OID. toString keeps only the latest text
     * and is null before any call.
     */
    public void setVarBind(String eventDescr)
    {
        this.eventDescr = eventDescr;
        varbind = new SNMPTrap.VarBind(OID, eventDescr);
        addVarBind(varbind);
                
    }

    public String getTrapName()
    {
        return TRAP_NAME;
    }

 
    public String toString()
    {
        return eventDescr; 
    }

}
