package com.ibm.storage.ess.ni.application.resource;

import java.util.Calendar;

/**
 * NISoftwarePID represents information about the PID for a set of Software Function modules.
 */
public interface NISoftwarePID extends NIResource, Comparable<Object> {

    /**
     * These are the known values for getType(). They are compared as exact strings, so case
     * matters.
     */
    public static final String PID_TYPE_MCH = "MCH";
    public static final String PID_TYPE_MCZS = "MCZS";
    public static final String PID_TYPE_MCBC = "MCBC";
    public static final String PID_TYPE_MCBCA = "MCBCA";

    /**
     * Whole-day counts, largest first. EXPIRE_IN_0_DAYS is 0, which is the expiration day itself.
     * Any Calendar difference taken from getExpirationDate has to be reduced to days before it is
     * compared with these.
     */
    public static final int EXPIRE_IN_90_DAYS = 90;
    public static final int EXPIRE_IN_30_DAYS = 30;
    public static final int EXPIRE_IN_0_DAYS = 0;

    /**
     * Retrieves the Software PID Type. Known types: MCH, MCZS, MCBC, MCBCA.
     * 
     * @return Software PID Type
     */
    public String getType();

    /**
     * Retrieves the PID number.
     * 
     * @return PID number
     */
    public String getPIDNumber();

    /**
     * Retrieves the MTMS of the SF(storage facility).
     * 
     * @return SF MTMS
     */
    public String getSFMtms();

    /**
     * Retrieves the minimum Software bundle Version, Release, Modification, Fix (VRMF) that
     * corresponds to the PID.
     * 
     * @return Minimum Software bundle VRMF
     */
    public String getMinBundleVrmf();

    /**
     * Retrieves the Software Version, Release, Modification, Fix (VRMF) that corresponds to the
     * PID.
     * 
     * @return Software VRMF
     */
    public String getPIDVrmf();

    /**
     * Retrieves the installation date.
     * 
     * @return installation date.
     */
    public Calendar getInstallationDate();

    /**
     * Retrieves the expiration date of function.
     * 
     * @return expiration date
     */
    public Calendar getExpirationDate();
}
