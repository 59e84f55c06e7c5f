/*
 * Local view of an SVC cluster. It exposes capacities, name, time zone, backend controllers,
 * mdisks, and the collection-complete flag read from the matching reference entity.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;

public interface DMSVCLocal extends DMStorageControllerLocal {
    
    public long getBackendStorageCapacity();
    
    public long getPoolCapacity();
    
    public long getAllocatedCapacity();
    
    public long getAvailableCapacity();
    
    public String getName();
    
    public String getTimeZone();
    
    public Collection getDmsvcbackendcontroller();
    
    public boolean getCollectionComplete();
    
    public Collection getDmsvcmdisk();
}
