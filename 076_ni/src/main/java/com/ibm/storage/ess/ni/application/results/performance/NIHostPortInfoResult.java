package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;

import java.util.List;

/**
 * This class contains the host port configuration information.
 *
 */
public interface NIHostPortInfoResult extends NIResult
{
    /**
     * This enumeration defines the port security capability as derived
     * from capability flags stored in the attached port entry.
     *
     */
    public enum NIPortSecurityCapability {

        /**
         * Codes are 0 to 2 as listed, and INVALID is -1. The codes are written out in cases rather
         * than derived from ordinal(), so inserting a constant does not shift existing codes.
         */
        NEITHER_AUTH_NOR_ENC_CAPABLE("None"),
        AUTH_CAPABLE_ONLY("Auth Capable Only"),
        BOTH_AUTH_AND_ENC_CAPABLE("Encryption Capable"),
        INVALID("N/A");

        private String reportValue;

        NIPortSecurityCapability(String reportValue) {
            this.reportValue = reportValue;

        }

        /**
         * This switch has no default branch. INVALID leaves it and falls to the final return of
         * -1, and any constant added later without a case also returns -1.
         */
        public int getSecurityCapability()
        {
            switch (this)
            {

                case NEITHER_AUTH_NOR_ENC_CAPABLE:
                    return 0;
                case AUTH_CAPABLE_ONLY:
                    return 1;
                case BOTH_AUTH_AND_ENC_CAPABLE:
                    return 2;
            }
            return -1;
        }

        /**
         * Decodes the value from getSecurityCapability() on the result. Anything other than 0, 1
         * or 2 gives INVALID and never null. For example 2 gives BOTH_AUTH_AND_ENC_CAPABLE, whose
         * label is "Encryption Capable".
         */
        public static NIPortSecurityCapability getSecurityCapability(int secCapability)
        {
            switch(secCapability)
            {
                case 0:
                    return NEITHER_AUTH_NOR_ENC_CAPABLE;
                case 1:
                    return AUTH_CAPABLE_ONLY;
                case 2:
                    return BOTH_AUTH_AND_ENC_CAPABLE;
             }
            return INVALID;
        }

        @Override
        public String toString(){
            return this.reportValue;
        }
    }

    /**
     * This enumeration defines the port security configuration value as derived
     * from configuration information flags stored in the attached port entry.
     *
     */
    public enum NIPortSecurityConfiguration {

        /**
         * Codes are 0 (Disabled), 1 (Enabled) and 2 (Enforced). Any other value decodes to
         * INVALID.
         */
        SECURITY_DISABLED("Disabled"),
        SECURITY_ENABLED("Enabled"),
        SECURITY_ENFORCED("Enforced"),
        INVALID("N/A");

        private String reportValue;

        NIPortSecurityConfiguration(String reportValue) {
            this.reportValue = reportValue;

        }

        /**
         * Decodes the value from getSecurityConfiguration() on the result. Values other than 0 to
         * 2, including negatives, give INVALID and never null. For example 1 gives
         * SECURITY_ENABLED and 5 gives INVALID.
         */
        public static NIPortSecurityConfiguration getSecurityConfiguration(int secConfiguration)
        {
            switch(secConfiguration)
            {
                case 0:
                    return SECURITY_DISABLED;
                case 1:
                    return SECURITY_ENABLED;
                case 2:
                    return SECURITY_ENFORCED;
                }
            return INVALID;
        }

        /**
         * Returns the report label rather than the constant name, for example "Enforced" for
         * SECURITY_ENFORCED.
         */
        @Override
        public String toString(){
            return this.reportValue;
        }
    }

    /**
     * Gets the interface ID.
     *
     * @return The interface ID
     */
    public int getInterfaceID();

    /**
     * Gets the FC port ID.
     *
     * @return The FC port id.
     */
    public int getFCID();

