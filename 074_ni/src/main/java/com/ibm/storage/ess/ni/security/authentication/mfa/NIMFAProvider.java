package com.ibm.storage.ess.ni.security.authentication.mfa;

/**
 * NIMFAProvider is an enumerated class to define the provider of multi factor authentication
 *
 */
public enum NIMFAProvider
{
    /**
     * RSA is the only provider, and NIRSAEntity.PROVIDER is fixed to it.
     */
    RSA;
}
