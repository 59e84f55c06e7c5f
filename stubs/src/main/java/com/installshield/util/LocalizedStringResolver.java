package com.installshield.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the wizard installer runtime: reads a string from a resource bundle and fills in
 * its arguments; a missing bundle or key gives the key itself.
 */
public final class LocalizedStringResolver {

    private LocalizedStringResolver() { }

    public static String resolve(String bundle, String key, String[] args) {
        String s;
        try {
            s = ResourceBundle.getBundle(bundle).getString(key);
        } catch (MissingResourceException e) {
            s = key;
        }
        return args == null ? s : MessageFormat.format(s, (Object[]) args);
    }
}
