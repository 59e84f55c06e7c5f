/*
 * Builds a trust store from the certificates a TLS server presents, or from a local JKS keystore
 * when the ssl.test.mode system property is true, and installs an SSLContext that trusts them as
 * the JVM-wide and HttpsURLConnection default. The URL overload parses host and port and hands
 * them to the host/port overload. That overload collects the certificates, adds them under
 * host-based aliases to an empty store, and asks buildStoreOrDefaultSslContext for a context that
 * tries the JVM's default trust manager first and falls back to exact matches against that store.
 * The test-mode keystore password comes from a bootstrap properties file, either plain or in
 * {xor}-prefixed Base64 form, with a built-in default when anything goes wrong.
 * forceRelaxedSslContext and trustAllHttpsCertificates also replace process-wide defaults, each in
 * a different way, so whichever call runs last decides how later HTTPS connections are checked.
 */
package com.ibm.tivoli.tsm.ve.vmware;

import com.ibm.tivoli.tsm.ve.vcloudsuite.MgmServerConnectionException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;

import javax.net.ssl.CertPathTrustManagerParameters;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every member is static and the class holds no state of its own beyond the logger; all lasting
 * effects land in the JVM-wide SSL defaults.
 */
public class SslUtil {

    public static Logger logger = LoggerFactory.getLogger(SslUtil.class);

    /**
     * Returns null for null or blank input and for any decoding failure, and returns the input
     * unchanged when it lacks the {xor} prefix. Otherwise it Base64-decodes the rest, XORs each
     * byte with 0x5F and reads the result as UTF-8. A bare prefix with nothing after it decodes to
     * an empty string, which the caller treats the same as a failure.
     */
    private static String decodeXorPassword(String encodedPassword) {
        if (encodedPassword == null || encodedPassword.trim().isEmpty()) {
            return null;
        }
        if (!encodedPassword.startsWith("{xor}")) {
            logger.debug("SPdebug: Password is not XOR encoded, using as plain text");
            return encodedPassword; // Return as-is if not XOR encoded
        }
        try {
            String base64Value = encodedPassword.substring(5); // drop '{xor}' where 0x5F is the key
            // substring(5) above skips exactly the five characters of the prefix; an invalid
            // Base64 remainder makes decode throw IllegalArgumentException, which the catch below
            // turns into null.
            byte[] decoded = Base64.getDecoder().decode(base64Value);
            byte[] res = new byte[decoded.length];
            for (int i = 0; i < decoded.length; i++) {
                // XOR with the same key undoes itself, so each byte is restored independently; for
                // example 0x3E ^ 0x5F gives 0x61.
                res[i] = (byte) (decoded[i] ^ 0x5F);
            }
            String decodedPassword = new String(res, "UTF-8");
            logger.debug("SPdebug: Successfully decoded XOR password");
            return decodedPassword;
        } catch (Exception e) {
            logger.debug("SPdebug: Failed to decode XOR password", e);
            return null;
        }
    }

