/*
 * Stand-in for the vendor JCE's PKCS #5 password-based cipher: PBES1 key derivation (the digest
 * applied "iterations" times to password || salt; first 8 bytes key, next 8 bytes IV) with a
 * CBC block cipher and PKCS #5 padding, done with the JDK's own digest and cipher.
 */
package com.ibm.security.pkcs5;

import com.ibm.security.pkcsutil.PKCSException;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PKCS5 {

    private final byte[] password;
    private final byte[] salt;
    private final int iterations;
    private final String digestAlgorithm;
    private final String encryptionAlgorithm;

    /**
     * @param padAlgorithm and version are accepted as the callers pass them; padding is PKCS #5
     */
    public PKCS5(byte[] password, byte[] salt, int iterations, String digestAlgorithm,
            String encryptionAlgorithm, String padAlgorithm, int version) {
        this.password = password.clone();
        this.salt = salt.clone();
        this.iterations = iterations;
        this.digestAlgorithm = digestAlgorithm;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public byte[] encrypt(byte[] data) throws NoSuchAlgorithmException, PKCSException {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) throws NoSuchAlgorithmException, PKCSException {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) throws NoSuchAlgorithmException, PKCSException {
        MessageDigest md = MessageDigest.getInstance(digestAlgorithm.startsWith("SHA") && !digestAlgorithm.contains("-")
                ? "SHA-" + digestAlgorithm.substring(3) : digestAlgorithm);
        md.update(password);
        md.update(salt);
        byte[] dk = md.digest();
        for (int i = 1; i < iterations; i++) {
            dk = md.digest(dk);
        }
        byte[] key = new byte[8];
        byte[] iv = new byte[8];
        System.arraycopy(dk, 0, key, 0, 8);
        System.arraycopy(dk, 8, iv, 0, 8);
        try {
            Cipher c = Cipher.getInstance(encryptionAlgorithm + "/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, encryptionAlgorithm), new IvParameterSpec(iv));
            return c.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new PKCSException(e.getMessage(), e);
        }
    }
}
