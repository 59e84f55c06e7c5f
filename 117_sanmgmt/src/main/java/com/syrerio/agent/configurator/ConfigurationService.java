package com.syrerio.agent.configurator;

import com.syrerio.agent.utils.ConfigurationConstants;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The agent's settings.
 */
public class ConfigurationService {

    /** @return the port the agent listens on (Agent.Port in its configuration), or -1 when unknown. */
    public static int getPort() {
        try (InputStream in = new FileInputStream(ConfigurationConstants.getAgentConfigFile())) {
            Properties p = new Properties();
            p.load(in);
            return Integer.parseInt(p.getProperty("Agent.Port", "-1").trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
