/*
 * Builds the text for a Global Mirror trap reporting that FlashCopy commit failures passed a
 * threshold. Construction stores the current time formatted by the inherited formatDate, the
 * parsed NIESSID and the session number. toString reads these and the inherited helpers to produce
 * a multi-line message.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

public class NISnmpTrap220 extends NISnmpTrap
{
    private static short CODE = 220;
    private static final String DESCR = "Global Mirror Number of FlashCopy commit failures exceed threshold";
    private static String TRAP_NAME = "Trap220";
    private NIESSID essID;
    private String mtms;
    private int sessionNumber;
    private String formattedDate;
    private static final long serialVersionUID = 0x1L;

    public NISnmpTrap220(String mtms, int sessionNumber)
    {
        Date currTime = new Date();
        this.formattedDate = formatDate(currTime);
        // essID supplies type, plant and sequence for the unit row; mtms is kept separately
        // because the model is extracted from it.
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

        String eventDescr = this.formattedDate + "\n" + DESCR + "\n" + "UNIT: Mnf Type-Mod SerialNm\n"
                + masterUnit + "HMC IP:" + getHmcIP() + "\n"
                + "Session ID: " + Integer.toHexString(this.sessionNumber).toUpperCase();
        return eventDescr;
    }
}
