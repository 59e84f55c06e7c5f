/*
 * Produces the message for a Global Mirror trap raised when consistency group failures exceed a
 * threshold, for one unit and session. State is fixed in the constructor: the timestamp string,
 * the NIESSID parsed from mtms and the session number. toString only reads it, so repeated calls
 * yield the same text apart from whatever getHmcIP returns.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

public class NISnmpTrap218 extends NISnmpTrap
{
    private static short CODE = 218;
    private static final String DESCR = "Global Mirror Number of Consistency Group failures exceed threshold";
    private static String TRAP_NAME = "Trap218";
    private NIESSID essID;
    private String mtms;
    private int sessionNumber;
    private String formattedDate;
    private static final long serialVersionUID = 0x1L;

    public NISnmpTrap218(String mtms, int sessionNumber)
    {
        Date currTime = new Date();
        this.formattedDate = formatDate(currTime);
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
        // Type, plant and sequence come from the parsed NIESSID, while the model is extracted from
        // the raw mtms string.
        String masterUnit = "      IBM " + this.essID.getType() + "-" + extractModelNumber(this.mtms)
                + " " + this.essID.getManufacturePlant() + "-" + this.essID.getSequence() + "\n";

        String eventDescr = this.formattedDate + "\n" + DESCR + "\n" + "UNIT: Mnf Type-Mod SerialNm\n"
                + masterUnit + "HMC IP: " + getHmcIP() + "\n"
                + "Session ID: " + Integer.toHexString(this.sessionNumber).toUpperCase();
        return eventDescr;
    }
}
