package com.ibm.storage.ess.ni.application.results;

/**
 * Implementation class for the
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult}
 * interface.
 */
public interface NIQueryVolumeHostAccessResult extends NIConfigResult, NIResult
{
    /**
     * @return Returns the CKD host info.
     */
    public NIQueryVolumeHostAccessCKDEntry[] getCKDHostInfo();

    /**
     * @return Returns the SCSI host info.
     */
    public NIQueryVolumeHostAccessSCSIEntry[] getSCSIHostInfo();
}
