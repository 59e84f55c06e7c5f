package com.ibm.storage.security;


import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactorySpi;
import javax.net.ssl.X509TrustManager;

/**
 * This is the <code>TrustManagerFactory</code> implementation of the
 * "SW" provider.
 */
public final class SWTrustManagerFactoryImpl extends TrustManagerFactorySpi {

    private static boolean DEBUG = false;
    private X509TrustManager trustManager;

    static {
        String debugProp = System.getProperty("javax.net.debug");
        if (debugProp != null) {
            DEBUG = (debugProp.equalsIgnoreCase("true"));
        }
    }

    /**
     * Initialize this factory with a trust manager over the
     * <code>ks</code> parameter.
     *
     * @param ks a keystore.
     * @exception KeyStoreException indicates that it could not initialize.
     */
    protected void engineInit(KeyStore ks) throws KeyStoreException {
        
        // Just call SWX509TrustManagerImpl constructor
        trustManager = new SWX509TrustManagerImpl(ks);
    }   

    /**
     * Initialization from parameters is not supported; only a keystore is.
     */
    protected void engineInit(ManagerFactoryParameters spec) throws InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException("SWX509 is initialized from a keystore only");
    }

    /**
     * Return the trust manager created in the
     * <code>engineInit()</code> method.
     *
     * @return the trust manager wrapped in an array.
     */
    protected TrustManager[] engineGetTrustManagers() {
        return new TrustManager[] { trustManager };
    }
}
