/*
 * Formats the Global Mirror Paused on CG Boundary trap for one unit and session number. The
 * constructor captures the formatted creation time, parses mtms into an NIESSID and stores the
 * session. toString joins these with the inherited extractModelNumber and getHmcIP results in the
 * shared layout of description, unit header, unit row, HMC IP and session.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

public class NISnmpTrap225 extends NISnmpTrap
{
    private static short CODE = 225;
    private static final String DESCR = "Global Mirror Paused on CG Boundary";
    private static String TRAP_NAME = "Trap225";
    private NIESSID essID;
    private String mtms;
    private int sessionNumber;
    private String formattedDate;
    private static final long serialVersionUID = 0x1L;

    public NISnmpTrap225(String mtms, int sessionNumber)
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

        // The session shows in uppercase hex, for example 255 as FF.
        String eventDescr = this.formattedDate + "\n" + DESCR + "\n" + "UNIT: Mnf Type-Mod SerialNm\n"
                + masterUnit + "HMC IP: " + getHmcIP() + "\n"
                + "Session ID: " + Integer.toHexString(this.sessionNumber).toUpperCase();
        return eventDescr;
    }
}
