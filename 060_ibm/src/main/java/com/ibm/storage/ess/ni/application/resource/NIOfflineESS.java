package com.ibm.storage.ess.ni.application.resource;

public interface NIOfflineESS extends NIESS
{
    /** The licensed functions (feature keys) of a storage image defined offline. */
    public NIOfflineLicensedFunction[] getLicensedFunction();

    public void setLicensedFunction(NIOfflineLicensedFunction[] licensedFunctions);
}
