/*
 * Encrypts and decrypts strings with the PKCS5 class's password-based scheme: DES, SHA1 and 25
 * iterations. The salt is derived from a keyword, and the ciphertext is carried as Base64 text.
 * encrypt and decrypt build identical PKCS5 parameters, so a string round-trips only when both
 * calls get the same password and keyword. Any failure is rethrown as a RuntimeException holding
 * just the cause's text. genPassword returns a string built from a host name and id.
 */
package com.ibm.storage.security;

import com.ibm.security.pkcs5.PKCS5;
import com.ibm.security.pkcsutil.PKCSException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Password {

    /**
     * Charset for the plaintext and the keyword bytes, on both the encrypt and decrypt sides.
     */
    static String PW_ENCODING = "UTF8";
    
    /**
     * Reverses encrypt: Base64-decodes the input, rebuilds the same salt and PKCS5 parameters from
     * passString and Keyword, decrypts, and decodes the result as UTF8.
     */
    public static String decrypt (String encodedEncString, String passString, String Keyword) { 

        byte[] encryptedData = com.ibm.util.Base64.toByteArray(encodedEncString);
        // The password bytes use the platform default charset, unlike the keyword and plaintext,
        // so the encrypting and decrypting runtimes need the same default encoding for non-ASCII
        // passwords.
        byte[] passData = (passString).getBytes();
        
        MessageDigest sha = null;
        byte[] salt = null;
        
        try {
            // Salt is the first 8 bytes of the SHA-1 digest of Keyword
            sha = MessageDigest.getInstance("SHA-1");
            byte[] tempSha = sha.digest(Keyword.getBytes(PW_ENCODING));
            salt = new byte[8];
            // SHA-1 gives 20 bytes, of which only the first 8 are kept, so equal keywords always
            // give equal salts.
            System.arraycopy(tempSha, 0, salt, 0, 8);
        }
        catch (UnsupportedEncodingException ee) {
            System.err.println("Password.encrypt: UnsupportedEncodingException: "+ee.toString());
            System.out.println("Password.encrypt: UnsupportedEncodingException: "+ee.toString());
            throw new RuntimeException (ee.toString());
        }
        catch (Exception e) {
            System.err.println("Password.encrypt: Exception: "+e.toString());
            System.out.println("Password.encrypt: Exception: "+e.toString());
            throw new RuntimeException (e.toString());
        }
        
        int ITERATIONCOUNT = 25;
        String digestAlgorithm = "SHA1";
        String padAlgorithm = "SHA1";         
        String encryptionAlgorithm = "DES";
         
        // Every argument here must equal the one in encrypt; changing the iterations, algorithms
        // or final 1 on only one side breaks decryption of stored values.
        PKCS5 p5 = new PKCS5(passData, salt, ITERATIONCOUNT, digestAlgorithm, encryptionAlgorithm, padAlgorithm, 1);

        byte[] encryptedBytes = null;
        String decryptedPasswd = null;
        try {
            encryptedBytes = p5.decrypt(encryptedData);
        }
        catch(NoSuchAlgorithmException nsae) {
            System.out.println("Cipher "+encryptionAlgorithm+" is not supported");
            throw new RuntimeException(nsae.toString());
        }
        catch (PKCSException pe) {
            System.out.println("Encryption error");
            pe.printStackTrace();
            throw new RuntimeException (pe.toString());
        }
		decryptedPasswd = new String(encryptedBytes);
        byte[] ucsPw = null;
        String jcePwd = null;
        try {
            // Decoded with UTF8 because encrypt encoded the plaintext with PW_ENCODING before
            // encrypting.
            jcePwd = new String(encryptedBytes, PW_ENCODING);        
        }
        catch (UnsupportedEncodingException ee) {
            System.out.println("Encryption error");
           throw new RuntimeException (ee.toString());
        }
        catch (Exception e) {
            System.out.println("Encryption error");
            e.printStackTrace();
           throw new RuntimeException (e.toString());
        }
        return jcePwd;
    }
        
        
    /**
     * The first argument is the text to encrypt and the second is the password the key is derived
     * from; Keyword only supplies the salt.
     */
    public static String encrypt (String passString, String passwd, String Keyword) { 

        byte[] unencryptedData = null;
        try {
            unencryptedData = passString.getBytes(PW_ENCODING);
        }
        catch (UnsupportedEncodingException ee) {
            throw new RuntimeException (ee.toString());
        }
        byte[] passData = (passwd).getBytes();
        
        MessageDigest sha = null;
        byte[] salt = null;
        byte[] tempSha = null;
        try {
            // Salt is the first 8 bytes of the SHA-1 digest of Keyword
            sha = MessageDigest.getInstance("SHA-1");
            tempSha = sha.digest(Keyword.getBytes(PW_ENCODING));
            salt = new byte[8];
            System.arraycopy(tempSha, 0, salt, 0, 8);
            //Digest returned is 20 bytes, we just use the first 8
        }
        catch(UnsupportedEncodingException ee) {
            System.err.println("Password.encrypt: UnsupportedEncodingException: "+ee.toString());
            System.out.println("Password.encrypt: UnsupportedEncodingException: "+ee.toString());
            throw new RuntimeException (ee.toString());
        }
        catch(Exception e) {
            System.err.println("Password.encrypt: Exception: "+e.toString());
            System.out.println("Password.encrypt: Exception: "+e.toString());
            throw new RuntimeException (e.toString());
        }
            
        int ITERATIONCOUNT = 25;
        String digestAlgorithm = "SHA1";
        String padAlgorithm = "SHA1";         
        String encryptionAlgorithm = "DES";
        
        PKCS5 p5 = new PKCS5(passData, salt, ITERATIONCOUNT, digestAlgorithm, encryptionAlgorithm, padAlgorithm, 1);

        byte[] encryptedData = null;
        String encryptedPasswd = null;
        try {
            // Exceptions from the PKCS5 call are logged and rethrown unchecked, so callers see
            // only RuntimeException.
            encryptedData = p5.encrypt(unencryptedData);
        }
        catch(NoSuchAlgorithmException nsae) {
            System.out.println("Cipher "+encryptionAlgorithm+" is not supported");
            throw new RuntimeException(nsae.toString());
        }
        catch (PKCSException pe) {
            System.out.println("Encryption error");
            pe.getRelatedException().printStackTrace();
			throw new RuntimeException (pe.toString());
        }
        // The bytes are turned into Base64 text so they can be stored as a string and passed back
        // to decrypt.
        String encodedString = com.ibm.util.Base64.toString(encryptedData);
        return(encodedString);
    }
    /**
	  * 
	  * genPassword - Generate a password from a hostname and Id
      * @param hostname hostname
      * @param id userid
      */ 

    public static String genPassword (String hostname, String id) {
    	
        // The result is just hostname, then id, then the fixed suffix; for hostname "h" and id "u"
        // it begins "hu".
        String unencryptedString = hostname+id+"XXXXXXXXXXXX";
        byte[] unencryptedData = unencryptedString.getBytes();

        char[] passData = unencryptedString.toCharArray();
        KeySpec ks = null;
        SecretKeyFactory kf = null;
        SecretKey key = null;
        int ITERATIONCOUNT = 25;
        String digestAlgorithm = "SHA1";
        String padAlgorithm = "SHA1";         
        String encryptionAlgorithm = "DES";
        int VERSION = 1;

        KeyGenerator keyGen = null;
        SecretKeyFactory factory = null;

        // These JCE lookups do not change the return value, but a missing DES or PBEWithMD5andDES
        // provider makes the call throw a RuntimeException.
        try {
            keyGen = KeyGenerator.getInstance("DES");
            key = keyGen.generateKey();
            ks = new PBEKeySpec(passData);
            factory = SecretKeyFactory.getInstance("PBEWithMD5andDES");
            key = factory.generateSecret(ks);
        }
        catch (NoSuchAlgorithmException nsae) {
            System.out.println("Cipher "+encryptionAlgorithm+" is not supported");
            throw new RuntimeException(nsae.toString());
        }
        catch (Exception e) {
            System.out.println("Encryption error");
            e.printStackTrace();
			throw new RuntimeException (e.toString());
        }
        return unencryptedString;
    }
    
    
}
