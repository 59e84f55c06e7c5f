package com.syncsort.dp.xsb.commons.translation;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.springframework.stereotype.Component;

/**
 * Turns translation keys into display names from the service's message bundle. A key the bundle
 * lacks is returned as it is.
 */
@Component
public class Translator {

    private static final String BUNDLE = "com.ibm.storage.protectplus.messages";

    public String translate(Translatable translatable) {
        if (translatable == null) {
            return null;
        }
        String key = translatable.getTranslationKey();
        try {
            return ResourceBundle.getBundle(BUNDLE).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
