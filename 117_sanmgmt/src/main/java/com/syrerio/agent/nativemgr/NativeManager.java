package com.syrerio.agent.nativemgr;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Access to the agent's platform: bundle locations and environment variables.
 */
public class NativeManager {

    /** @return the directory that holds the classes (or the jar) of the bundle of that class. */
    public static String getBundleLocation(Class bundleClass) {
        try {
            URL url = bundleClass.getProtectionDomain().getCodeSource().getLocation();
            File f = new File(url.toURI());
            return f.isDirectory() ? f.getPath() : f.getParent();
        } catch (Exception e) {
            return System.getProperty("user.dir");
        }
    }

    /** @throws IOException when the variable is not set. */
    public static String getEnvironmentVariable(String name) throws IOException {
        String v = System.getenv(name);
        if (v == null) {
            throw new IOException("Environment variable " + name + " is not set");
        }
        return v;
    }
}
