/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): listener of TaskActionEvent.
 */
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskActionListener extends EventListener {
    void actionPerformed(TaskActionEvent event);
}
