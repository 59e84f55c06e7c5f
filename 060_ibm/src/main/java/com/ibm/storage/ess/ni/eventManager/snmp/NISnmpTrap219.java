/*
 * Formats a Global Mirror trap reporting the first successful consistency group after earlier
 * failures, identified by one unit and a session number. The constructor captures the time and
 * identifiers. toString lays them out as date, description, unit header and row, HMC IP, then
 * session ID.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

public class NISnmpTrap219 extends NISnmpTrap
{
    private static short CODE = 219;
    private static final String DESCR = "Global Mirror First successful Consistency Group after prior failures";
    private static String TRAP_NAME = "Trap219";
    private NIESSID essID;
    private String mtms;
    private int sessionNumber;
    private String formattedDate;
    private static final long serialVersionUID = 0x1L;

    public NISnmpTrap219(String mtms, int sessionNumber)
    {
        Date currTime = new Date();
        this.formattedDate = formatDate(currTime);
        // The "" + prefix makes a null mtms reach NIESSID as the string "null".
        this.essID = new NIESSID("" + mtms);
        this.mtms = mtms;
        this.sessionNumber = sessionNumber;
    }

    @Override
    public String getTrapName()
    {
        return TRAP_NAME;
    }

    @Override
    public short getTrapCode()
    {
        return CODE;
    }

    @Override
    public String toString()
    {
        String masterUnit = "      IBM " + this.essID.getType() + "-" + extractModelNumber(this.mtms)
                + " " + this.essID.getManufacturePlant() + "-" + this.essID.getSequence() + "\n";

        // Lines are joined with \n, and the last line has no trailing newline.
        String eventDescr = this.formattedDate + "\n" + DESCR + "\n" + "UNIT: Mnf Type-Mod SerialNm\n"
                + masterUnit + "HMC IP: " + getHmcIP() + "\n"
                + "Session ID: " + Integer.toHexString(this.sessionNumber).toUpperCase();
        return eventDescr;
    }
}
