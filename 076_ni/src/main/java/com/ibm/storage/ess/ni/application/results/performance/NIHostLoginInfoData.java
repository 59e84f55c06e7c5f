package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * This class contains the host port Login information.
 *
 */
public interface NIHostLoginInfoData extends NIResult
{
    /**
     * This enumeration defines the remote host login type as derived
     * from login type flags stored in the attached port entry.
     *
     */
    public enum NIPortLoginType {

        /**
         * Each constant carries a display label, and toString() returns that label instead of the
         * constant name. For example FCP_HOST prints "FCP host". Use name() or getLoginType() when
         * an identifier is needed.
         */
        UNKNOWN("Unknown"),
        FICON_Z_HPF_HOST("FICON host"),
        FCP_HOST("FCP host"),
        PEER_TO_PEER_REMOTE_COPY_HOST("Mirroring primary"),
        PEER_TO_PEER_REMOTE_COPY_TARGET("Mirroring secondary"),
        PEER_TO_PEER_REMOTE_COPY_HOST_AND_TARGET("Mirroring primary and secondary"),
        /**
         * INVALID covers any code outside 0 to 5. getLoginType() gives it -1, and the static
         * lookup maps every unlisted int back to INVALID.
         */
        INVALID ("N/A");

        /**
         * Display label, set once by the constructor and returned only by toString().
         */
        private String stringValue;

        NIPortLoginType(String stringValue) {

            this.stringValue = stringValue;
        }

        /**
         * Numeric code for this type and the inverse of getLoginType(int): UNKNOWN is 0 through
         * PEER_TO_PEER_REMOTE_COPY_HOST_AND_TARGET at 5. INVALID reaches the default branch and
         * returns -1, which the static lookup turns back into INVALID, so every constant survives
         * a round trip. A new constant without its own case would also return -1.
         */
        public int getLoginType()
        {
            switch (this)
            {
                case UNKNOWN:
                    return 0;
                case FICON_Z_HPF_HOST:
                    return 1;
            	case FCP_HOST:
                    return 2;
                case PEER_TO_PEER_REMOTE_COPY_HOST:
                    return 3;
                case PEER_TO_PEER_REMOTE_COPY_TARGET:
                    return 4;
                case PEER_TO_PEER_REMOTE_COPY_HOST_AND_TARGET:
                    return 5;
                default:
                    return -1;
            }
        }

        /**
         * Decodes a raw login type code, such as the value from getRmtPortLoginType(). Any value
         * outside 0 to 5, including negatives, gives INVALID and never null. For example 3 gives
         * PEER_TO_PEER_REMOTE_COPY_HOST and 7 gives INVALID.
         */
        public static NIPortLoginType getLoginType(int portType)
        {
            switch(portType)
            {
                case 0:
                    return UNKNOWN;
                case 1:
                    return FICON_Z_HPF_HOST;
                case 2:
                    return FCP_HOST;
                case 3:
                    return PEER_TO_PEER_REMOTE_COPY_HOST;
                case 4:
                    return PEER_TO_PEER_REMOTE_COPY_TARGET;
                case 5:
                    return PEER_TO_PEER_REMOTE_COPY_HOST_AND_TARGET;
            }
            return INVALID;
        }

        /**
         * Returns the report label. Two constants may never share a label if reports must tell
         * them apart.
         */
        @Override
        public String toString(){
            return this.stringValue;
        }
    }

    /**
     * This enumeration defines the remote host security state as derived
     * from security state flags stored in the attached port entry.
     *
     */
    public enum NIPortSecurityState
    {

    	/**
    	 * Codes are 0 to 3 in this order, and INVALID is -1. The mapping is written out in
    	 * explicit cases rather than taken from ordinal(), so reordering constants leaves the
    	 * codes unchanged.
    	 */
    	NOT_SECURITY_CAPABLE ("Not capable"),
    	SECURE_LOGIN_NOT_AUTHENTICATED ("Not authenticated"),
    	SECURE_LOGIN_AUTHENTICATED_ONLY ("Authenticated only"),
    	SECURE_LOGIN_AUTHENTICATED_WITH_ENCRYPTION ("Encrypted"),
        INVALID ("N/A");

        private String stringValue;

        NIPortSecurityState(String stringValue) {

            this.stringValue = stringValue;
        }

