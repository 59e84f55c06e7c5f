package com.ibm.wizard.platform.aix;

/**
 * Stand-in for the AIX platform pack of the wizard installer runtime: whether the AIX object data
 * manager serves as the product registry, which holds only on AIX with the ODM tool (odmget) present.
 */
public final class AixRegistryUtils {

    private AixRegistryUtils() { }

    public static boolean useAixRegistry() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("aix")
                && (new java.io.File("/usr/bin/odmget").exists());
    }
}
