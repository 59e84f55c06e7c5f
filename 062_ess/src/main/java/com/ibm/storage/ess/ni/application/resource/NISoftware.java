package com.ibm.storage.ess.ni.application.resource;

/**
 * NISoftware represents a software component of the storage system.
 * 
 */
public interface NISoftware extends NIResource {

    /**
     * Values returned by getStatus. UNKNOWN is -1, so it cannot collide with the 0 and 1 codes.
     */
    public static final int STATUS_RUNNING = 0x0;
    public static final int STATUS_NOT_RUNNING = 0x1;
    public static final int STATUS_UNKNOWN = -1;

    /**
     * A known value for getType(). The match is on this exact, case-sensitive string.
     */
    public static final String SOFTWARE_TYPE_CSM = "CSM";

    /**
     * Retrieves the Software type.
     * 
     * @return Software type
     */
    public String getType();

    /**
     * Retrieves the Software version.
     * 
     * @return Software version.
     */
    public String getVersion();

    /**
     * Retrieves the status of the software.
     * 
     * @return status. Returns one of the values: STATUS_RUNNING, STATUS_NOT_RUNNING, STATUS_UNKNOWN
     */
    public int getStatus();

    /**
     * Retrieves the HMC number for this software.
     * 
     * @return int the HMC number
     */
    public int getHMCNumber();

    /**
     * retrieves the certificate name used by Security Server
     * 
     * @return Certificate Name
     */
    public String getCertificateName();
}
