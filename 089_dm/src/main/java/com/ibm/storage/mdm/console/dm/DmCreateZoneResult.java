package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;

/**
 * Utility class encapsulating the result of a zone creation oepration
 * 
 */
public class DmCreateZoneResult
{

    // the zone creation status constants
    public static final int STATUS_ZONE_CREATE_FAILED   = 0;
    /**
     * DmCreateZoneResultBean.translateStatus switches on the literal values 0 to 3. Renumbering
     * these codes or adding one needs a matching case there.
     */
    public static final int STATUS_ZONE_CREATED         = 1;
    public static final int STATUS_ZONE_CREATE_CANCELED = 2;
    public static final int STATUS_ZONE_EXISTS          = 3;

    /*
     * constructor
     */
    public DmCreateZoneResult(int status,
                              String zoneName,
                              String zoneSetName,
                              String[] WWPNs,
                              ConsoleException cex)
    {

        // save member values
        m_status = status;
        // No argument is checked. Null names or a null WWPN array are shown as empty text by the
        // results bean.
        m_zoneName = zoneName;
        m_zoneSetName = zoneSetName;
        // Keeps the caller's array reference, not a copy, so later changes to that array show
        // through getWWPNs.
        m_wwpns = WWPNs;
        m_cexception = cex;

    }

    /**
     * Returns the ConsoleException from the create zone operation. This value
     * is null if no exception occured
     * 
     */
    public ConsoleException getCreateZoneException()
    {
        return m_cexception;
    }

    /**
     * @return The integer value of the zone creation status. A list of valid
     *         values con be found in this class
     */
    public int getStatus()
    {
        return m_status;
    }

    /**
     * @return An array of WWPNs that were used during the attempt to create the
     *         zone
     */
    public String[] getWWPNs()
    {
        return m_wwpns;
    }

    /**
     * @return The name of the zone that was created
     */
    public String getZoneName()
    {
        return m_zoneName;
    }

    /**
     * @return The name of the ZoneSet the zone was added to
     */
    public String getZoneSetName()
    {
        return m_zoneSetName;
    }

    // zone creation status
    private int m_status;

    // name of the zone
    private String m_zoneName;

    // name of the zone set the zone was added to
    private String m_zoneSetName;

    // array of WWPNs used during the create zone operation
    private String[] m_wwpns;

    // zone creation exception
    private ConsoleException m_cexception;

}
