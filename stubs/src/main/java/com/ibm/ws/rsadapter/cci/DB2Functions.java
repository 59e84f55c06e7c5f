/*
 * Stand-in for the database's column encryption functions that the co-server's SQL calls
 * (ENCRYPT and DECRYPT_CHAR), registered in the embedded Derby by standin/cmp-schema.sql. A value
 * is encrypted with AES-GCM under a key made from the password; decrypting with another
 * password fails, as on the database the code was written for.
 */
package com.ibm.ws.rsadapter.cci;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DB2Functions {
    private static final SecureRandom RANDOM = new SecureRandom();

    private DB2Functions() {
    }

    private static Cipher cipher(int mode, String password, byte[] iv) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, iv));
        return c;
    }

    /** ENCRYPT(value, password, hint): the value in encrypted text form; null stays null. */
    public static String encrypt(String value, String password, String hint) throws SQLException {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            byte[] ct = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(iv) + ":" + Base64.getEncoder().encodeToString(ct);
        } catch (GeneralSecurityException e) {
            throw new SQLException("ENCRYPT failed: " + e.getMessage(), "38000");
        }
    }

    /** DECRYPT_CHAR(value, password): the plain value; a wrong password is an error. */
    public static String decryptChar(String value, String password) throws SQLException {
        if (value == null) {
            return null;
        }
        int colon = value.indexOf(':');
        try {
            byte[] iv = Base64.getDecoder().decode(value.substring(0, Math.max(colon, 0)));
            byte[] pt = cipher(Cipher.DECRYPT_MODE, password, iv).doFinal(Base64.getDecoder().decode(value.substring(colon + 1)));
            return new String(pt, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SQLException("DECRYPT_CHAR: the password does not decrypt the value", "428FD");
        }
    }
}
