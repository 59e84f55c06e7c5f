/*
 * Stand-in for the maker's UI toolkit: the user a panel is shown for, with the locale and the
 * renderer of the panels.
 */
package com.ibm.aui;

import java.util.Locale;

public class UserContext {
    private final String name;
    private final Locale locale;
    private final Object rendererFactory;

    public UserContext(String name) {
        this(name, Locale.getDefault(), null);
    }

    public UserContext(String name, Locale locale, Object rendererFactory) {
        this.name = name;
        this.locale = locale == null ? Locale.getDefault() : locale;
        this.rendererFactory = rendererFactory;
    }

    public String getName() {
        return name;
    }

    public Locale getLocale() {
        return locale;
    }

    public Object getRendererFactory() {
        return rendererFactory;
    }
}
