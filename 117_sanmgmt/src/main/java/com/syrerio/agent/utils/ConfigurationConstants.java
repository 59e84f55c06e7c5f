package com.syrerio.agent.utils;

import java.io.File;

/**
 * Where the agent's configuration lies: under the base directory (the system property
 * com.syrerio.agent.BaseDirectory until setBaseDirectory is called), config/endpoint.properties
 * holds the settings and the password file, cert/ the key store and the trust store.
 */
public class ConfigurationConstants {

    private static String baseDirectory = null;

    public static synchronized void setBaseDirectory(String dir) {
        baseDirectory = dir;
    }

    public static synchronized String getBaseDirectory() {
        return (baseDirectory != null) ? baseDirectory : System.getProperty("com.syrerio.agent.BaseDirectory", ".");
    }

    public static String getAgentConfigFile() {
        return getBaseDirectory() + File.separator + "config" + File.separator + "endpoint.properties";
    }

    public static String getPasswordFile() {
        return getBaseDirectory() + File.separator + "config" + File.separator + "pwd";
    }

    public static String getKeystoreFile() {
        return getBaseDirectory() + File.separator + "cert" + File.separator + "agentKeys.jks";
    }

    public static String getTruststoreFile() {
        return getBaseDirectory() + File.separator + "cert" + File.separator + "agentTrust.jks";
    }
}
