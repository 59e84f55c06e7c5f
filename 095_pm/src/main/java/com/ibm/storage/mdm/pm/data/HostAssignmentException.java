package com.ibm.storage.mdm.pm.data;

/**
 * Thrown when a logical volume cannot be assigned, because of the state of
 * one or more host ports.  The host ports involved are listed together with
 * the IDs of their ESSs and additional space data.
 */
public class HostAssignmentException extends java.lang.Exception
{
    /** WWPNs of host ports which prevent assignment. */
    private String[]   astrWwpns;
    /** IDs of ESSs which provide the specified host ports. */
    private String[]   astrEssIds;
    /** Additional information for the specified host ports. */
    private long[][]   alData;
    /** Unique serial version identifier for this instance data. */
    static final long serialVersionUID = 4422349301729912889L;

    /**
     * Constructs an instance of this class.
     * 
     * @param astrNewWwpns   input list of port WWPNs
     * @param astrNewEssIds  input list of ESS IDs associated with the
     *                       specified ports
     * @param alSpaceData    input additional space data
     * @param strMsg         input exception message
     */
    public HostAssignmentException(String[] astrNewWwpns, 
        String[] astrNewEssIds, long[][] alSpaceData, String strMsg)
    {
        super(strMsg);
        // Each array is copied, so replacing elements in the caller's arrays does not change this
        // exception. The clone of alSpaceData is shallow, so its inner rows stay shared with the
        // caller. A null array argument throws NullPointerException.
        astrWwpns  = astrNewWwpns.clone();
        astrEssIds = astrNewEssIds.clone();
        alData     = alSpaceData.clone();
    }

    /**
     * Returns the number of host ports in the list retrieved by getPortId.
     * 
     * @return number of host port WWPNs
     */
    public int getNumberOfPorts()
    {
        // The port count comes from the WWPN array alone. The ESS ID array and the data rows are
        // expected to have at least this many entries at the same indexes.
        return astrWwpns.length;
    }

    /**
     * Returns the host port ID (WWPN) associated with specified list index.
     * 
     * @param  iRank  input list index
     *
     * @return host port ID
     */
    public String getPortId(int iRank)
    {
        return astrWwpns[iRank];
    }

    /**
     * Returns the ID of the ESS associated with a specified host port.
     * 
     * @param  iRank  input array index
     *
     * @return ESS ID associated with the specified host port
     */
    public String getEssId(int iRank)
    {
        return astrEssIds[iRank];
    }

    /**
     * Returns the count of unused LUN addresses associated with the specified
     * host port.
     * 
     * @param  iRank  input array index
     *
     * @return number of unused LUN addresses associated with the specified host
     * port
     */
    public short getLunAddresses(int iRank)
    {
        // Each data row holds unused LUN addresses in column 0, available space in column 1 and
        // assignable space in column 2. The narrowing cast keeps only the low 16 bits, so 40000
        // comes back as -25536.
        return (short) alData[iRank][0];
    }

    /**
     * Returns the available space associated with the specified host port.
     * 
     * @param  iRank  input array index
     * 
     * @return available space associated with the specified host port
     */
    public short getAvailSpace(int iRank)
    {
        return (short) alData[iRank][1];
    }

    /**
     * Returns the space assignable through the specified host port.
     * 
     * @param  iRank  input array index
     *
     * @return assignable space associated with the specified host port
     */
    public short getAssignableSpace(int iRank)
    {
        return (short) alData[iRank][2];
    }
}
