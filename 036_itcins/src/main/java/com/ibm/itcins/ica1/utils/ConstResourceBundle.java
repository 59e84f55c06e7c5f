/*
 * On its own the table holds no keys, because getContents returns no pairs. Lookups find only what
 * a subclass's contents or a parent bundle supply, and the defaulted getters fall back otherwise.
 */
package com.ibm.itcins.ica1.utils;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * A table of installer constants. Besides the getters of a resource bundle it has getters that
 * give a default for a missing key.
 */
public class ConstResourceBundle extends ListResourceBundle {

    protected Object[][] getContents() {
        return new Object[0][];
    }

    public String getString(String key, String defaultValue) {
        try {
            // A key whose value is not a String also yields the default, since getString then
            // throws ClassCastException.
            return getString(key);
        } catch (MissingResourceException e) {
            return defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String[] getStringArray(String key, String[] defaultValue) {
        try {
            return getStringArray(key);
        } catch (MissingResourceException e) {
            return defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Any value type is returned here, so only a missing key yields the default.
     */
    public Object getObject(String key, Object defaultValue) {
        try {
            return getObject(key);
        } catch (MissingResourceException e) {
            return defaultValue;
        }
    }

    /**
     * Uses getObject, so a key found in a parent bundle also counts as present.
     */
    public boolean containsKey(String key) {
        try {
            getObject(key);
            return true;
        } catch (MissingResourceException e) {
            return false;
        }
    }
}
