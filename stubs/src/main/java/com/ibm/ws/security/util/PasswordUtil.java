/*
 * Stand-in for the application server's password utility: the "{xor}" form in which the
 * server's client property files hold passwords (each byte XORed with '_', then Base64).
 */
package com.ibm.ws.security.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PasswordUtil {
    private PasswordUtil() {
    }

    public static String encode(String password)
            throws InvalidPasswordEncodingException, UnsupportedCryptoAlgorithmException {
        if (password == null) {
            throw new InvalidPasswordEncodingException("no password");
        }
        if (password.startsWith("{")) {
            throw new InvalidPasswordEncodingException("password is already encoded");
        }
        byte[] b = password.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            b[i] ^= '_';
        }
        return "{xor}" + Base64.getEncoder().encodeToString(b);
    }
}
