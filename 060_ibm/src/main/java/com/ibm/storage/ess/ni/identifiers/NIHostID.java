package com.ibm.storage.ess.ni.identifiers;

/**
 * Identifies a host defined on a storage image; each kind of host (SCSI, FICON) gives the number
 * that tells it apart on its image.
 */
public abstract class NIHostID extends NIResourceID
{
    private static final long serialVersionUID = 1L;

    /**
     * @return the number of the host on its storage image
     */
    public abstract int getHostIdentifier();
}
