/*
 * Adds an X.509 certificate file to a truststore under the $AA_HOSTNAME$ alias and writes the
 * store back to the same path with the same password. The store is fully loaded and its input
 * closed before the file is reopened for writing, because FileOutputStream truncates it. The
 * certificate file is deleted afterwards unless $PKI_KEEP_CRT$ says to keep it. The caught
 * certificate, algorithm, keystore and I/O exceptions are logged, not thrown.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class ImportCertificate extends LogCustomCodeAction {

    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
        String truststoreLocation = getVariable("$TRUSTSTORE$");
        String truststorePassword = getVariable("$TRUSTSTORE_PWD$");
        String alias = getVariable("$AA_HOSTNAME$");
        String certificateLocation = getVariable("$PKI_CRT_LOCATION$");

        // Keeps the file for "1" or "yes" in any letter case; any other value, including an empty
        // one, means delete.
        boolean keepCertificate = getVariable("$PKI_KEEP_CRT$").equals("1")  ? true : getVariable("$PKI_KEEP_CRT$").toLowerCase().equals("yes") ? true : false;
        
        getLogger().add("import certification file : " + certificateLocation);
        getLogger().add("using truststore : " + truststoreLocation);
        getLogger().add("keep after import: : " + keepCertificate);
        
        try {
            File cert = new File(certificateLocation);
            FileInputStream fis = new FileInputStream(cert);
            // generateCertificate parses only the first certificate in the file.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate certificate = cf.generateCertificate(fis);
            fis.close();
            // Uses the JVM's default keystore type, so the truststore file has to be in that
            // format for load to succeed.
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            fis = new FileInputStream (new File(truststoreLocation));
            try {
                keystore.load(fis, truststorePassword.toCharArray());
            } finally {
                fis.close();
            }
            
            // Replaces an existing trusted-certificate entry under the same alias.
            keystore.setCertificateEntry(alias, certificate);
            FileOutputStream fos = new FileOutputStream (new File(truststoreLocation));
            keystore.store(fos, truststorePassword.toCharArray());
            fos.flush();
            fos.close();

            if(!keepCertificate) {
                cert.delete();
                
                getLogger().add("certificate deleted");
            }
            
        } catch (CertificateException e) {
            getLogger().add(e);
        } catch (NoSuchAlgorithmException e) {
            getLogger().add(e);
        } catch (KeyStoreException e) {
            getLogger().add(e);
        } catch (IOException e) {
            getLogger().add(e);
        }
    }
}
