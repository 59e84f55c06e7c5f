package com.ibm.storage.ess.ni.application.resource.hardware;

import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * ClassName:NIDACardImpl
 * Function: ni dacard hardware implementation
 * NIDACard instance
 *           NIDACard
 */
public interface NIDACard extends NIHardwareResource
{
    /**
     * Get hardware da pair ID.
     * @return hardware da pair ID
     */
    public NIDeviceAdapterPairID getDAPair();

    /**
     * set the DACardSpecial Attributes
     */
    public void setSpecialAttrs(Hashtable attrs);

    /**
     * get installTime
     * @return the install time
     */
    public Calendar getInstallTime();

    /**
     * SSD RAID controller card state is combined into its parent enclosure;
     * other DA cards use the default behaviour.
     */
    public NIHardwareResource[] getCombinedHardwareResource();
}
