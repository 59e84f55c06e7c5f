package com.ibm.storage.xiv;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * text fetching functionality for NLS. the text files are placed in com.ibm.storage.xiv.nls.nlstexts
 */
public class XIVNlsTexts {
    /**
     * bundle name in which the messages resides
     */
    private static final String mBUNDLE_NAME = "com.ibm.storage.xiv.nls.nlstexts"; //$NON-NLS-1$

    /**
     * constructor
     */
    private XIVNlsTexts() {}

    /**
     * Get the message by key - no parameters
     * 
     * @param key key which to be fetched
     * @param currentLocale locale
     * @return the message
     * @see MissingResourceException
     */
    public static String getString(String key, Locale currentLocale) {
        if (currentLocale == null)
            currentLocale = Locale.getDefault();
        // getBundle is outside the try, so a missing bundle still throws MissingResourceException;
        // only a missing key is caught.
        ResourceBundle messages = ResourceBundle.getBundle(mBUNDLE_NAME, currentLocale);
        try {
            return messages.getString(key);
        } catch (java.util.MissingResourceException e) {
            // Char plus String concatenates, so key "X" yields "!X!", marking an untranslated key.
            return '!' + key + '!';
        }
    }

    /**
     * Get the message by key - with parameters
     * 
     * @param key key which to be fetched
     * @param messageArguments objects to be replaced with {0}, etc.
     * @param currentLocale locale
     * @return the message
     * @see MissingResourceException
     */
    public static String getString(String key, Object[] messageArguments, Locale currentLocale) {

        if (currentLocale == null)
            currentLocale = Locale.getDefault();
        ResourceBundle messages = ResourceBundle.getBundle(mBUNDLE_NAME, currentLocale);
        try {
            MessageFormat formatter = new MessageFormat("");
            // Set before applyPattern so number and date subformats in the pattern use
            // currentLocale.
            formatter.setLocale(currentLocale);
            formatter.applyPattern(messages.getString(key));
            return formatter.format(messageArguments);
        } catch (java.util.MissingResourceException e) {
            return "!" + key + "!";
        }
    }
}