    /**
     * Gets the port WWPN.
     *
     * @return The port WWPN.
     */
    public long getInterfacePortWWPN();

    /**
     * Gets the port WWNN.
     *
     * @return The port WWNN.
     */
    public long getInterfacePortWWNN();

    /**
     * Get the number of Login entries.
     *
     * @return The number of logins in the entry
     */
    public int getLoginsNumber();

    /**
     * Get the number of secure capable Login entries.
     *
     * @return The number of secure capable logins in the entry
     */
    public int getSecCapLoginsNumber();

    /**
     * Get the number of Authentication only Login entries.
     *
     * @return The number of logins authentication only in the entry
     */
    public int getAuthOnlyLoginsNumber();

    /**
     * Get the number of Encrypted Login entries.
     *
     * @return The number of encrypted logins in the entry
     */
    public int getEncryptedLoginsNumber();

    /**
     * Get the Logins security capability (int value) derived
     * from capability flags stored in the host entry.
     *
     * @return The integer security capability value.
     */
    public int getSecurityCapability();

    /**
     * Get the Logins configured security (int value) derived
     * from configuration flags stored in the host entry.
     *
     * @return The integer security configuration value.
     */
    public int getSecurityConfiguration();

    /**
     * Gets the attached (Host, remote, metro mirror) port WWPN.
     *
     * @return The attached (remote, metro mirror) port WWPN.
     */
    public long getAttachedPortWWPN();

    /**
     * Gets the attached (Host, remote, metro mirror) port WWNN.
     *
     * @return The attached (remote, metro mirror) port WWNN.
     */
    public long getAttachedPortWWNN();

    /**
     * Gets the attached (Host, remote, metro mirror) port Interface ID.
     *
     * @return The attached (remote, metro mirror) port Interface ID.
     */
    public int getAtchPortInterfaceID();

   /**
    * This is attached remote (Host, Mirror) port type number.
    * Type of the remote port specified by WWNN and WWPN is:
    * FC SW - Switch Fabric Connection (FC-FC)
    * FC HA - FC Host Adapter (internal)
    * PPC - PPRC port on System Unit Adapter (internal)
    *
    * @return The attached port type number string.
    */
    public String getAtchPortTypeNumber();

    /**
     * Gets the remote (Host, Metro Mirror) port model.
     *
     * @return The attached (Host, Metro Mirror) port model string.
     */
    public String getAtchPortModelNumber();

    /**
     * Gets the attached (Host, Metro Mirror) remote port serial number.
     * This serial number can be partially or fully blank.
     *
     * @return The attached (Host, Metro Mirror) port serial number.
     */
    public String getAtchPortSerialNumber();

    /**
     * Gets the attached port manufacturer.
     *
     * @return The attached port manufacturer.
     */
    public String getAtchPortManufacturer();

    /**
     * Gets the attached port flags.
     * This field indicates if the attached port entry is
     * PPRC (Metro Mirror) port.
     *
     * @return The attached port flags.
     */
    public int getAtchPortFlags();

    /**
     * Gets attached port parameters.
     * This value is 0 if the attached port entry is not PPRC (Metro Mirror) port,
     * owner identifier if the attached port entry is PPRC (Metro Mirror) port.
     *
     * @return The attached port parameters.
     */
    public int getAtchPortParameters();

    /**
     * Gets the attached (Host, Mirror) port manufacturer plant.
     *
     * @return The attached port manufacturer plant.
     */
    public String getAtchPortManufPlant();

    /**
     * The list of Login Information Data objects associated with this host port.
     *
     * @return Null if empty, otherwise list of NIHostLoginInfoData objects.
     */
    public List<NIHostLoginInfoData> getHostLoginsInformationList();

    /**
     * Allows the user to write to a string the data within this object.  This routine is not
     * meant to be end-user friendly in its representation, but rather is meant to assist in
     * debugging efforts by support teams.
     */
    public String rawDataToString();
}
