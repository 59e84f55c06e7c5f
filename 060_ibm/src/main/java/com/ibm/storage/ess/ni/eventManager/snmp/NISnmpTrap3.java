package com.ibm.storage.ess.ni.eventManager.snmp;

public class NISnmpTrap3 extends NISnmpTrap
{

    private static short CODE = 3;
    private static String TRAP_NAME = "Trap3";

    private String eventDescr = null;
	private static final long serialVersionUID = 1L;
    
    public NISnmpTrap3()
    {
    }
     
    /**
     * The text is sent as the trap's varbind: NISendableTrap takes it from toString(). Only the
     * latest text is kept, and it is null before any call.
     */
    public void setVarBind(String eventDescr)
    {
        this.eventDescr = eventDescr;
    }

    public short getTrapCode()
    {
        return CODE;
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
