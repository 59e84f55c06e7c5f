/*
 * Writes a password as base64 DESEncrypter text and reads it back. readPwd returns what storePwd
 * was given.
 */
package com.syrerio.agentmgr.util.security;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The file that keeps the key store password, encrypted with DESEncrypter.
 */
public class PasswordFile {

    public static void storePwd(String fileName, char[] pwd) throws Exception {
        File f = new File(fileName);
        // A bare file name has no parent directory, and then there is nothing to create.
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        Files.write(f.toPath(), DESEncrypter.encrypt(new String(pwd)).getBytes(StandardCharsets.UTF_8));
    }

    public static char[] readPwd(String fileName) throws Exception {
        // Trimmed so that a trailing newline in the file does not break the base64 decoding.
        String enc = new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8).trim();
        return DESEncrypter.decrypt(enc).toCharArray();
    }
}
