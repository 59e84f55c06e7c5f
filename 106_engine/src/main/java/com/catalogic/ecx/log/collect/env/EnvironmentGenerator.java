package com.catalogic.ecx.log.collect.env;

/**
 * Reads the current environment from the running JVM.
 */
public class EnvironmentGenerator {

    public Environment generate() {
        return new Environment(System.getProperty("os.name"),
                System.getProperty("java.vendor"),
                System.getProperty("java.version"));
    }
}
