/*
 * Stand-in for the maker's UI toolkit: the Swing container of a rendered panel: a component the panel is put in.
 */
package com.ibm.aui.swing;

import com.ibm.aui.RendererContainer;

import javax.swing.JComponent;

public class SrSwingRendererContainer implements RendererContainer {
    private final JComponent component;

    public SrSwingRendererContainer(JComponent component) {
        this.component = component;
    }

    public Object getComponent() {
        return component;
    }
}
