package com.ibm.storage.ess.ni.application.results;

/**
 * Offload File Status Result
 */
public interface NIOffloadFileStatusResult extends NIResult {
    /**
     * offload is in progress
     */
    public static final int STATUS_ONGOING = -1;
    /**
     * Failed to offload file.
     */
    public static final int STATUS_OFFLOAD_FAILED = -2;
    /**
     * Partial success of offloading datasests or files
     */
    public static final int STATUS_OFFLOAD_PARTIAL_SUCCESS = -3;
    /**
     * successful offload the dataset / file
     */
    public static final int STATUS_OFFLOAD_SUCCESS = 0;

    /**
     * scrip execution failed.
     */
    public static final int STATUS_SCRIPT_FAILED = 999;

    /**
     * Returns the current offload file status.
     *
     * @return
     * <ul>
     * <li> -1 STATUS_ONGOING: offload is in progress
     * <li> -2 STATUS_OFFLOAD_FAILED: offload failed
     * <li> -3 STATUS_OFFLOAD_PARTIAL_SUCCESS: offload partially succeeded
     * <li> 0 STATUS_OFFLOAD_SUCCESS: offload succeeded
     * <li> 999 STATUS_SCRIPT_FAILED: script execution failed
     * </ul>
     */
    public int getStatus();
}
