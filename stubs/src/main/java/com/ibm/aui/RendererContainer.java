/*
 * Stand-in for the maker's UI toolkit: where a renderer puts its panel.
 */
package com.ibm.aui;

public interface RendererContainer {
    /** @return the window component the panel is shown in */
    Object getComponent();
}
