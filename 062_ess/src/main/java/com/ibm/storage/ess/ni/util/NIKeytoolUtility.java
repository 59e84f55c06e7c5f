/*
 * Loads a keystore file and reports whether it opens and what validity period its certificate has.
 * getKeyStore is the common step: null inputs or any failure while loading are logged and turned
 * into null. validateP12File treats a successful PKCS12 load with the given password as valid, and
 * getCertificateInfo turns the certificate under the keystore's first alias into one info record,
 * returning an empty array whenever the load fails.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NIKeytoolUtility {

    private static final Logger logger = NILoggerFactory.getLogger(NIKeytoolUtility.class);

    public static String PKCS12 = "PKCS12";
    public static String JKS = "JKS";
    
    /**
     * A null type falls back to the platform's default keystore type; the input stream is closed
     * in finally whether loading succeeds or not.
     */
    public static KeyStore getKeyStore(String fileLocation, String password, String type){
    	if(fileLocation==null||password==null){
    		return null;
    	}
        KeyStore ks = null;
        FileInputStream fis = null;
        try {
        	if (type != null) {
        		ks = KeyStore.getInstance(type);
        	} else {
        		ks = KeyStore.getInstance(KeyStore.getDefaultType());
        	}
            fis = new FileInputStream(fileLocation);
            ks.load(fis, password.toCharArray());
        } catch (Exception e){
            logger.throwable(e);
            return null;
        } finally{
        	try{
            if (fis!=null) {
                fis.close();
            }
        	}catch(IOException e){
        		logger.throwable(e);
        		fis = null;
        	}
        }
        return ks;
    }
    
    /**
     * This function validates the PKCS12 file.
     * @param fileLocation location of cacert file can either subfile in SE or absolute location of HMC
     * @param password the password of cacert file
     * @return whether cacert file is valid or not. (boolean)
     */
    public static boolean validateP12File(String fileLocation, String password){
    	if(fileLocation==null||password==null){
    		return false;
    	}
        // Validity here only means the file loads as PKCS12 with this password; certificate dates
        // are not checked.
        KeyStore keyStore = getKeyStore(fileLocation, password, PKCS12);
        return keyStore != null;
    }
    
    
    private static NICertificateInfo[] getCertificateInfoFromKeyStore(KeyStore ks){
        if (ks == null){
            return new NICertificateInfo[0];
        }
        List<NICertificateInfo> infoList = new ArrayList<NICertificateInfo>();

        try {
            Enumeration aliases = ks.aliases();
            String keyAlias = null;
            // Only the first alias is read, so the result holds at most one entry.
            if (aliases.hasMoreElements()) {
                keyAlias = (String) aliases.nextElement();
                X509Certificate certificate= (X509Certificate)ks.getCertificate(keyAlias);
                infoList.add(new NICertificateInfo(certificate.getType(), certificate.getNotBefore(), certificate.getNotAfter()));
            }
        } catch (KeyStoreException e) {
            return new NICertificateInfo[0];
        }
        return infoList.toArray(new NICertificateInfo[infoList.size()]);
    }
    
    
    public static NICertificateInfo[] getCertificateInfo(String fileLocation, String password, String type){
        KeyStore ks = NIKeytoolUtility.getKeyStore(fileLocation, password, type);
        if (ks != null){
            return getCertificateInfoFromKeyStore(ks);
        }
        return new NICertificateInfo[0];
    }
    

}
