package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Calendar;
import java.util.Hashtable;

/**
 * Enclosure resource whose state can absorb the states of its power and controller children.
 */
public interface NIStorageEnclosure extends NIHardwareResource
{
    public Calendar getInstalledTime();

    public int getNumberOfDrives();

    public int getNumberOfSlots();

    public void setSpecialAttrs(Hashtable attrs);

    /**
     * Unlike the card and PSU versions, this ignores isCombined and always recomputes. It then
     * marks itself combined, so later calls from child cards and PSUs skip the fold. A child named
     * "ABC-R1ASE2APU3" matches the first Storage Enclosure pattern, because \w matches one letter
     * or digit between the parts and '-' is needed only after the prefix.
     */
    public NIHardwareResource[] getCombinedHardwareResource();
}
