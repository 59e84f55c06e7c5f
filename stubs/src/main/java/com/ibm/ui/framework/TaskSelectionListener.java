/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): listener of TaskSelectionEvent.
 */
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskSelectionListener extends EventListener {
    void selectionChanged(TaskSelectionEvent event);
}
