package com.ibm.storage.security;

import java.security.Provider;
import java.security.Security;

/**
 * The <code>StorWatchProvider</code> is an implementation of a Java Security
 * Provider that contains a TrustManagerFactory.
 */
public final class StorWatchProvider extends Provider {
    private static boolean isInstalled = false;

    /**
     * Construct a new StorWatchProvider.
     */
    public StorWatchProvider() {
        super("StorWatchProvider", 1.0, "StorWatch Provider");
 
        put("TrustManagerFactory.SWX509", "com.ibm.storage.security.SWTrustManagerFactoryImpl");
        isInstalled = true;
    }
    
    /**
     * Install the <code>StorWatchProvider</code> at the first position
     * if no instance has been created yet.
     */
    public static synchronized void install() {
        if (!isInstalled) {
            Security.insertProviderAt(new StorWatchProvider(), 1);
        }    
    }
}
