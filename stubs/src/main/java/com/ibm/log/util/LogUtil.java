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

    /** Reports a problem of the logging itself on standard error. */
    public static void errorMsg(String message) {
        System.err.println(message);
    }

    /** @return the elements of the array, each as its string form, in a new Vector. */
    public static java.util.Vector arrayToVector(Object[] array) {
        java.util.Vector v = new java.util.Vector();
        for (int i = 0; array != null && i < array.length; i++) {
            v.add(String.valueOf(array[i]));
        }
        return v;
    }
}