    /**
     * Never throws. A missing file, a missing or blank property, an undecodable value and any I/O
     * error all end in the same built-in default password, so a bad configuration only shows up
     * later when the keystore refuses that password.
     */
    private static String getKeystorePasswordFromBootstrap() {
        // Read bootstrap.properties to get keyStorePassword for resources JKS
        // Try multiple locations: system property path, then server config directory, then veProfile default
        String bootstrapPath = System.getProperty("bootstrap.properties.path");
        // The explicit system property wins. Otherwise the file is looked for in the
        // server.config.dir directory, and the fixed fallback path is used only when that property
        // is also unset.
        if (bootstrapPath == null || bootstrapPath.trim().isEmpty()) {
            // Default location for veProfile
            String serverConfigDir = System.getProperty("server.config.dir");
            if (serverConfigDir != null) {
                bootstrapPath = serverConfigDir + File.separator + "bootstrap.properties";
            } else {
                // Fallback: try common veProfile location
                bootstrapPath = "C:\\IBM\\SpectrumProtect\\webserver\\usr\\servers\\veProfile\\bootstrap.properties";
            }
        }
        logger.debug("SPdebug: Reading keystore password from bootstrap.properties: {}", bootstrapPath);
        try {
            File bootstrapFile = new File(bootstrapPath);
            if (!bootstrapFile.exists()) {
                logger.debug("SPdebug: bootstrap.properties not found at: {}. Using default password.", bootstrapPath);
                return "tsm4ve"; // Default password
            }
            Properties props = new Properties();
            try (FileInputStream fis = new FileInputStream(bootstrapFile)) {
                props.load(fis);
            }
            String encodedPassword = props.getProperty("keyStorePassword");
            if (encodedPassword == null || encodedPassword.trim().isEmpty()) {
                logger.debug("SPdebug: keyStorePassword property not found in bootstrap.properties. Using default.");
                return "tsm4ve"; // Default password
            }
            // Only whether the value carries the {xor} prefix is logged, never the value itself.
            logger.debug("SPdebug: Found keyStorePassword in bootstrap.properties: {}", encodedPassword.startsWith("{xor}") ? "{xor}***" : "plain text");
            // Try to decode if XOR encoded, otherwise use as-is
            String decodedPassword = decodeXorPassword(encodedPassword);
            // A blank decode result, such as from a value that is only the prefix, is rejected
            // here along with null, so an empty password is never returned.
            if (decodedPassword == null || decodedPassword.trim().isEmpty()) {
                logger.debug("SPdebug: Failed to decode password. Using default.");
                return "tsm4ve";
            }
            logger.debug("SPdebug: Successfully decoded keystore password from bootstrap.properties");
            return decodedPassword;
        } catch (Exception e) {
            logger.debug("SPdebug: Failed to read/decode password from bootstrap.properties. Using default.", e);
            return "tsm4ve"; // Default password
        }
    }

    /**
     * Throws IllegalArgumentException both for unparsable syntax and for a URL with no host. A
     * string with no scheme and slashes, such as host:port, parses with the host part read as a
     * scheme and so has a null host. Other failures come from the host/port overload wrapped in
     * RuntimeException.
     */
    public static KeyStore createTrustStoreForServer(String protectTargetURL) 
    {
        logger.debug("SPdebug: Enter createTrustStoreForServer(url). Input URL = {}", protectTargetURL);

        try {
            URI parsedURI = new URI(protectTargetURL);
            logger.debug("SPdebug: Parsed URI successfully. URI = {}", parsedURI.toString());

            String host = parsedURI.getHost();
            int port = parsedURI.getPort();

            logger.debug("SPdebug: Extracted host = {}, port = {}", host, port);

            if (host == null) {
                logger.debug("SPdebug: FAILED - Host resolved to NULL from URL {}", protectTargetURL);
                throw new IllegalArgumentException("Host is null in URL");
            }

            // getPort returns -1 when the URL names no port, so the server is probed on 443. The
            // scheme is never checked, so an http URL without a port also gets 443.
            if (port == -1) {
                port = 443;
                logger.debug("SPdebug: Port not specified in URL. Defaulting to 443");
            }

            logger.debug("SPdebug: Calling createTrustStoreForServer(host, port)");
            return createTrustStoreForServer(host, port);
        } catch (URISyntaxException use) {
            logger.debug("SPdebug: FAILED to parse URL. Invalid URI syntax. URL = {}", protectTargetURL, use);
            throw new IllegalArgumentException(use.getLocalizedMessage());
        }
    }

