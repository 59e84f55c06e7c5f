package com.ibm.storage.ess.ni.application.resource;

/**
 *  Interface for representing ESS encryption groups.
 *
 */
public interface NIEncryptionGroup extends NIResource {
    // Constants for the various possible ENCRYPTION GROUP states
    public static final int CONFIGURED_ACCESSIBLE = 0;
    /**
     * States 0 and 1 both leave the group accessible, since a group that is rekeying is still
     * usable. An accessibility check must therefore accept either state.
     */
    public static final int CONFIGURED_ACCESSIBLE_REKEYING = 1;
    public static final int CONFIGURED_INACCESSIBLE = 2;
    public static final int NOT_CONFIGURED = 3;

    /**
     * This constant is used when the encryption ID is not specified i.e. the extent
     * pool does not contain encryption enabled arrays
     */
    public static final int DEFAULT_NO_ENCRYPTION_ID = 0;

    public int getState();

    public String getKeyLabel();

    public void setKeyLabel(String keyLabel);

    public int getEncryptionGroupID();

    public int getErrorCode();

    public NIEKMServer getErrorEKM();

    public int getNumberOfRanksConfigured();

    public int getNumberOfExtentPoolsConfigured();
}
