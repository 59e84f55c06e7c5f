package com.syrerio.agentmgr.util.security;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Enumeration;

/**
 * A key store file (JKS or PKCS12, whichever the JDK reads) opened with its password.
 */
public class FileKeyStore {

    private final String fileName;
    private final KeyStore store;
    private char[] password;

    public FileKeyStore(String fileName, char[] password) throws Exception {
        this.fileName = fileName;
        this.password = password;
        this.store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(fileName)) {
            store.load(in, password);
        }
    }

    /** Protects the store and each of its keys with the new password; store() writes it. */
    public void changePassword(char[] newPassword) throws Exception {
        for (Enumeration e = store.aliases(); e.hasMoreElements();) {
            String alias = (String) e.nextElement();
            if (store.isKeyEntry(alias)) {
                Key k = store.getKey(alias, password);
                Certificate[] chain = store.getCertificateChain(alias);
                store.setKeyEntry(alias, k, newPassword, chain);
            }
        }
        password = newPassword;
    }

    public void store() throws Exception {
        try (OutputStream out = new FileOutputStream(fileName)) {
            store.store(out, password);
        }
    }
}
