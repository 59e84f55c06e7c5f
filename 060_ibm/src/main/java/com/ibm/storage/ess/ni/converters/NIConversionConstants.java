package com.ibm.storage.ess.ni.converters;

/**
 * Common type of the converters between the storage unit's values and the NI options.
 */
public interface NIConversionConstants
{
    /**
     * The link authentication status of a port as the storage unit reports it: the pair
     * {security enabled, security enforced}, each 1 or 0, which the securityEnable and
     * securityEnforce properties set.
     */
    interface PortSecurityLinkAuth
    {
        int[] RAS_LINK_AUTH_STATUS_DISABLED = { 0, 0 };
        int[] RAS_LINK_AUTH_STATUS_ENABLED = { 1, 0 };
        int[] RAS_LINK_AUTH_STATUS_ENFORCED = { 1, 1 };
        /** Enforced without being enabled. */
        int[] RAS_LINK_AUTH_STATUS_INVALID = { 0, 1 };
    }
}
