package com.ibm.csm.common.version;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

/**
 * The version and build level of a component of the replication manager, as its version resource
 * (version.properties beside this class: "version", "buildlevel") gives them.
 */
public class ComponentVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String version;

    private final String buildLevel;

    public ComponentVersion(final String version, final String buildLevel) {
        this.version = version;
        this.buildLevel = buildLevel;
    }

    /** The version the resource gives; "unknown" for what it lacks. */
    public static ComponentVersion load() {
        final Properties p = new Properties();
        final InputStream in = ComponentVersion.class.getResourceAsStream("version.properties");
        if (in != null) {
            try {
                p.load(in);
                in.close();
            } catch (IOException e) {
                // read as far as it goes
            }
        }
        return new ComponentVersion(p.getProperty("version", "unknown"), p.getProperty("buildlevel", "unknown"));
    }

    public String getVersion() {
        return version;
    }

    public String getBuildLevel() {
        return buildLevel;
    }
}
