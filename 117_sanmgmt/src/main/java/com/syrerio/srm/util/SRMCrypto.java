package com.syrerio.srm.util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords kept in the properties files: AES in CBC mode with a random IV ahead of
 * the cipher text, written as base64. The key comes from the system property srm.crypto.key
 * (the install's key), and from a fixed phrase when that is not set.
 */
public class SRMCrypto {

    private static final byte[] SALT = "srm.util.SRMCrypto".getBytes(StandardCharsets.UTF_8);
    private static final int IV_LEN = 16;

    private static SecretKeySpec key() throws Exception {
        String phrase = System.getProperty("srm.crypto.key", "srm-properties-key");
        SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        byte[] k = f.generateSecret(new PBEKeySpec(phrase.toCharArray(), SALT, 10000, 128)).getEncoded();
        return new SecretKeySpec(k, "AES");
    }

    public static String encrypt(String plain) throws Exception {
        byte[] iv = new byte[IV_LEN];
        new SecureRandom().nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] body = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, IV_LEN + body.length);
        System.arraycopy(body, 0, out, IV_LEN, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /** @throws Exception for a null value or one that encrypt did not write with this key. */
    public static String decrypt(String encrypted) throws Exception {
        byte[] data = Base64.getDecoder().decode(encrypted);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_LEN));
        return new String(c.doFinal(data, IV_LEN, data.length - IV_LEN), StandardCharsets.UTF_8);
    }
}
