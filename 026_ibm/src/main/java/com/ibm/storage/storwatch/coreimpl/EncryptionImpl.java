/*
 * Encrypts and decrypts text and bytes with one fixed password-based cipher, and converts bytes to
 * and from base64, through one shared instance from getInstance. Each encrypt or decrypt call
 * builds a fresh PKCS5 object through cipher(), so no cipher state carries over between calls or
 * threads. Stored values take the path encrypt then base64Encode, and are read back by
 * base64Decode then decrypt. Cipher and encoding failures come back as null, while base64Decode
 * turns a runtime failure into an EncryptionException.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.security.pkcs5.PKCS5;
import com.ibm.storage.storwatch.core.EncryptionAPI;
import com.ibm.storage.storwatch.core.EncryptionException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * The Encryption API: password-based (PKCS #5, SHA-1 and DES, as com.ibm.storage.security.Password
 * uses) encryption of the values StorWatch stores, and their base64 form. The pass phrase is
 * this class's name and the salt the first 8 bytes of the SHA-1 digest of "StorWatch".
 */
public class EncryptionImpl implements EncryptionAPI {

    private static final String ENCODING = "UTF8";
    private static final int ITERATIONCOUNT = 25;

    private static EncryptionImpl instance = null;

    /**
     * Synchronized so that two threads arriving while instance is null cannot each create an
     * instance.
     */
    public static synchronized EncryptionImpl getInstance() {
        if (instance == null)
            instance = new EncryptionImpl();
        return instance;
    }

    private PKCS5 cipher() throws Exception {
        byte[] salt = new byte[8];
        // The salt is recomputed on each call but is the same 8 bytes every time, so anything
        // encrypted earlier still decrypts.
        System.arraycopy(MessageDigest.getInstance("SHA-1").digest("StorWatch".getBytes(ENCODING)), 0, salt, 0, 8);
        return new PKCS5(EncryptionImpl.class.getName().getBytes(ENCODING), salt, ITERATIONCOUNT, "SHA1", "DES", "SHA1", 1);
    }

    public byte[] base64Decode(String base64String) throws EncryptionException {
        try {
            return com.ibm.util.Base64.toByteArray(base64String);
        } catch (RuntimeException e) {
            throw new EncryptionException(e.toString());
        }
    }

    public String base64Encode(byte[] inputBytes) {
        return com.ibm.util.Base64.toString(inputBytes);
    }

    public String decrypt(byte[] encryptedBytes) {
        byte[] clear = decryptBytes(encryptedBytes);
        try {
            return (clear == null) ? null : new String(clear, ENCODING);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public byte[] decryptBytes(byte[] encryptedBytes) {
        try {
            return cipher().decrypt(encryptedBytes);
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] encrypt(String plainText) {
        try {
            return encryptBytes(plainText.getBytes(ENCODING));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public byte[] encryptBytes(byte[] unencryptedBytes) {
        try {
            return cipher().encrypt(unencryptedBytes);
        } catch (Exception e) {
            return null;
        }
    }
}
