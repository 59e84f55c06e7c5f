/*
 * An X509 trust manager that decides trust on its own and ignores the authType argument. For a
 * client or server chain, it scans the subjects in order for the first one whose OU equals "IBM",
 * ignoring case. Only that chain is verified against the supplied keystore through a
 * platform-default trust manager built over it. If that check is not reached or fails, the chain
 * goes to the platform default trust manager over the default trust store. Errors along the way
 * are logged and treated as untrusted. getAcceptedIssuers lists the keystore's certificate
 * entries.
 */
package com.ibm.storage.security;

import com.ibm.security.x509.X500Name;

import java.security.AccessController;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/*
 * Trusts peers whose certificate subject has the OU "IBM" and whose chain
 * verifies against the keystore; otherwise asks the platform's default trust manager.
 */
final class SWX509TrustManagerImpl implements X509TrustManager {
    /**
     * Set only from the system property DEBUG, read once when the class loads; "true" in any case
     * turns on chain printing.
     */
    private static boolean DEBUG = false;
    /**
     * Also feeds getAcceptedIssuers; when it is null, the keystore path always fails and no
     * issuers are reported.
     */
    KeyStore ks = null;  // keystore of certificates

    static {
        String debugProp = System.getProperty("DEBUG");
        if (debugProp != null) {
            DEBUG = (debugProp.equalsIgnoreCase("true"));
        }
    }
    
    /**
     * Constructs a trust manager in the context of the
     * <code>SWTrustManagerFactoryImpl</code> provider.
     */

    SWX509TrustManagerImpl(KeyStore pemKeyStore) throws KeyStoreException
    {
        ks = pemKeyStore;
    }

