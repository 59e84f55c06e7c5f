/*
 * Stand-in for the logging toolkit's LogUtil (com.ibm.log.util): the class loader used to find
 * message bundles.
 */
package com.ibm.log.util;

public class LogUtil {
    private static ClassLoader defaultResourceClassLoader = null;

    private LogUtil() {
    }

    public static void setDefaultResourceClassLoader(ClassLoader loader) {
        defaultResourceClassLoader = loader;
    }

    public static ClassLoader getDefaultResourceClassLoader() {
        return (defaultResourceClassLoader != null) ? defaultResourceClassLoader : LogUtil.class.getClassLoader();
    }
}
