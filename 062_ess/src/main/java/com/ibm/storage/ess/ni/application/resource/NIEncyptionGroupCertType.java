package com.ibm.storage.ess.ni.application.resource;

/**
 * This enum represents the encryption group certificate type.
 *
 */
public enum NIEncyptionGroupCertType
{
    /**
     * Renaming a constant changes what name() and valueOf use.
     */
    IBM,
    CUSTOMER
}
