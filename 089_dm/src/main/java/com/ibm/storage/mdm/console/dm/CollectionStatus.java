package com.ibm.storage.mdm.console.dm;

/**
 * Interprets the collection status flags
 */
public class CollectionStatus {

    /**
     * bit mask for the host collection complete flag
     */
    static final int HOST_COLLECTION_COMPLETE = 0x01;

    /**
     * bit mask for the RAID collection complete flag
     */
    static final int RAID_COLLECTION_COMPLETE = 0x02;

    /**
     * bit mask for the inventory collection complete flag
     */
    static final int INVENTORY_COLLECTION_COMPLETE = 0x04;

    /**
     * The collection status value
     */
    private int m_status;

    /**
     * Creates a collection status
     * 
     * @param status the collection status
     */
    public CollectionStatus(int status) {
        m_status = status;
    }

    /**
     * Determines if the host collection is complete
     * 
     * @return true if the host collection is complete
     */
    public boolean isHostCollectionComplete() {
        // Each flag is tested on its own, so any combination is valid. For example, 0x05 means
        // host and inventory collection are complete but RAID collection is not.
        return (m_status & HOST_COLLECTION_COMPLETE) == HOST_COLLECTION_COMPLETE; 
    }

    /**
     * Determines if the invetory collection is complete
     * @return true if the inventory collection is complete
     */
    public boolean isInventoryCollectionComplete() {
        return (m_status & INVENTORY_COLLECTION_COMPLETE) == INVENTORY_COLLECTION_COMPLETE; 
    }

    /**
     * Determines if the RAID collection is complete
     * 
     * @return true if the RAID collection is complete
     */
    public boolean isRAIDCollectionComplete() {
        // Masking and comparing against the mask ignores bits not defined in this class. 0x0A
        // still reports RAID collection complete.
        return (m_status & RAID_COLLECTION_COMPLETE) == RAID_COLLECTION_COMPLETE; 
    }

}
