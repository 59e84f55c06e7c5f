/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): listener of TaskNotifyCompleteEvent.
 */
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskNotifyCompleteListener extends EventListener {
    void taskCompleted(TaskNotifyCompleteEvent event);
}
