package com.syrerio.agentmgr.resources;

import com.syrerio.agent.utils.ConfigurationConstants;

import java.util.Properties;

/**
 * The registration settings of a resource manager, read from the agent manager properties:
 * Registration.Host, Registration.Port, Registration.Password (encrypted with DESEncrypter; it
 * opens the key stores until the first start gives them their own password), KeyRing.Name and
 * TrustStore.Name (the key store files, by default those of ConfigurationConstants) and
 * KeyRing.Password.
 */
public class RegistrationConfiguration {

    private final String registrationHost;
    private final int registrationPort;
    private final String registrationPW;
    private final String keyRingName;
    private final String trustStoreName;
    private String keyRingPW;

    public RegistrationConfiguration(Properties p) throws AgentManagerException {
        registrationHost = p.getProperty("Registration.Host");
        try {
            registrationPort = Integer.parseInt(p.getProperty("Registration.Port", "").trim());
        } catch (NumberFormatException e) {
            throw new AgentManagerException("Registration.Port is not a number: " + p.getProperty("Registration.Port"));
        }
        String pw = p.getProperty("Registration.Password");
        try {
            registrationPW = (pw == null) ? "" : com.syrerio.agentmgr.util.security.DESEncrypter.decrypt(pw);
        } catch (Exception e) {
            throw new AgentManagerException("Cannot read Registration.Password", e);
        }
        keyRingName = p.getProperty("KeyRing.Name", ConfigurationConstants.getKeystoreFile());
        trustStoreName = p.getProperty("TrustStore.Name", ConfigurationConstants.getTruststoreFile());
        String krpw = p.getProperty("KeyRing.Password");
        try {
            keyRingPW = (krpw == null) ? null : com.syrerio.agentmgr.util.security.DESEncrypter.decrypt(krpw);
        } catch (Exception e) {
            throw new AgentManagerException("Cannot read KeyRing.Password", e);
        }
    }

    public String getRegistrationHost() {
        return registrationHost;
    }

    public int getRegistrationPort() {
        return registrationPort;
    }

    public String getRegistrationPW() {
        return registrationPW;
    }

    public String getKeyRingName() {
        return keyRingName;
    }

    public String getTrustStoreName() {
        return trustStoreName;
    }

    public void setKeyRingPW(String pw) {
        this.keyRingPW = pw;
    }

    /** Writes the key ring password back into the properties (encrypted). */
    public void store(Properties p) throws java.io.IOException {
        if (keyRingPW != null) {
            try {
                p.setProperty("KeyRing.Password", com.syrerio.agentmgr.util.security.DESEncrypter.encrypt(keyRingPW));
            } catch (Exception e) {
                throw new java.io.IOException("Cannot encrypt the key ring password", e);
            }
        }
    }
}
