/*
 * Stand-in for the maker's UI toolkit: a renderer: one panel made from its definitions, for a locale, in a container.
 */
package com.ibm.aui;

import java.util.Locale;

public interface Renderer {
    String getDataGroupName();

    Locale getLocale();

    RendererContainer getContainer();
}