    /**
     * Opens at most one TLS connection, and only in production mode. On success it replaces
     * SSLContext's default and HttpsURLConnection's default socket factory for the whole process.
     * Every exception raised inside, including MgmServerConnectionException and
     * IllegalArgumentException, reaches the caller wrapped in RuntimeException.
     */
    public static KeyStore createTrustStoreForServer(String host, int port)    {
        logger.debug("SPdebug: Enter createTrustStoreForServer(host, port). Host={}, Port={}", host, port);

        int actualCertificateCount = 0;
        // Boolean.getBoolean reads a system property, not an environment variable, and is true
        // only for the text true in any letter case; anything else, including an unset property,
        // selects production mode.
        boolean testMode = Boolean.getBoolean("ssl.test.mode");
        logger.debug("SPdebug: Test mode enabled: {}", testMode);

        try {
            Certificate[] certs;

            if (testMode) {
                // TEST MODE: Load certificate from keystore file instead of live server
                // Keystore location comes from a system property, defaulting to the veProfile keystore
                String keystorePath = System.getProperty("test.keystore.path", "C:\\IBM\\SpectrumProtect\\webserver\\usr\\servers\\veProfile\\resources\\security\\key.jks");
                // Read password from bootstrap.properties for resources JKS
                String keystorePassword = getKeystorePasswordFromBootstrap();
                logger.debug("SPdebug: TEST MODE - Loading certificates from keystore: {}", keystorePath);
                logger.debug("SPdebug: TEST MODE - Using password from bootstrap.properties");
                // The keystore path comes from test.keystore.path, with a built-in fallback when
                // that property is unset.
                File keystoreFile = new File(keystorePath);
                if (!keystoreFile.exists()) {
                    logger.debug("SPdebug: FAILED - Keystore file not found: {}", keystorePath);
                    throw new MgmServerConnectionException("Keystore file not found: " + keystorePath);
                }
                KeyStore keystore = KeyStore.getInstance("JKS");
                // A wrong password makes load throw IOException, which surfaces wrapped like every
                // other error in this method.
                try (FileInputStream fis = new FileInputStream(keystoreFile)) {
                    keystore.load(fis, keystorePassword.toCharArray());
                    logger.debug("SPdebug: Keystore loaded successfully. Type={}", keystore.getType());
                }
                // Extract all certificates from keystore
                ArrayList<Certificate> certList = new ArrayList<>();
                // Trusted-certificate entries contribute one certificate each, and private-key
                // entries contribute their whole chain. A keystore holding one key entry whose
                // chain has a leaf and its issuer therefore yields two certificates, and a
                // certificate stored both ways is collected twice.
                Enumeration<String> aliases = keystore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    if (keystore.isCertificateEntry(alias)) {
                        Certificate cert = keystore.getCertificate(alias);
                        certList.add(cert);
                        logger.debug("SPdebug: Loaded certificate from keystore alias: {}", alias);
                        // Log certificate details
                        if (cert instanceof X509Certificate) {
                            X509Certificate x509Cert = (X509Certificate) cert;
                            logger.debug("SPdebug:   Subject: {}", x509Cert.getSubjectX500Principal());
                            logger.debug("SPdebug:   Issuer: {}", x509Cert.getIssuerX500Principal());
                            Set<String> criticalExtensions = x509Cert.getCriticalExtensionOIDs();
                            if (criticalExtensions != null && !criticalExtensions.isEmpty()) {
                                logger.debug("SPdebug:   Critical Extensions: {}", criticalExtensions);
                            }
                        }
                    } else if (keystore.isKeyEntry(alias)) {
                        // Also check for private key entries (though for trust store we want certificates)
                        Certificate[] chain = keystore.getCertificateChain(alias);
                        // getCertificateChain can return null for a key entry, and such an entry
                        // is skipped; otherwise every certificate of the chain is added in order.
                        if (chain != null) {
                            for (Certificate cert : chain) {
                                certList.add(cert);
                                logger.debug("SPdebug: Loaded certificate from key entry chain: {}", alias);
                            }
                        }
                    }
                }
                // Test mode fails here on an empty keystore, before the general length check
                // further down is reached.
                if (certList.isEmpty()) {
                    logger.debug("SPdebug: FAILED - No certificates found in keystore");
                    throw new MgmServerConnectionException("No certificates found in keystore: " + keystorePath);
                }
                certs = certList.toArray(new Certificate[0]);
                logger.debug("SPdebug: TEST MODE - Loaded {} certificates from keystore", certs.length);
            } else {
                // PRODUCTION MODE: Connect to live server using trust-all TrustManager
                // The TrustManager accepts any chain; the presented certificates are read from the session
                X509TrustManager trustAllManager = new X509TrustManager() {
                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                        logger.debug("SPdebug: checkServerTrusted called. authType={}, certChainLength={}",
                                authType, (chain == null ? "null" : chain.length));
                    }
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                        logger.debug("SPdebug: checkClientTrusted called. authType={}, certChainLength={}",
                                authType, (chain == null ? "null" : chain.length));
                    }
                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        logger.debug("SPdebug: getAcceptedIssuers called. Returning empty list.");
                        return new X509Certificate[0];
                    }
                };

                logger.debug("SPdebug: Initializing SSLContext with trust-all TrustManager");
                SSLContext sslContext = SSLContext.getInstance("TLS");
                logger.debug("SPdebug: SSLContext instance created. Protocol={}", sslContext.getProtocol());

                TrustManager[] tms = new TrustManager[]{ trustAllManager };
                // Passing null key managers means no client certificate is offered during the
                // probe.
                sslContext.init(null, tms, new SecureRandom());
                logger.debug("SPdebug: SSLContext initialized successfully");

                // Try-with-resources closes the socket as soon as the certificates are read; the
                // connection is only a probe and carries no application data.
                try (SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port)) {
                    logger.debug("SPdebug: SSLSocket created. Host={}, Port={}", host, port);
                
                    // Endpoint identification has to be set on the socket's parameters before
                    // startHandshake for it to apply to this handshake.
                    SSLParameters sslParams = socket.getSSLParameters();
                    sslParams.setEndpointIdentificationAlgorithm("HTTPS");
                    socket.setSSLParameters(sslParams);
                    logger.debug("SPdebug: SSLParameters set. EndpointIdentificationAlgorithm=HTTPS");

                    logger.debug("SPdebug: Starting SSL handshake");
                    socket.startHandshake();
                    logger.debug("SPdebug: SSL handshake completed successfully");

                    SSLSession session = socket.getSession();
                    // getPeerCertificates returns the server's own certificate first, followed by
                    // its issuers as sent, and throws SSLPeerUnverifiedException if the peer was
                    // not authenticated.
                    certs = session.getPeerCertificates();
                    logger.debug("SPdebug: Retrieved peer certificate chain. Length={}", certs.length);
                }
            }

            // The store type follows the JVM's default keystore type, independent of the JKS type
            // used for the test keystore. The load(null, null) below creates an empty store;
            // without it, setCertificateEntry would throw KeyStoreException on an uninitialized
            // store.
            KeyStore derivedTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            
            logger.debug("SPdebug: Created KeyStore instance. Type={}", derivedTrustStore.getType());

            // Initialize empty trust store
            derivedTrustStore.load(null, null);
            logger.debug("SPdebug: TrustStore loaded (empty)");

            // Add presented server certificates into trust store
            if (certs.length > 0) {
                // Each certificate gets the alias host_certN by its position. For host h and a
                // three-certificate chain this gives h_cert0, h_cert1 and h_cert2. Repeated calls
                // for the same host never collide, because each call starts from a new empty
                // store.
                for (int idx = 0; idx < certs.length; idx++) {
                    String alias = host + "_cert" + idx;
                    logger.debug("SPdebug: Adding certificate index={}, type={}, alias={}",
                            idx,
                            certs[idx].getType(),
                            alias);
                    derivedTrustStore.setCertificateEntry(alias, certs[idx]);
                    actualCertificateCount++;
                }

                // Verify trust store content
                ArrayList<String> aliases = Collections.list(derivedTrustStore.aliases());

                logger.debug("SPdebug: TrustStore alias count={}, Expected cert count={}",
                        aliases.size(),
                        actualCertificateCount);
                // The store began empty and each index yields a distinct alias, so the alias count
                // should equal the number of certificates added; any difference aborts before the
                // store is installed.
                if (aliases.size() != actualCertificateCount) {
                    for (String aliasEntry : aliases) {
                        logger.debug("SPdebug: TrustStore contains alias={}", aliasEntry);
                    }
                    logger.debug("SPdebug: FAILED - Alias count mismatch");
                    throw new MgmServerConnectionException("Mismatch between TrustStore certificates and expected count.");
                }
            } else {
                logger.debug("SPdebug: FAILED - No certificates available");
                throw new MgmServerConnectionException("No certificate entries available. Aborting.");
            }

            // Build an SSLContext trusting the JVM defaults and the trustStore, and set it as default
            logger.debug("SPdebug: Building relaxed PKIX SSLContext");
            // The derived store is only a fallback: the resulting context applies the JVM's
            // default trust check first and consults the store only when that check fails.
            SSLContext pkixCtx = buildStoreOrDefaultSslContext(derivedTrustStore);
            
            logger.debug("SPdebug: Setting relaxed SSLContext as JVM default");
            // Both settings are process-wide, so every later default SSL socket and
            // HttpsURLConnection in the JVM uses the new context, not only connections to this
            // host.
            SSLContext.setDefault(pkixCtx);
            HttpsURLConnection.setDefaultSSLSocketFactory(pkixCtx.getSocketFactory());
            // getDefaultHostnameVerifier returns the verifier currently installed, so this line
            // keeps whatever verifier is already in place, including one set by
            // forceRelaxedSslContext.
            HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            logger.debug("SPdebug: SSL configuration completed successfully");

            // The returned store is the same object the installed context consults, so entries a
            // caller adds to it later are seen by subsequent handshakes.
            return derivedTrustStore;
        } catch (Exception e) {
            logger.debug("SPdebug: FAILED in createTrustStoreForServer(host, port)", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds TrustManagers with minimal PKIX validation:
     * - Disables policy qualifier checks
     * - Disables revocation (OCSP/CRL)
     * - Disables explicit policy and policy mapping requirements
     * 
     * The real trustStore (not a dummy empty one) is used so certificates
     * in the trustStore are available during path building.
     */
    private static TrustManager[] buildRelaxedPkixTrustManagers(KeyStore trustStore) {
        // PKIXBuilderParameters takes the store's trusted-certificate entries as trust anchors and
        // throws InvalidAlgorithmParameterException when the store has none. That, like any other
        // GeneralSecurityException here, is rethrown as RuntimeException.
        try {
            logger.debug("SPdebug: Building relaxed PKIX TrustManagers");
            
            // Use the real trustStore for path building so certificates are available
            PKIXBuilderParameters pkixParams =
                    new PKIXBuilderParameters(trustStore, new X509CertSelector());

            // Disable common failure factors with maximum permissiveness
            pkixParams.setPolicyQualifiersRejected(false);
            pkixParams.setRevocationEnabled(false);
            // Additional settings for maximum permissiveness
            pkixParams.setExplicitPolicyRequired(false);
            pkixParams.setAnyPolicyInhibited(false);
            pkixParams.setPolicyMappingInhibited(false);
            logger.debug("SPdebug: PKIX parameters set with maximum permissiveness. " +
                    "policyQualifiersRejected=false, revocation=false, " +
                    "explicitPolicy=false, anyPolicyInhibited=false, policyMapping=false");

            TrustManagerFactory tmf =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // Passing CertPathTrustManagerParameters makes the factory validate with the PKIX
            // settings above instead of its own defaults.
            tmf.init(new CertPathTrustManagerParameters(pkixParams));
            logger.debug("SPdebug: TrustManagerFactory initialized successfully");

            return tmf.getTrustManagers();
        } catch (GeneralSecurityException e) {
            logger.debug("SPdebug: FAILED to build relaxed PKIX TrustManagers", e);
            throw new RuntimeException("Failed to build relaxed PKIX TrustManagers", e);
        }
    }

    /**
     * Builds an SSLContext that does not depend on PKIX trust chain building
     * for SSL (TLS) sessions. Server certificates are validated against the
     * certificates in the trustStore instead.
     * 
     * This TrustManager accepts server certificates ONLY if every certificate in
     * the presented chain matches a certificate in the provided trustStore. This
     * allows certificates loaded from keystore to be used for authentication
     * without requiring them to be in the JVM's default truststore.
     */
    private static SSLContext buildRealSslContext(KeyStore trustStore) {
        try {
            logger.debug("SPdebug: Creating SSLContext with custom non-PKIX TrustManager");
            
            // checkServerTrusted rejects a null or empty chain outright. Otherwise it requires
            // every chain element, leaf and issuers alike, to equal some entry in trustStore.
            // Acceptance rests only on that equality, with no path building.
            TrustManager[] customTm = new TrustManager[] {
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) {
                            // Client certificate validation - not used for this connection
                            logger.debug("SPdebug: checkClientTrusted called in custom TrustManager. authType={}", authType);
                        }
                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType)
                                throws CertificateException {
                            // Validate server certificates against trustStore
                            logger.debug("SPdebug: checkServerTrusted called in custom TrustManager. authType={}, chainLength={}", 
                                    authType, (chain == null ? "null" : chain.length));
                            
                            if (chain == null || chain.length == 0) {
                                throw new CertificateException("Server certificate chain is empty");
                            }
                            
                            try {
                                // Every certificate in the chain must match a certificate in trustStore
                                for (int i = 0; i < chain.length; i++) {
                                    java.security.cert.X509Certificate serverCert = chain[i];
                                    boolean trusted = false;
                                    
                                    // Try to find matching certificate in trustStore by comparing
                                    ArrayList<String> aliases = Collections.list(trustStore.aliases());
                                    for (String alias : aliases) {
                                        Certificate trusted2 = trustStore.getCertificate(alias);
                                        if (trusted2 instanceof X509Certificate) {
                                            X509Certificate trustedX509 = (X509Certificate) trusted2;
                                            // Compare certificates
                                            if (serverCert.equals(trustedX509)) {
                                                trusted = true;
                                                logger.debug("SPdebug: Matched server certificate at chain index={} with trustStore alias={}", i, alias);
                                                break;
                                            }
                                        }
                                    }
                                    
                                    if (!trusted) {
                                        logger.debug("SPdebug: No matching certificate found in trustStore for chain index={}", i);
                                        throw new CertificateException("Server certificate chain contains certificate not present in trust store");
                                    }
                                }
                                
                                logger.debug("SPdebug: All server certificates matched trustStore entries successfully");
                            } catch (Exception e) {
                                logger.debug("SPdebug: FAILED while reading trustStore in custom TrustManager", e);
                                throw new CertificateException("Failed to validate server certificate chain against trust store", e);
                            }
                        }
                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            // Return all certificates from trustStore as accepted issuers
                            try {
                                // Offers every X509 entry of trustStore as an acceptable issuer
                                // and falls back to an empty array if the store cannot be read.
                                ArrayList<java.security.cert.X509Certificate> issuers = new ArrayList<>();
                                ArrayList<String> aliases = Collections.list(trustStore.aliases());
                                for (String alias : aliases) {
                                    Certificate cert = trustStore.getCertificate(alias);
                                    if (cert instanceof X509Certificate) {
                                        issuers.add((X509Certificate) cert);
                                    }
                                }
                                return issuers.toArray(new X509Certificate[issuers.size()]);
                            } catch (Exception e) {
                                logger.debug("SPdebug: FAILED to enumerate accepted issuers from trustStore", e);
                                return new X509Certificate[0];
                            }
                        }
                    }
            };

            SSLContext rawCtx = SSLContext.getInstance("TLS");
            // Only the custom manager is installed, so the JVM's default trust store plays no part
            // in connections made with this context.
            rawCtx.init(null, customTm, new SecureRandom());
            logger.debug("SPdebug: Custom SSLContext initialized successfully");
            return rawCtx;
        } catch (GeneralSecurityException e) {
            logger.debug("SPdebug: FAILED to initialize custom SSLContext", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Initializing the factory with a null KeyStore makes it use the JVM's default trust material,
     * and the first X509TrustManager it returns is used. The loop is needed because
     * getTrustManagers returns a generic TrustManager array.
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new GeneralSecurityException("No default X509TrustManager available");
    }

    /**
     * Combines two sources with the JVM default first: a chain the default trust manager accepts
     * passes at once. Only when that fails must every certificate in the chain, not just the leaf,
     * be present in trustStore. A chain of a leaf and an intermediate where only the leaf was
     * stored is therefore rejected by the fallback.
     */
    private static SSLContext buildStoreOrDefaultSslContext(final KeyStore trustStore) throws GeneralSecurityException {
        final X509TrustManager jvmTm = defaultTrustManager();
        X509TrustManager tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                // Client certificate validation - not used for this connection
            }
            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // A null or empty chain is rejected before either check, so neither source ever
                // sees it.
                if (chain == null || chain.length == 0) {
                    throw new CertificateException("Server certificate chain is empty");
                }
                try {
                    jvmTm.checkServerTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                    // The default manager's failure is only logged; its exception is dropped and
                    // the trustStore lookup alone decides.
                    logger.debug("SPdebug: Default trust check failed, matching against trustStore", e);
                }
                try {
                    for (X509Certificate cert : chain) {
                        // getCertificateAlias looks for an entry whose certificate matches the
                        // given one, reading the live store on each call; a single certificate
                        // without a match rejects the whole chain.
                        if (trustStore.getCertificateAlias(cert) == null) {
                            throw new CertificateException("Server certificate chain contains certificate not present in trust store");
                        }
                    }
                } catch (KeyStoreException e) {
                    throw new CertificateException("Failed to validate server certificate chain against trust store", e);
                }
            }
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Only the JVM default issuers are advertised here; certificates held solely in
                // trustStore are not included.
                return jvmTm.getAcceptedIssuers();
            }
        };
        SSLContext ctx = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate; the combined trust manager above is the
        // only one installed.
        ctx.init(null, new TrustManager[] { tm }, new SecureRandom());
        return ctx;
    }

    /**
     * Force the relaxed SSL context globally - this overrides any PKIX certificate
     * validation that may have been set elsewhere, so all HTTPS connections use the
     * TrustManager that validates against trustStore.
     */
    public static void forceRelaxedSslContext(KeyStore trustStore) {
        try {
            logger.debug("SPdebug: Forcing relaxed SSL context globally");
            // Replaces both the JVM default SSLContext and HttpsURLConnection's default socket
            // factory with the equality-only context from buildRealSslContext. A later call to
            // createTrustStoreForServer swaps both back to its default-first context but leaves
            // the hostname verifier set here in place.
            SSLContext relaxedCtx = buildRealSslContext(trustStore);
            SSLContext.setDefault(relaxedCtx);
            HttpsURLConnection.setDefaultSSLSocketFactory(relaxedCtx.getSocketFactory());
            // Accept any hostname; the custom TrustManager validates certificates against trustStore
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> {
                logger.debug("SPdebug: Hostname verification for: " + hostname + " - ACCEPTED");
                return true;
            });
            logger.debug("SPdebug: Relaxed SSL context forced globally - all HTTPS connections will use it");
        } catch (Exception e) {
            logger.debug("SPdebug: FAILED to force relaxed SSL context", e);
            throw new RuntimeException("Failed to force relaxed SSL context", e);
        }
    }



    /**
     * Despite the method's name, the context it installs uses only the JVM's default trust
     * manager, so chains must validate against the default trust store. It sets only
     * HttpsURLConnection's default socket factory and leaves SSLContext's default and the hostname
     * verifier as they are.
     */
    public static void trustAllHttpsCertificates() {
        logger.debug("SPdebug: Enter trustAllHttpsCertificates()");

        try {
            // Use the JVM default trust manager to validate certificate chains
            TrustManager[] trustAllCerts = new TrustManager[] {
                    defaultTrustManager()
            };

            SSLContext sc = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the provider pick its own randomness source.
            sc.init(null, trustAllCerts, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            logger.debug("SPdebug: Default-validating SSLContext set as default");
        } catch (Exception e) {
            logger.debug("SPdebug: FAILED in trustAllHttpsCertificates()", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the whole file and parses one certificate from it. CertificateFactory accepts DER
     * bytes or Base64 PEM text with header lines. An unreadable file gives IOException, while
     * malformed content gives CertificateException.
     */
    public static X509Certificate loadCertificate(String filePath) throws IOException, CertificateException {
        logger.debug("SPdebug: Loading certificate from file {}", filePath);
        // Read the certificate file
        byte[] certBytes = Files.readAllBytes(Paths.get(filePath));
        logger.debug("SPdebug: Read {} bytes from certificate file", certBytes.length);

        // Parse the certificate as X.509
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate cert = (X509Certificate) cf.generateCertificate(
                new ByteArrayInputStream(certBytes));
        logger.debug("SPdebug: Certificate loaded successfully. Subject={}", cert.getSubjectX500Principal());
        return cert;
    }

    /**
     * Accepts every client and server chain, advertises no issuers and keeps no state.
     */
    private static class TrustAllTrustManager implements X509TrustManager {
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            // Trust all clients
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {
            // Trust all servers
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


};
