package com.ibm.storage.rm.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the settings of a component (ElementCatalog, ReplicationMgr, HardwareLayer) from the
 * properties bundle of that name on the class path.
 */
public class PropertyReader {

    private final ResourceBundle bundle;

    public PropertyReader(String bundleName) throws PropertyException {
        try {
            bundle = ResourceBundle.getBundle(bundleName);
        } catch (MissingResourceException e) {
            throw new PropertyException("Properties " + bundleName + " not found");
        }
    }

    /** The value of key, trimmed; null if the bundle has no such key. */
    public String getPropertyValue(String key) {
        try {
            return bundle.getString(key).trim();
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
