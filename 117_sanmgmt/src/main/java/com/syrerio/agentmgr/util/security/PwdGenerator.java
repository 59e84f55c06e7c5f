package com.syrerio.agentmgr.util.security;

import java.security.SecureRandom;

/**
 * Makes the random passwords that protect the agent's key stores.
 */
public class PwdGenerator {

    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
    private static final SecureRandom random = new SecureRandom();

    /** @return a new password of 16 letters and digits. */
    public static String createPassword() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