    /**
     * Builds a fresh default-algorithm factory over ks on every call and uses the first
     * X509TrustManager it returns. It gives false if there is none, if the chain is rejected, or
     * if any exception occurs.
     */
    private boolean isTrustedByKeyStore(X509Certificate[] chain, boolean client) {
        if (ks == null) return false;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            TrustManager[] tms = tmf.getTrustManagers();
            for (int i = 0; i < tms.length; i++) {
                if (tms[i] instanceof X509TrustManager) {
                    X509TrustManager tm = (X509TrustManager) tms[i];
                    return trusts(tm, chain, client);
                }
            }
        }
        catch (Exception e) {
            System.out.println("SWX509TrustManager keystore check: "+e);
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Asks a platform trust manager about the chain; the key type of the peer's own certificate
     * serves as the authentication type.
     */
    private static boolean trusts(X509TrustManager tm, X509Certificate[] chain, boolean client) {
        try {
            // chain[0] is the peer's own certificate, so an RSA key yields "RSA". An empty chain
            // throws here, and callers catch that through their general Exception handlers.
            String authType = chain[0].getPublicKey().getAlgorithm();
            if (client) tm.checkClientTrusted(chain, authType);
            else tm.checkServerTrusted(chain, authType);
            return true;
        }
        catch (CertificateException ce) {
            return false;
        }
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The caller's authType is never passed on; the type is recomputed from the chain in
        // trusts.
        if (!isClientTrusted(chain))
            throw new CertificateException("Client certificate chain is not trusted");
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (!isServerTrusted(chain))
            throw new CertificateException("Server certificate chain is not trusted");
    }

    public boolean isClientTrusted(X509Certificate[] chain) {
        if (DEBUG) {
            System.out.println("SWX509TrustManagerImpl: isClientTrusted");
            for (int i = 0; i < chain.length; i++)
                System.out.println("X509TrustManagerImpl: Certificate "+chain[i].toString());
        }

        try {        
            // Check subjectName.  If its OU is IBM and the chain verifies
            // against the keystore, we trust the client.
            for (int i=0; i<chain.length; i++) {
                // The subject DN string is reparsed as an X500Name so its OU can be compared.
                X500Name as = new X500Name(chain[i].getSubjectDN().toString());
                if (DEBUG) {
                    System.out.println("SWX509TrustManager.isClientTrusted subjectName: "+as);
                    System.out.println("SWX509TrustManager.isClientTrusted getOrganizationalUnit: "+as.getOrganizationalUnit());
                }

                if (as.getOrganizationalUnit().equalsIgnoreCase("IBM")) {
                    if (isTrustedByKeyStore(chain, true)) return true;
                    // The scan stops at the first IBM subject even when the keystore check fails,
                    // so later certificates are never examined and control drops to the fallback.
                    break;
                }
            }
        }
        catch (Exception e) {
            System.out.println("SWX509TrustManager.isClientTrusted certificate check: "+e);
            e.printStackTrace();
        }

        try {
            // try the JSSE method
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null keystore makes the factory use the platform's default trust store, not ks.
            tmf.init((KeyStore) null);
            TrustManager[] tms = tmf.getTrustManagers();
            System.out.println("SWX509TrustManager.isClient IbmX509 TM: "+tms[0].toString());
            // Only the first trust manager is tried; if it is not an X509TrustManager, the chain
            // is rejected.
            if (tms[0] instanceof X509TrustManager) {
                if (trusts((X509TrustManager) tms[0], chain, true)) return true;
            }
        }
        catch (Exception e) {
            System.out.println("SWX509TrustManager.isClientTrusted pass to IbmX509 TM: "+e);
            e.printStackTrace();
        }
        System.out.println("SWX509TrustManager.isClientTrusted returning false");
        return false;        
    }
    
    public boolean isServerTrusted(X509Certificate[] chain) {
        if (DEBUG) {
            System.out.println("SWX509TrustManagerImpl: isServrTrusted");
            for (int i = 0; i < chain.length; i++)
                System.out.println("X509TrustManagerImpl: Certificate "+chain[i].toString());
        }

        try {        
            // Check subjectName.  If its OU is IBM and the chain verifies
            // against the keystore, we trust the server.
            for (int i=0; i<chain.length; i++) {
                // Same scan as isClientTrusted, but the keystore and fallback checks run the
                // server-side test.
                X500Name as = new X500Name(chain[i].getSubjectDN().toString());
                if (DEBUG) {
                    System.out.println("SWX509TrustManager.isServerTrusted subjectName: "+as);
                    System.out.println("SWX509TrustManager.isServerTrusted getOrganizationalUnit: "+as.getOrganizationalUnit());
                }

                if (as.getOrganizationalUnit().equalsIgnoreCase("IBM")) {
                    if (isTrustedByKeyStore(chain, false)) return true;
                    // Only the first IBM subject is considered, as in the client path.
                    break;
                }
            }
        }
        catch (Exception e) {
            System.out.println("SWX509TrustManager.isServerTrusted certificate check: "+e);
            e.printStackTrace();
        }

        try {
            // try the JSSE method
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] tms = tmf.getTrustManagers();
            System.out.println("SWX509TrustManager.isServerTrusted IbmX509 TM: "+tms[0].toString());
            if (tms[0] instanceof X509TrustManager) {
                if (trusts((X509TrustManager) tms[0], chain, false)) return true;
            }
        }
        catch (Exception e) {
            System.out.println("SWX509TrustManager.isServerTrusted pass to IbmX509 TM: "+e);
            e.printStackTrace();
        }
        System.out.println("SWX509TrustManager.isServerTrusted returning false");
        return false;        
    }
    
    public X509Certificate[] getAcceptedIssuers() {
        // Keyed by the certificate itself, so the same certificate stored under two aliases is
        // listed once.
        HashMap issuers = new HashMap();
        X509Certificate[] c = new X509Certificate[0];
        if (ks != null) {
            try {                        
                String alias;
                Enumeration e = ks.aliases();
            
                while (e.hasMoreElements()) {
                    alias = (String) e.nextElement();
                    // Key entries are skipped; only trusted-certificate entries count as issuers.
                    if (ks.isCertificateEntry(alias)) {
                        Certificate cert = ks.getCertificate(alias);
                        if (cert instanceof X509Certificate)
                            issuers.put(cert, cert);
                    }
                }
                c = new X509Certificate[issuers.size()];
                issuers.values().toArray(c);
                return c;
            } catch (Exception e) {
                System.out.println("SWX509TrustManager.getAcceptedIssuers: "+e);
            }
        }
        else
            System.out.println("SWX509TrustManager.getAcceptedIssuers keystore is null ");
        // Reached when ks is null or the scan threw, and then gives an empty array, never null.
        return c;
    }

}
