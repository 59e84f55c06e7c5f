/*
 * Formats the Global Mirror Paused trap for one storage unit and session. The constructor records
 * the creation time and parses mtms into an NIESSID. toString combines those with the inherited
 * extractModelNumber, getHmcIP and formatDate results, so the timestamp reflects construction, not
 * when the text is built.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

public class NISnmpTrap217 extends NISnmpTrap
{
    private static short CODE = 217;
    private static final String DESCR = "Global Mirror Paused";
    private static String TRAP_NAME = "Trap217";
    private NIESSID essID;
    private String mtms;
    private int sessionNumber;
    private String formattedDate;
    private static final long serialVersionUID = 0x1L;

    public NISnmpTrap217(String mtms, int sessionNumber)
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
        String masterUnit = "      IBM " + this.essID.getType() + "-" + extractModelNumber(this.mtms)
                + " " + this.essID.getManufacturePlant() + "-" + this.essID.getSequence() + "\n";

        // Session ID is uppercase hex with no prefix: 26 gives 1A, and a negative number such as
        // -1 gives FFFFFFFF.
        String eventDescr = this.formattedDate + "\n" + DESCR + "\n" + "UNIT: Mnf Type-Mod SerialNm\n"
                + masterUnit + "HMC IP: " + getHmcIP() + "\n"
                + "Session ID: " + Integer.toHexString(this.sessionNumber).toUpperCase();
        return eventDescr;
    }
}
