package com.ibm.storage.security;

import com.ibm.net.ssl.TrustManager;
import com.ibm.net.ssl.TrustManagerFactorySpi;
import com.ibm.net.ssl.X509TrustManager;

import java.security.AccessController;
import java.security.KeyStore;
import java.security.KeyStoreException;

import sun.security.action.GetPropertyAction;

/**
 * This is the <code>TrustManagerFactory</code> implementation of the
 * "SW" provider.
 */
public final class SWTrustManagerFactoryImpl extends TrustManagerFactorySpi {

    private static boolean DEBUG = false;
    private X509TrustManager trustManager;

    static {
        String debugProp = (String) AccessController.doPrivileged(
                                        new GetPropertyAction("javax.net.debug"));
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
     * Return the trust manager created in the
     * <code>engineInit()</code> method.
     *
     * @return the trust manager wrapped in an array.
     */
    protected TrustManager[] engineGetTrustManagers() {
        return new TrustManager[] { trustManager };
    }
}
