/*
 * Routes every resource and class lookup straight to the system class loader, so the parent loader
 * is never consulted.
 */
package com.ibm.storage.storwatch.core.config;

import java.io.InputStream;
import java.net.URL;

public class DefaultClassLoader extends ClassLoader {

    public static final String copyright = "(c) Copyright Example Corporation 1999";

    public URL getResource(String name) {
        return getSystemResource(name);
    }

    public InputStream getResourceAsStream(String name) {
        return getSystemResourceAsStream(name);
    }

    /**
     * The resolve flag is ignored; findSystemClass alone supplies the class.
     */
    public Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        return findSystemClass(name);
    }

}
