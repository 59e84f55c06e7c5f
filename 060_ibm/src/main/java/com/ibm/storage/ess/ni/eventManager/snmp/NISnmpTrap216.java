/*
 * Builds the text of a Global Mirror trap naming a master unit, a subordinate unit and a session
 * number. The constructor stamps the current time through the inherited formatDate and parses both
 * unit strings into NIESSID objects. toString later joins those fields with the inherited
 * extractModelNumber and getHmcIP results.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Date;

public class NISnmpTrap216 extends NISnmpTrap
{
    private static short CODE = 216;
    private static final String DESCR = "Global Mirror Slave Termination Unsuccessful";
    private static String TRAP_NAME = "Trap216";
    private NIESSID essID;
    private NIESSID subordinateEssID;
    private String mtms;
    private int sessionNumber;
    private String formattedDate;
    private static final long serialVersionUID = 0x1L;

    public NISnmpTrap216(String mtms, int sessionNumber, String mtmsSubordinate)
    {
        Date currTime = new Date();
        this.formattedDate = formatDate(currTime);
        // Concatenating with "" turns a null mtms into the text "null" instead of passing null to
        // NIESSID.
        this.essID = new NIESSID("" + mtms);
        this.mtms = mtms;
        this.sessionNumber = sessionNumber;
        this.subordinateEssID = new NIESSID("" + mtmsSubordinate);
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
        String masterUnit = "Master: IBM " + this.essID.getType() + "-" + extractModelNumber(this.mtms)
                + " " + this.essID.getManufacturePlant() + "-" + this.essID.getSequence() + "\n";
        // The subordinate's model comes from its parsed NIESSID and shows as XXX when that is
        // null, while the master's model is taken from the raw mtms string.
        String subordinateUnit = "Subordinate: IBM " + this.subordinateEssID.getType() + "-"
                + (this.subordinateEssID.getModel() == null ? "XXX" : this.subordinateEssID.getModel()) + " "
                + this.subordinateEssID.getManufacturePlant() + "-" + this.subordinateEssID.getSequence() + "\n";

        String eventDescr = this.formattedDate + "\n" + DESCR + "\n"
                + "UNIT: Mnf Type-Mod SerialNm\n" + masterUnit + subordinateUnit + "HMC IP: "
                + getHmcIP() + "\n" + "Session ID: " + Integer.toHexString(this.sessionNumber).toUpperCase();
        return eventDescr;
    }
}
