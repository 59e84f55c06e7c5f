package com.ibm.storage.ess.ni.security.authentication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Used for a client to determine whether a certificate should be trusted.
 */
public class NITrustManager implements X509TrustManager
{
    private final File trustStoreFile;
    private final char[] trustStorePassword;

    private KeyStore trustStore;

    /**
     * Constructs a NITrustManager based on the location of an existing truststore.
     */
    public NITrustManager(
            final File trustStoreFile,
            final char[] trustStorePassword) throws Exception {
        if (trustStoreFile == null
            || trustStorePassword == null) {
            throw new IllegalArgumentException();
        }

        this.trustStoreFile = trustStoreFile;
        this.trustStorePassword = trustStorePassword;

        // The truststore is loaded here, so a missing, empty or unreadable file or a wrong
        // password makes construction fail rather than the first handshake.
        this.trustStore = null;
        getTrustStore();
    }

    /**
     * Unsupported operation.
     */
    public void checkClientTrusted(final X509Certificate[] chain, String authType)
        throws CertificateException {
        // This manager only lets a client judge a server; client certificates are never checked.
        throw new UnsupportedOperationException("checkClientTrusted() not supported");
    }

    /**
     * Checks if the server's certificate chain should be trusted.
     *
     * @param chain A chain of certificates in which the first certificate is
     *        the certificate to checked for whether it should be trusted.
     *
     * @throws CertificateException If the certificate should not be trusted.
     */
    public void checkServerTrusted(
            final X509Certificate[] chain,
            final String authType)
        throws CertificateException {
        if (chain == null
                || chain.length == 0) {
            // A null or empty chain is rejected with an unchecked exception, not a
            // CertificateException.
            throw new IllegalArgumentException();
        }

        checkCertificate(chain);
    }

    /**
     * Returns an empty array of accepted issuers.
     */
    public X509Certificate[] getAcceptedIssuers() {
        // Always empty, whatever the truststore holds.
        return new X509Certificate[0];
    }

    /**
     * Returns the JKS truststore associated with this truststore manager.
     *
     * @return the JKS truststore associated with this truststore manager.
     */
    protected synchronized KeyStore getTrustStore()
        throws IOException,
                        CertificateException, NoSuchAlgorithmException, KeyStoreException, FileNotFoundException {
        // Loaded once and then cached; synchronized so that only one thread performs the lazy
        // load.
        if (trustStore == null) {
            trustStore = KeyStore.getInstance("JKS");

            // A missing or zero-length file is reported as FileNotFoundException before
            // KeyStore.load is attempted.
            if (!trustStoreFile.exists()
                || trustStoreFile.length() == 0) {
                throw new FileNotFoundException("File does not exist or has a length of 0.  Trust store = " + trustStoreFile);
            } else {
                final FileInputStream fis = new FileInputStream(trustStoreFile);
                try {
                    trustStore.load(fis, trustStorePassword);
                } finally {
                    // The stream is closed even when load fails.
                    fis.close();
                }
            }
        }

        return trustStore;
    }

    /**
     * Checks that every certificate in <code>certChain</code> is currently valid and
     * that the first certificate in the chain is present in the truststore.
     *
     * @param certChain The certificates to check for trustworthyness.
     *
     * @throws CertificateException If a certificate is not valid or not trusted.
     */
    protected void checkCertificate(final X509Certificate[] certChain)
        throws RuntimeException, CertificateException {
        try {
            //---- Validate the certificate dates
            for (int loop = 0; loop < certChain.length; loop++) {
                // Every certificate in the chain must be within its validity dates; an expired or
                // not-yet-valid one throws CertificateException.
                certChain[loop].checkValidity();
            }

            trustStore = getTrustStore();

            // Only the first certificate has to be in the truststore; the issuers in the chain are
            // only date-checked.
            final X509Certificate cert = certChain[0];

            //---- Does the certificate's alias exist?
            final String alias = trustStore.getCertificateAlias(cert);
            if (alias == null) {
                throw new CertificateException("Certificate not trusted:\n" + cert);
            }
        } catch (final CertificateException ce) {
            //---- Rethrown unwrapped so callers receive the CertificateException itself.
            throw ce;
        } catch (final Exception e) {
            // Any other failure, such as a truststore load error, reaches the caller as an
            // unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public String toString() {
        return "TestTrustStoreManager (trusts certificates found in truststore: "
            + trustStore
            + ")";
    }
}
