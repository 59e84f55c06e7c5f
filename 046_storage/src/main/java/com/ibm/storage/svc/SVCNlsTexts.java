/*
 * Looks up localized message texts in the nls.nlstexts resource bundle, using the JVM default
 * locale when none is given, and can fill placeholders through MessageFormat. A missing key gives
 * back the key wrapped in exclamation marks instead of an exception.
 */
package com.ibm.storage.svc;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SVCNlsTexts {
	private static final String mBUNDLE_NAME = "com.ibm.storage.svc.nls.nlstexts";

	private SVCNlsTexts() {
	}

	public static String getString(String key, Locale currentLocale) {
        if (currentLocale == null)
            currentLocale = Locale.getDefault();
        ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(mBUNDLE_NAME, currentLocale );
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key "a.b" becomes "!a.b!", so an absent translation shows up plainly in
			// the output instead of failing the caller.
			return '!' + key + '!';
		}
	}

	public static String getString(String key, Object[] messageArguments, Locale currentLocale) {
        if (currentLocale == null)
            currentLocale = Locale.getDefault();
        ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle( mBUNDLE_NAME, currentLocale );
		try {
            MessageFormat formatter = new MessageFormat("");
            formatter.setLocale(currentLocale);
            formatter.applyPattern(RESOURCE_BUNDLE.getString(key));
			return formatter.format(messageArguments);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
