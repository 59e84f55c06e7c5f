// Stand-in for the CIM client's null-trust security provider
// (com.ibm.cimom.security.SunNullTrustProvider): a JCA provider whose trust manager factory
// ("Null_Trust") accepts every certificate chain, for connections to CIM agents with
// self-signed certificates.
package com.ibm.cimom.security;

import java.security.KeyStore;
import java.security.Provider;
import java.security.cert.X509Certificate;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactorySpi;
import javax.net.ssl.X509TrustManager;

public class SunNullTrustProvider extends Provider {

    public SunNullTrustProvider() {
        super("SunNullTrustProvider", "1.0", "trust manager factory that accepts every certificate");
        put("TrustManagerFactory.Null_Trust", NullTrustFactory.class.getName());
    }

    public static class NullTrustFactory extends TrustManagerFactorySpi {
        private static final TrustManager[] MANAGERS = { new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        } };

        protected void engineInit(KeyStore ks) {
        }

        protected void engineInit(ManagerFactoryParameters spec) {
        }

        protected TrustManager[] engineGetTrustManagers() {
            return MANAGERS;
        }
    }
}
