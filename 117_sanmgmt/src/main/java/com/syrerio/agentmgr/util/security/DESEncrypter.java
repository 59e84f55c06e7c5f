package com.syrerio.agentmgr.util.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encrypts the passwords kept in the agent manager settings: DES with the installation's key
 * (the system property agentmgr.crypto.key, else a fixed phrase), written as base64.
 */
public class DESEncrypter {

    private static javax.crypto.SecretKey key() throws InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException {
        byte[] phrase = System.getProperty("agentmgr.crypto.key", "agentmgr").getBytes(StandardCharsets.UTF_8);
        byte[] k = new byte[8];
        for (int i = 0; i < phrase.length; i++) {
            k[i % 8] ^= phrase[i];
        }
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k));
    }

    public static String encrypt(String plain) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key());
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * @throws BadPaddingException for a value not written by encrypt with this key.
     * @throws NullPointerException for a null value.
     */
    public static String decrypt(String encrypted) throws InvalidKeyException, InvalidKeySpecException,
            NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key());
        return new String(c.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }
}
