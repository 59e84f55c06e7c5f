/*
 * Formats a trap about ESE extent usage in an extent pool. The constructor stores the NIExtentPool
 * and mtms and picks the description once from the pool's ESE status. toString reads the pool's
 * ID, ESE limits, threshold and current status when called, so the ESE Status line can differ from
 * the status that chose the description if the pool object changes in between.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.util.Date;

/**
 * Trap which is sent when the ESE extent usage of an extent pool crosses the
 * ESE extent threshold or runs out of available storage.
 */
public class NISnmpTrap227 extends NISnmpTrap
{
    private static final long serialVersionUID = 0x1L;

    private static short CODE = 227;
    private static final String STATUS_EXCEED_THRESHOLD_DESCR = "ESE extent usage within the pool crosses the ESE extent threshold";
    private static final String STATUS_FULL_DESCR = "ESE extent usage within the pool is out of storage available";
    private static String TRAP_NAME = "Trap227";

    private String formattedDate;
    private NIExtentPool ep;
    private String mtms;
    /**
     * Chosen in the constructor and used as the second line of the message in place of a fixed
     * description.
     */
    private String description;

    public NISnmpTrap227(NIExtentPool ep, String mtms)
    {
        this.formattedDate = formatDate(new Date());
        this.ep = ep;
        this.mtms = mtms;

        // ESE status 10 means the pool is full
        if (ep.getEseStatus() == 10)
        {
            description = STATUS_FULL_DESCR;
        }
        else
        {
            description = STATUS_EXCEED_THRESHOLD_DESCR;
        }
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
        NIExtentPoolID epID = (NIExtentPoolID) ep.getID();
        NIESSID essID = epID.getESS();
        String masterUnit = "      IBM " + essID.getType() + "-"
                + extractModelNumber(this.mtms) + " "
                + essID.getManufacturePlant() + "-" + essID.getSequence()
                + "\n";
        String repository;
        // A repository percentage is shown only when the pool's ESE maximum and minimum limits are
        // equal. The shared value is then scaled by 100 and truncated, so 0.25 gives 25.
        if (ep.getEseMaxLimit() == ep.getEseMinLimit())
        {
            repository = Integer.toString((int) (ep.getEseMaxLimit() * 100.0F));
        }
        else
        {
            repository = "Not exist.";
        }
        String eventDescr = formattedDate
                + "\n"
                + description
                + "\n"
                + "UNIT: Mnf Type-Mod SerialNm\n"
                + masterUnit
                + "HMC IP:"
                + getHmcIP()
                + "\n"
                + "Extent Pool ID: P"
                + epID.getExtentPoolNumber()
                + "\n"
                + "ESE Repository: "
                + repository
                + "%\n"
                + "ESE Threshold:  "
                + (int) (ep.getEseThreshold() * 100.0F)
                + "%\n"
                + "ESE Status: " + ep.getEseStatus();

        return eventDescr;
    }
}
