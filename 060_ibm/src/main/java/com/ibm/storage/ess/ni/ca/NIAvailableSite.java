package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;

/**
 * An array site together with the capacity that can actually be used from it.
 *
 */
public class NIAvailableSite extends NIArraySiteImpl {

    private static final long serialVersionUID = 1L;

    /* This is the capacity of the array site,
    * but counted as what can actually be used,
    * the effective capacity, *not* the actual capacity
    */
    private int effectiveCapacity = 0;

    /**
     * Passes each field of the given site to the superclass constructor. The effective capacity is
     * not taken from the site and stays 0 until setEffectiveCapacity is called.
     */
    public NIAvailableSite(NIArraySite site) {
        super((NIArraySiteID) site.getID(), site.getArrayID(), site.getDiskSerialNumbers(), site
                .getDeviceAdapterPair(), site.getDiskCapacity(), site.getDiskRPM(), site
                .getDiskInterfaceType(), site.getDiskInterfaceRate(), site.getRequiredSpares(),
                site.getArraySiteStatus(), site.getArrayPosition());
    }

   /*
    * @return the effectiveCapacity
    */
    public int getEffectiveCapacity() {
        return effectiveCapacity;
    }

    /*
     * @param capacity the effectiveCapacity to set
     */
    public void setEffectiveCapacity(int capacity) {
        // Callers in this package add this value straight into an extent total, so it is set as a
        // count of extents, not gigabytes.
        this.effectiveCapacity = capacity;
    }

}
