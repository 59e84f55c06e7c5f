// Stand-in for the director framework's shared resource bundle (com.syrerio.twg.libs.MultiLocaleBundle):
// one bundle name, looked up per locale through java.util.ResourceBundle.
package com.syrerio.twg.libs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class MultiLocaleBundle {

    private static final Map shared = new HashMap();

    private String name;

    private MultiLocaleBundle(String name) {
        this.name = name;
    }

    public static synchronized MultiLocaleBundle getSharedBundle(String name) {
        MultiLocaleBundle b = (MultiLocaleBundle) shared.get(name);
        if (b == null) {
            b = new MultiLocaleBundle(name);
            shared.put(name, b);
        }
        return b;
    }

    public String getString(Locale locale, String key) {
        return ResourceBundle.getBundle(name, locale == null ? Locale.getDefault() : locale).getString(key);
    }
}
