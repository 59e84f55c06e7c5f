package com.syrerio.agent.utils;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the agent: the bundle it formats from lies in a language-pack directory.
 */
public class MessageFormatter {

    private static ResourceBundle bundle = null;

    /**
     * Loads the named bundle from the directory (or the class path) and keeps it as the agent's
     * messages.
     *
     * @return the bundle, or null when neither holds it.
     */
    public static synchronized ResourceBundle getResourceBundle(String dir, String name) {
        try {
            ClassLoader loader = new URLClassLoader(new URL[] { new File(dir).toURI().toURL() },
                    MessageFormatter.class.getClassLoader());
            bundle = ResourceBundle.getBundle(name, Locale.getDefault(), loader);
        } catch (MissingResourceException | java.net.MalformedURLException e) {
            bundle = null;
        }
        return bundle;
    }
}