        /**
         * Numeric code for this state and the inverse of getSecurityState(int). INVALID reaches
         * the default branch and returns -1, which maps back to INVALID.
         */
        public int getPortState()
        {
            switch (this)
            {
                case NOT_SECURITY_CAPABLE:
                    return 0;
                case SECURE_LOGIN_NOT_AUTHENTICATED:
                    return 1;
                case SECURE_LOGIN_AUTHENTICATED_ONLY:
                    return 2;
                case SECURE_LOGIN_AUTHENTICATED_WITH_ENCRYPTION:
                    return 3;
                default:
                    return -1;
            }
        }

        /**
         * Decodes a raw security state code, such as the value from getRmtPortSecurityState(). Any
         * value other than 0 to 3 gives INVALID and never null. For example 3 gives
         * SECURE_LOGIN_AUTHENTICATED_WITH_ENCRYPTION and -1 gives INVALID.
         */
        public static NIPortSecurityState getSecurityState(int secState)
        {
            switch(secState)
            {
                case 0:
                    return NOT_SECURITY_CAPABLE;
                case 1:
                    return SECURE_LOGIN_NOT_AUTHENTICATED;
                case 2:
                    return SECURE_LOGIN_AUTHENTICATED_ONLY;
                case 3:
                    return SECURE_LOGIN_AUTHENTICATED_WITH_ENCRYPTION;
                }
            return INVALID;
        }

        @Override
        public String toString(){
            // The label printed in reports, for example "Encrypted" for the highest state.
            return this.stringValue;
        }

    }

    /**
     * Gets the attached (Host, remote, metro mirror) port WWPN.
     * This port is attached to LIF specified by LIF ID.
     *
     * @return The attached (remote) port WWPN.
     */
    public long getRmtPortWWPN();

    /**
     * Gets the attached (Host, remote, metro mirror) port WWNN.
     * This port is attached to LIF specified by LIF ID.
     *
     * @return The attached port WWNN.
     */
    public long getRmtPortWWNN();

    /**
     * This is FC ID of attached (remote) port specified by WWNN and WWPN.
     *
     * @return The attached port entry FC ID.
     */
    public int getRmtPortFCID();

    /**
     * Detects if a PRLI (Process Login) has completed successfully.
     *
     * @return True if PRLI is complete. Otherwise False.
     */
    public boolean isRmtPortPRLIComplete();

    /**
     * Gets the login type for this physical port.
     *
     * @return The {@link NIPortLoginType} value.
     */
    public int getRmtPortLoginType();

    /**
     * Gets the numeric security state as referenced by a WWPN.
     *
     * @return The {@link NIPortSecurityState} value
     */
    public int getRmtPortSecurityState();

    /**
     * Gets the switch security configuration value for the fabric port.
     *
     * @return The security configuration value.
     */
    public int getRmtPortSecurityConfiguration();

    /**
     * Gets the Interface ID of the attached (Host, remote, metro mirror) port.
     *
     * @return The attached remote port interface Id.
     */
    public int getRmtPortInterfaceID();

    /**
     * This is attached remote (Host, Mirror) port type number.
     * Type of the remote port specified by WWNN and WWPN is:
     * FC SW - Switch Fabric Connection (FC-FC)
     * FC HA - FC Host Adapter (internal)
     * PPC - PPRC port on System Unit Adapter (internal)
     *
     * @return The attached remote (Host, Metro Mirror) port type.
     */
    public String getRmtPortType();

    /**
     * Gets the remote Metro Mirror port model (if this port is Metro Mirror PPRC port).
     *
     * @return The attached Metro Mirror port model number.
     */
    public String getRmtPortModel();

    /**
     * Gets an attached (Host, Metro Mirror) port serial number.
     * This serial number can be partially or fully blank.
     *
     * @return The attached (Host, Metro Mirror) port serial number.
     */
    public String getRmtPortSerialNumber();

    /**
     * Gets the system name of the attached port.
     *
     * @return The attached port system name.
     */
    public String getRmtPortSystemName();

    /**
     * Allows the user to write to a string the data within this object.  This routine is not
     * meant to be end-user friendly in its representation, but rather is meant to assist in
     * debugging efforts by support teams.
     */
    public String rawDataToString();
}
