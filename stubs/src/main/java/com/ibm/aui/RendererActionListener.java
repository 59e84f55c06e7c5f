/*
 * Stand-in for the maker's UI toolkit: listener of RendererActionEvent.
 */
package com.ibm.aui;

import java.util.EventListener;

public interface RendererActionListener extends EventListener {
    void actionPerformed(RendererActionEvent event);
}
