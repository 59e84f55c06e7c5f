package com.catalogic.ecx.log.collect.env;

/**
 * The system a collection runs on, as steps see it when deciding whether to run.
 */
public class Environment {

    private final String osName;
    private final String javaVendor;
    private final String javaVersion;

    public Environment(String osName, String javaVendor, String javaVersion) {
        this.osName = osName;
        this.javaVendor = javaVendor;
        this.javaVersion = javaVersion;
    }

    public String getOsName() {
        return osName;
    }

    public String getJavaVendor() {
        return javaVendor;
    }

    public String getJavaVersion() {
        return javaVersion;
    }

    @Override
    public String toString() {
        return "{os = " + osName + ", java vendor = " + javaVendor + ", java version = " + javaVersion + "}";
    }
}
