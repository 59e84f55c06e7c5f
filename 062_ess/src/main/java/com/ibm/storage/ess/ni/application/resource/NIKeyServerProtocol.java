package com.ibm.storage.ess.ni.application.resource;

/**
 * This enum represents the key server protocol.
 *
 */
public enum NIKeyServerProtocol
{
    /**
     * Values taken by NIEncryptionGroup.setGroupProtocol.
     */
    IPP,
    KMIP
}
