package com.ibm.storage.csm.gui.hw;

import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.ec.svc.SVCECConstants;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;

/**
 * An SVCStorageDevice represents one SVC cluster (aka an IO group)
 */
public class SVCStorageDevice extends StorageDevice
{
    private int NUMBER_OF_CLUSTERS = 1;
    protected Cluster[] clusters = null;
    protected Element myElement; // the CSMCommon element used to create this object

    public SVCStorageDevice(Element myElement)
    {
        // The superclass gets null. All identity data comes from myElement, and every getter below
        // falls back to a placeholder when myElement is null.
        super(null);
        this.myElement = myElement;
    }

    /* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
    public String toString()
    {
        StringBuffer ret = new StringBuffer("SVC_StorageDevice { ");
        if (this.myElement != null)
        {
            ret.append("device name = ").append(getName());
        }
        else ret.append("No device information found. ");
        ret.append("}");
        return ret.toString();
    }

    /**
     * Returns the simple name of the device
     */
    public String getName()
    {
        log.entry("SVCStorageDevice.getName()");
        // Returns the element ID, the same value as getElementID, but with a different fallback
        // string when no element is set.
        return ((myElement) != null ? myElement.getElementID() : "Unknown");
    }

    /**
     * Returns the unique ElementID for this device
     */
    public String getElementID()
    {
        return (((myElement) != null) ? this.myElement.getElementID() : "Unknown ID");
    }

    /**
     * Return the location of the device
     */
    public String getLocation()
    {
        return (((myElement) != null) ? this.myElement.getSiteLocationName() : null);
    }

    /**
     * Returns the type for this device - in this case, Returns the TPC-R constant for an SVC i/o group
     */
    public String getType()
    {
        return SVCECConstants.deviceTypeConstant();
    }

    /**
     * Return the type for this device
     */
    public String getSubsystemType()
    {
        return SVCECConstants.ioGroupConstant();
    }

    /** Returns the clusters of this device; currently always an empty array */
    public Cluster[] getClusters()
    {
        return new Cluster[0];
    }

    /**
     * Returns the logical subsystem IDs of this device
     */
    public String[] getLogicalSubsystems()
    {

        log.entry("getLogicalSubsystems()");

        /* StorageDeviceHandler.getSubsystems() returns the StorageDevice's ID as well as the
         * real LSS IDs for this SVC, so the last entry is dropped.
         */

        HWQueryResult qr = StorageDeviceHandler.getSubsystems(this);

        // The device ID is taken to be the last entry. For example, IDs [d, l1, l2] become [d,
        // l1]. A single-entry result becomes an empty array.
        if (qr.getResultType() == 0 && qr.getElementIDs() != null && qr.getElementIDs().length > 0)
        {
            String[] tempLssList = new String[qr.getElementIDs().length - 1];
            System.arraycopy(qr.getElementIDs(), 0, tempLssList, 0, tempLssList.length);
            // Keeps the original message key and inserts, and replaces only the ID list.
            qr = new HWQueryResult(qr.getMsgKey(), qr.getInserts(), tempLssList);
        }

        log.exit("getLogicalSubsystems()");
        // On a failure result, whatever IDs the query carried are returned untrimmed, possibly
        // null.
        return qr.getElementIDs();
    }

    /**
     * Returns the paths on this device; currently always an empty array
     */
    public Path[] getPaths()
    {
        return new Path[0];
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.csm.gui.hw.StorageDevice#getState()
     */
    public String getState()
    {
        return "Unknown";
    }

    /* (non-Javadoc)
	 * @see com.ibm.storage.csm.gui.hw.StorageDevice#getStatus()
	 */
    public String getStatus()
    {
        return "Unknown";
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.csm.gui.hw.StorageDevice#getServerKey()
     */
    public String getServerKey()
    {
        // The server key is the element ID, so it is "Unknown ID" when no element is set.
        return getElementID();
    }
} // end class SVCStorageDevice
