package com.ibm.storage.ess.ni.application.resource;

/**
 * This class represents the enum of EG type.
 *
 */
public enum NIEncryptionGroupType
{
    /**
     * These are the DAR, EDIF and TCT types accepted by setEncryptionGroupType.
     */
    DAR,
    EDIF,
    TCT
}
