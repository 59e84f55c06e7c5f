/*
 * Formats a trap reporting that the connection to an external key server changed, for the storage
 * facility passed in. Unlike the mtms-based traps, the unit row comes from the facility object:
 * its ID is cast to NIStorageFacilityID for type, plant and sequence, and its getModel supplies
 * the model. The constructor only stores values and the timestamp, and the facility is read when
 * toString runs.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Date;

public class NISnmpTrap222 extends NISnmpTrap
{
    private static final long serialVersionUID = 0x1L;
    
    private static short CODE = 222;
    private static final String DESCR = "External Key Server Connectivity Changed";
    private static String TRAP_NAME = "Trap222";

    private String formattedDate;
    private String hmcID;
    private String ekmServerIP;
    private int ekmID;
    private boolean connected;
    private NIStorageFacility facility;

    public NISnmpTrap222(NIStorageFacility facility, String hmcID, String ekmServerIP, boolean connected, int ekmID)
    {
        this.formattedDate = formatDate(new Date());
        this.hmcID = hmcID;
        this.ekmServerIP = ekmServerIP;
        this.connected = connected;
        this.ekmID = ekmID;
        this.facility = facility;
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
        // facility must be non-null and its getID must return an NIStorageFacilityID; otherwise
        // this line throws NullPointerException or ClassCastException.
        NIStorageFacilityID facilityID = (NIStorageFacilityID) this.facility.getID();
        String masterUnit = "      IBM " + facilityID.getType() + "-" + this.facility.getModel() + " " +
                facilityID.getManufacturePlant() + "-" + facilityID.getSequence() + "\n";

        String eventDescr = this.formattedDate + "\n" + DESCR + "\n" + "UNIT: Mnf Type-Mod SerialNm\n" +
                masterUnit + "HMC IP:" + getHmcIP() + "\n" +
                "HMC ID: " + this.hmcID + "\n" +
                "External Key Server ID: " + this.ekmID + "\n" +
                "External Key Server IP: " + this.ekmServerIP + "\n" +
                "Status: " + (this.connected ? "Connected" : "Disconnected");

        return eventDescr;
    }
}
