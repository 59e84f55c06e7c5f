/*
 * Stand-in for the CIM object manager core's SLP service provider entry: the class name of a
 * CIMOMServiceProvider named in the parameter file.
 */
package com.ibm.cimom.util;

public class ServiceProvider {
    private final String className;

    public ServiceProvider(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
