/*
 * Fetches the first certificate that a TLS server presents and writes it to a file in PEM form.
 * saveCertificate parses the URL and defaults the port to 443. It then calls retrieveCertificate,
 * which opens a TLS socket whose context has a SavingTrustStore as its only trust manager, runs
 * the handshake and takes the leading peer certificate. Both methods log each failure and report
 * it through their return value: false from saveCertificate, null from retrieveCertificate.
 */
package com.ibm.evo.util.security.ssl;

import com.ibm.evo.util.log.EvoLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.xml.bind.DatatypeConverter;

public class CertificateUtils {
   private static String BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
   private static String END_CERTIFICATE = "-----END CERTIFICATE-----";
   /**
    * Used whenever the URL gives no port, whatever its scheme.
    */
   private static int DEFAULT_SSL_PORT = 443;

   public static boolean saveCertificate(String url, File file) {
      try {
         EvoLogger.getLogger().logDebug("Retrieving SSL cert from URL: " + url);
         URI uri = new URI(url);
         String host = uri.getHost();

         // URI gives no host for a string without an authority part, such as "myhost:8443" (parsed
         // as a scheme), so no connection is attempted.
         if (host == null) {
            EvoLogger.getLogger().logDebug("Host is null, returning false");
            return false;
         }

         // Get the port number
         int port = uri.getPort();
         if (port == -1) {
            EvoLogger.getLogger().logDebug("Port could not be parsed, setting to default SSL port");
            port = DEFAULT_SSL_PORT;
         }

         Certificate cert = retrieveCertificate(uri.getHost(), port);
         if (cert == null) {
            return false;
         }

         // Write the certificate to the file in PEM format
         Writer writer = new FileWriter(file);
         try {
            writer.write(BEGIN_CERTIFICATE);
            writer.write("\r\n");
            // The whole DER encoding becomes a single Base64 line between the markers, with CRLF
            // separators and no line ending after the END marker.
            String base64 = DatatypeConverter.printBase64Binary(cert.getEncoded());
            writer.write(base64);
            writer.write("\r\n");
            writer.write(END_CERTIFICATE);
         } finally {
            writer.close();
         }
         return true;
      } catch (URISyntaxException ex) {
         EvoLogger.getLogger().logException(ex, "Invalid URL:" + url);
      } catch (IOException ex) {
         EvoLogger.getLogger().logException(ex, "Could not save file to:" + file);
      } catch (CertificateEncodingException ex) {
         EvoLogger.getLogger().logException(ex, "Problem encoding the certificate");
      } catch (Exception ex) {
         EvoLogger.getLogger().logException(ex, "Unexpected exception retrieving certificate");
      }
      return false;
   }

   private static Certificate retrieveCertificate(String host, int port) {
      Certificate cert = null;
      try {
         SSLContext sslContext = SSLContext.getInstance("TLS");
         SavingTrustStore savingTrustStore = new SavingTrustStore();
         // The SavingTrustStore alone decides whether the server's chain is accepted during the
         // handshake; null key managers and a null random source leave the provider defaults in
         // place.
         sslContext.init(null, new TrustManager[]{savingTrustStore}, null);
         SSLSocketFactory factory = sslContext.getSocketFactory();

         EvoLogger.getLogger().logDebug("Retrieving certificate from {0}:{1}", host, port);
         SSLSocket socket = (SSLSocket)factory.createSocket(host, port);
         try {
            socket.startHandshake();
            // The peer chain lists the server's own certificate first, so element 0 is the one
            // that gets saved.
            Certificate[] certs = socket.getSession().getPeerCertificates();
            if(certs != null && certs.length > 0) {
               EvoLogger.getLogger().logDebug("Certificate retrieved", host, port);
               cert = certs[0];
            }
            else {
               EvoLogger.getLogger().logDebug("No peer certificates available");
            }
         }
         catch(SSLException ex) {
            EvoLogger.getLogger().logException(ex, "SSL Error, unable to retrieve certificate");
         }
         finally {
            socket.close();
         }
      } catch (MalformedURLException ex) {
         EvoLogger.getLogger().logException(ex, "Bad Host URL: " + host);
      } catch (UnknownHostException ex) {
         EvoLogger.getLogger().logException(ex, "Unknown Host: " + host);
      } catch (IOException ex) {
         EvoLogger.getLogger().logException(ex, "Exception Accessing Host: " + host);
      } catch (NoSuchAlgorithmException ex) {
         EvoLogger.getLogger().logException(ex, "SSL Algorithm Problem for Host: " + host);
      } catch (KeyManagementException ex) {
         EvoLogger.getLogger().logException(ex, "SSL Key Problem for Host: " + host);
      } catch (Exception ex) {
         EvoLogger.getLogger().logException(ex, "Unexpected exception accessing Host: " + host);
      }
      // Null on any failure, which saveCertificate turns into false.
      return cert;
   }
}
