package com.syrerio.agent.connector.client;

import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.agentmgr.util.security.PasswordFile;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Properties;

/**
 * Proxies to the OSGi services of remote agents; they connect with the SSL settings of the agent
 * configuration: the trust store (TrustStore.Name, by default that of ConfigurationConstants),
 * opened with the password kept in the agent's password file.
 */
public class OSGIServiceProxyFactory {

    private static String trustStore = null;

    /**
     * Reads the trust store setting from the configuration file and checks that the store opens
     * with the password of the password file.
     *
     * @throws Exception when the file or the store cannot be read, or the password is wrong.
     */
    public static synchronized void setSSLConfiguration(String configFile) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(configFile)) {
            p.load(in);
        }
        String store = p.getProperty("TrustStore.Name", ConfigurationConstants.getTruststoreFile());
        char[] pw = PasswordFile.readPwd(ConfigurationConstants.getPasswordFile());
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, pw);
        }
        trustStore = store;
    }
}
