package com.ibm.storage.ess.ni.application.results;

/**
 * Provides the indication for local DAR encryption enablement. The indicator
 * isLocalDAREncryptionEnabled indicates, if the Local DAR Encryption can be started.
 */
public interface NIQueryLocalDAREncryptionEnablementResult extends NIResult
{
    /**
     * Indicates if the Local DAR Encyption can be started.
     *
     * @return True if the DAR encryption can be started. Otherwise False
    */
    public boolean isLocalDAREncryptionEnabled();
}
