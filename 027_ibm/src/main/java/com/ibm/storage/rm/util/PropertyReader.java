package com.ibm.storage.rm.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the settings of a component (ElementCatalog, ReplicationMgr, HardwareLayer) from the
 * properties bundle of that name on the class path.
 */
public class PropertyReader {

    private final String bundleName;
    private final ResourceBundle bundle;

    public PropertyReader(String bundleName) throws PropertyException {
        this.bundleName = bundleName;
        try {
            bundle = ResourceBundle.getBundle(bundleName);
        } catch (MissingResourceException e) {
            throw new PropertyException("Properties " + bundleName + " not found");
        }
    }

    /** The value of key, trimmed. */
    public String getPropertyValue(String key) throws PropertyException {
        try {
            return bundle.getString(key).trim();
        } catch (MissingResourceException e) {
            throw new PropertyException("Property " + key + " not found in " + bundleName);
        }
    }
}
