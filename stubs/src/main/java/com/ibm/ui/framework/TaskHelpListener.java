/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): listener of TaskHelpEvent.
 */
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskHelpListener extends EventListener {
    void helpRequested(TaskHelpEvent event);
}
